/*
 * Plain holder for three public strings, id, name and order, which Constants.apps lists.
 */
package com.lorrolix.avoidtherocks;

public class Apps {

    public String id;
    public String name;
    public String order;

    public Apps () {

    }

}
