/* Stand-in for the Play in-app billing helper's Purchase: the sku bought. */
package com.lorrolix.avoidtherocks.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() { return sku; }
}
