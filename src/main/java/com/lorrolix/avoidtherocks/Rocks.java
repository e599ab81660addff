/*
 * Keeps the rock obstacles on a game scene in step with the score. When the player scores,
 * playerScored works out a new rock count from the score, detaches and forgets the current rocks,
 * then builds new sprites at random heights on one side of the screen. rocksList holds the sprites
 * this class has attached, so removeRocks has to run before createRocks or old rocks would stay on
 * the scene. playAgain only clears the rocks, and newGame only resets the count.
 */
package com.lorrolix.avoidtherocks;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

//Rocks controler class
public class Rocks {

    //Father game scene variable

    private GameScene father;

    //Vertex Buffer Object Manager variable

    private VertexBufferObjectManager vbom;

    public ArrayList<Sprite> rocksList;
    private int numberOfRocks;
    private float rockMinPositionY;
    private float rockMaxDistanceY;

    /**
     * Set to false while rocks are being rebuilt in playerScored, and back to true once
     * createRocks has placed the new ones.
     */
    private boolean mayKillPlayer = true;

    private boolean gameOverRock = false;

    Random random;

    public Rocks(VertexBufferObjectManager pVertexBufferObjectManager, GameScene mainScene){

        father = mainScene;
        vbom = pVertexBufferObjectManager;

        initVariablesValues();

    }

    private void initVariablesValues(){
        rocksList = new ArrayList<Sprite>();
        numberOfRocks = 1;
        // The rocks' vertical band starts 15% down the screen and spans half the screen height.
        rockMinPositionY = 0 + (GameActivity.gameScreenHeight * 0.15f);
        rockMaxDistanceY = GameActivity.gameScreenHeight * 0.5f;
        random = new Random();
    }

    public void newGame(){
        numberOfRocks = 1;
    }

    public void playAgain(){

        removeRocks();

    }

    /**
     * The count is score/4 + 1, capped at 8, and a random roll can then lower it by up to two
     * without going below 1. For example, score 10 gives 3, and a roll of 9 brings that down to 1.
     */
    public int calculateNumberOfRocks(int score){
        //Every 4 points = +1 Rock
        numberOfRocks = (score / 4) + 1;

        //Max. 8 Rocks
        if(numberOfRocks > 8){
            numberOfRocks = 8;
        }

        float luckyNumber = random.nextInt(10);
        if(luckyNumber > 7){
            //If Lucky == 8 or 9, one rock less
            if(numberOfRocks > 1){
                numberOfRocks -= 1;
            }
        }
        if(luckyNumber > 8){
            //If Lucky == 9, one more rock less
            if(numberOfRocks > 1){
                numberOfRocks -= 1;
            }
        }
        if(luckyNumber > 9){
            if(numberOfRocks > 1){
                numberOfRocks -= 1;
            }
        }

        return numberOfRocks;

    }

    public void removeRocks(){

        for (Sprite rockSprite : rocksList) {
            father.detachChild(rockSprite);
        }

        // Removing the list's own elements from itself empties it.
        rocksList.removeAll(rocksList);
    }

    public void createRocks(int score){


        for(int i = 0; i < numberOfRocks; i++){

            //Rock new Sprite
            ITextureRegion rockRegion;
            int kindOfRockNumber = random.nextInt(10);
            // Rolls 6 to 9 (four of ten) pick kind one; rolls 0 to 5 pick kind two.
            if (kindOfRockNumber > 5) {
                rockRegion = GameConstants.resourcesManager.caveRockKindOneRegion;
            }else{
                rockRegion = GameConstants.resourcesManager.caveRockKindTwoRegion;
            }
            Sprite rock = new Sprite(0.0f, 0.0f, rockRegion, vbom);
            rock.setZIndex(GameConstants.rockZ);
            // Scaling about the top-left corner keeps setPosition as that corner, so the
            // right-edge X below puts the scaled rock flush with the screen edge.
            rock.setScaleCenter(0 ,0);
            rock.setScaleX(Constants.scaleFactor);
            rock.setScaleY(Constants.scaleFactor);

            //We calculate a random Y coordinate
            float rockPositionX = 0;
            // nextInt(10) gives 0 to 9, so Y runs from 15% to 60% of the screen height in tenths
            // of rockMaxDistanceY. With a height of 800 and a roll of 5, that is 120 + 400*5/10 =
            // 320.
            float rockPositionY = rockMinPositionY + (rockMaxDistanceY * random.nextInt(10))/10;
            //We switch from left to right each time
            if(score % 2 == 0){
                rock.setFlippedHorizontal(true);
                // X position the right of the screen (landscape)
                rockPositionX = (GameActivity.gameScreenWidth - rock.getWidthScaled());
            }

            //We put the rock in the correct position
            rock.setPosition(rockPositionX, rockPositionY);

            father.attachChild(rock);
            rocksList.add(rock);

        }

        mayKillPlayer = true;

    }

    public void playerScored(int score){

        Log.e("RocksPlayerScored", "" + score);

        mayKillPlayer = false;

        // The count has to be updated before createRocks, which reads numberOfRocks.
        calculateNumberOfRocks(score);

        removeRocks();

        createRocks(score);

    }

    public void killPlayerWhenInTouch(){


    }

}
