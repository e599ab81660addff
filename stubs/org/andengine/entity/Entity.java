/* Stand-in for AndEngine's Entity (GLES2 API): a node of the scene tree with its transform; no drawing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.color.Color;

public class Entity {
    private float x, y, rotation, scaleX = 1, scaleY = 1, alpha = 1;
    private int zIndex;
    private boolean visible = true;
    private Color color = Color.WHITE;
    private Entity parent;
    private final List<Entity> children = new ArrayList<>();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final List<MoveYModifier> entityModifiers = new ArrayList<>();

    public Entity(float pX, float pY) {
        x = pX;
        y = pY;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public void setY(float pY) { y = pY; }
    public void setPosition(float pX, float pY) { x = pX; y = pY; }

    /** Position in the scene: the parents' positions added (their scale and rotation left out). */
    public float getSceneX() { return parent == null ? x : x + parent.getSceneX(); }
    public float getSceneY() { return parent == null ? y : y + parent.getSceneY(); }

    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public void setScaleX(float s) { scaleX = s; }
    public void setScaleY(float s) { scaleY = s; }
    public void setScale(float s) { scaleX = s; scaleY = s; }
    public void setScale(float sx, float sy) { scaleX = sx; scaleY = sy; }

    public float getRotation() { return rotation; }
    public void setRotation(float r) { rotation = r; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float a) { alpha = a; }
    public void setColor(Color c) { color = c; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public int getZIndex() { return zIndex; }
    public void setZIndex(int z) { zIndex = z; }

    public Entity getParent() { return parent; }
    public int getChildCount() { return children.size(); }
    public Entity getChildByIndex(int i) { return children.get(i); }

    public void attachChild(Entity child) {
        if (child.parent != null) {
            throw new IllegalStateException("pEntity already has a parent: '" + child.getClass().getSimpleName() + "'");
        }
        children.add(child);
        child.parent = this;
    }

    public boolean detachChild(Entity child) {
        if (child == null || !children.remove(child)) {
            return false;
        }
        child.parent = null;
        return true;
    }

    public boolean detachSelf() { return parent != null && parent.detachChild(this); }

    /** Stable: equal z-indices keep their attach order. */
    public void sortChildren() { children.sort(Comparator.comparingInt(Entity::getZIndex)); }

    public void registerUpdateHandler(IUpdateHandler h) { updateHandlers.add(h); }
    public void unregisterUpdateHandler(IUpdateHandler h) { updateHandlers.remove(h); }
    public void registerEntityModifier(MoveYModifier m) { entityModifiers.add(m); }

    public void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler h : new ArrayList<>(updateHandlers)) {
            h.onUpdate(pSecondsElapsed);
        }
        entityModifiers.removeIf(m -> m.onUpdate(pSecondsElapsed, this));
        for (Entity child : new ArrayList<>(children)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * This does nothing here; in AndEngine, disposing a shape also releases its vertex buffer.
     */
    public void dispose() {
    }
}
