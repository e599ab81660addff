/*
 * Manages one collectable fruit sprite in the game scene. After each score, appear may place it on
 * one side at a random height and attach it. fruitEaten adds it once to the GameMoney preference,
 * plays a sound, refreshes the shop's money label and detaches it through removeFruit.
 * fruitInScreen keeps a single fruit at a time, and fruitEatenBool blocks a second count until the
 * next appear clears it.
 */
package com.lorrolix.avoidtherocks;

import android.util.Log;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Fruit {
    private VertexBufferObjectManager vbom;

    public Sprite fruitSprite;

    private GameScene father;

    Random random;

    private boolean fruitInScreen;

    public boolean fruitEatenBool=false;
    //Anchor Points
    private float fruitMinPositionY;
    private float fruitMaxDistanceY;

    public Fruit (VertexBufferObjectManager pVertexBufferObjectManager, GameScene mainScene) {
        father = mainScene;
        vbom=pVertexBufferObjectManager;
        initVariablesValues();
    }

    private void initVariablesValues(){
        fruitSprite=new Sprite(0,0,GameConstants.resourcesManager.fruitRegion,vbom);
        fruitSprite.setZIndex(GameConstants.fruitZ);
        fruitSprite.setScale(Constants.scaleFactor);

        // The fruit's top ranges from 15% of the screen height, stepping by a tenth of half the
        // height. For a height of 800 that gives 120, 160, up to 480, as nextInt(10) yields 0 to
        // 9.
        fruitMinPositionY=(GameActivity.gameScreenHeight*0.15f)+0;
        fruitMaxDistanceY=(GameActivity.gameScreenHeight*0.5f);
        fruitInScreen=false;

        random=new Random();
    }

    public void appear(int score){
        // At most one fruit at a time, and it appears on 8 of 10 scores (nextInt(10) gives 0-9,
        // and 0-7 pass).
        if(!fruitInScreen && random.nextInt(10)<=7){
            float fruitPositionX;
            // Even scores put it on the right, odd scores on the left, each three sprite widths in
            // from the edge. With a width of 480 and a 32-wide sprite, x is 480 - 32 - 96 = 352 on
            // the right and 96 on the left.
            if(score % 2 == 0){
                fruitPositionX=GameActivity.gameScreenWidth -fruitSprite.getWidthScaled() -fruitSprite.getWidthScaled()*3;
            }else{
                fruitPositionX=0 +fruitSprite.getWidthScaled()*3;
            }

            fruitSprite.setPosition(fruitPositionX, fruitMinPositionY + ((fruitMaxDistanceY*random.nextInt(10))/10));
            father.attachChild(fruitSprite);
            fruitInScreen=true;
            fruitEatenBool=false;
        }
    }

    public void removeFruit(){
        father.detachChild(fruitSprite);
        fruitInScreen=false;
    }

    public void fruitEaten(){
        if (!fruitEatenBool) {
            fruitEatenBool = true;
            Log.e("Fruit","fruitEaten");
            // The sound alternates on the parity of the coin count before the increment, so
            // consecutive fruits take turns between the two effects.
            if(Constants.sharedPrefsGetter.getInt("GameMoney", 0) % 2 == 0) {
                GameLibrary.playSound(Constants.soundFruit);
            }else{
                GameLibrary.playSound(Constants.soundFruitTwo);
            }
            Constants.sharedPrefsEditor.putInt("GameMoney", Constants.sharedPrefsGetter.getInt("GameMoney", 0) + 1).apply();
            // Reads the count back after apply so the shop label shows the new total; it assumes
            // the shop and its label already exist.
            GameActivity.gameActivity.shop.moneyLabel.setText("x " + Constants.sharedPrefsGetter.getInt("GameMoney", 0));
            removeFruit();
        }
    }
}
