/*
 * Builds the cave frame around the play area: a roof at the top, a floor at the bottom and two
 * side walls. All four are attached to the game scene at background depth and scaled from the
 * shared scale factor. The roof and floor are centred horizontally, and the walls are stretched to
 * the full screen height. A private check ends the game once, with the impact sound, when the
 * player's collision detector touches the roof or the floor.
 */
package com.lorrolix.avoidtherocks;

import android.util.Log;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Cave {
    private VertexBufferObjectManager vbom;

    public Sprite caveRoof;
    public Sprite caveFloor;
    public Sprite caveLeftWall;
    public Sprite caveRightWall;

    private GameScene father;

    /**
     * Set true by the first roof or floor hit and never cleared here, so only one game over comes
     * from the cave per instance.
     */
    private boolean gameOverBool=false; //Keeps game over from being triggered more than once

    public Cave(VertexBufferObjectManager pVertexBufferObjectManager, GameScene mainScene) {
        father = mainScene;
        vbom=pVertexBufferObjectManager;

        caveRoof=new Sprite(0,0,GameConstants.resourcesManager.caveRoofRegion,vbom);
        caveRoof.setZIndex(GameConstants.backgroundZ);
        // With the scale centre at the top-left, the scaled sprite extends right and down from its
        // position, so getWidthScaled and getHeightScaled give its true on-screen extent for the
        // placement below.
        caveRoof.setScaleCenter(0, 0);
        caveRoof.setScale(Constants.scaleFactor * 2);
        caveRoof.setPosition(GameActivity.gameScreenWidth/2 - caveRoof.getWidthScaled()/2, 0);


        caveFloor=new Sprite(0,0,GameConstants.resourcesManager.caveFloorRegion,vbom);
        caveFloor.setZIndex(GameConstants.backgroundZ);
        caveFloor.setScaleCenter(0, 0);
        caveFloor.setScale(Constants.scaleFactor * 2);
        // Its top edge sits one scaled height above the screen bottom, so it ends exactly at the
        // bottom edge.
        caveFloor.setPosition(GameActivity.gameScreenWidth / 2 - caveFloor.getWidthScaled() / 2, GameActivity.gameScreenHeight - caveFloor.getHeightScaled());

        caveLeftWall=new Sprite(0,0,GameConstants.resourcesManager.caveLeftWallRegion,vbom);
        caveLeftWall.setZIndex(GameConstants.backgroundZ);
        caveLeftWall.setScaleCenter(0,0);
        caveLeftWall.setScale(Constants.scaleFactor * 2);
        // Overrides only the vertical scale so the wall spans the whole screen: scaleY =
        // screenHeight / textureHeight, e.g. 800 / 200 gives 4. The width keeps scaleFactor * 2.
        caveLeftWall.setScaleY(GameActivity.gameScreenHeight / caveLeftWall.getHeight());
        caveLeftWall.setPosition(0, 0);

        // Reuses the left-wall texture, mirrored, so the two walls match.
        caveRightWall=new Sprite(0,0,GameConstants.resourcesManager.caveLeftWallRegion,vbom);
        caveRightWall.setFlippedHorizontal(true);
        caveRightWall.setZIndex(GameConstants.backgroundZ);
        caveRightWall.setScaleCenter(0,0);
        caveRightWall.setScale(Constants.scaleFactor * 2);
        caveRightWall.setScaleY(GameActivity.gameScreenHeight / caveRightWall.getHeight());
        // Placed one scaled width in from the right edge so it ends flush with the screen side.
        caveRightWall.setPosition(GameActivity.gameScreenWidth - caveRightWall.getWidthScaled(), 0);

        father.attachChild(caveRoof);
        father.attachChild(caveFloor);
        father.attachChild(caveLeftWall);
        father.attachChild(caveRightWall);

    }

    /**
     * Only acts while a round is playing. A roof hit counts when the detector's top is above the
     * roof's bottom edge. A floor hit counts when its top is below the floor's top edge. Both need
     * gameOverBool still false.
     */
    private void checkIfPlayerInScreenY(){
        if(GameLibrary.gameHasBegan && !GameLibrary.gameIsOver){
            if(father.player.collisionDetector.collidesWith(caveRoof) || father.player.collisionDetector.collidesWith(caveFloor)){
                if (father.player.collisionDetector.collidesWith(caveRoof)  &&
                            father.player.collisionDetector.getY() < (caveRoof.getY() + caveRoof.getHeightScaled())
                                && !gameOverBool){
                    gameOverBool = true;
                    GameLibrary.playSound(Constants.soundHitImpact);
                    Log.e("Cave","GameOVer1");
                    father.gameOver();
                }else if (father.player.collisionDetector.collidesWith(caveFloor)  &&
                            father.player.collisionDetector.getY() > caveFloor.getY()
                                && !gameOverBool){
                    gameOverBool = true;
                    GameLibrary.playSound(Constants.soundHitImpact);
                    Log.e("Cave","GameOver2");
                    father.gameOver();
                }
            }

        }
    }
}
