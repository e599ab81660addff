/* Stand-in for AndEngine's IMenuItem (GLES2 API): an item's id and the shape calls made through the interface. */
package org.andengine.entity.scene.menu.item;

public interface IMenuItem {
    int getID();
    float getX();
    float getY();
    float getWidthScaled();
    float getHeightScaled();
    void setPosition(float pX, float pY);
    void setScale(float pScale);
    void setScaleCenter(float pScaleCenterX, float pScaleCenterY);
}
