/*
 * Holds the running score and the saved best score, and draws the score as a large centred label.
 * The score starts from Constants.currentScore, and each change updates the label, re-centres it
 * and writes back to that shared field. gameOver saves the best score to the BestScore preference.
 * GameScene attaches the label when a round starts and detaches it at game over.
 */
package com.lorrolix.avoidtherocks;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HUDProperties {
    public int score = 0;
    public int highScore;
    public Text scoreLabel;
    private Sprite scoreCircle;
    private GameScene father;

    public HUDProperties (VertexBufferObjectManager pVertexBufferObjectManager, GameScene mainScene) {
        father = mainScene;

        score=Constants.currentScore;
        highScore=Constants.sharedPrefsGetter.getInt("BestScore",0);

        // Built from 20 spaces so the label can later show up to 20 characters.
        scoreLabel=new Text(0,0,GameConstants.resourcesManager.numericFont, GameLibrary.initiateText(20),pVertexBufferObjectManager);
        scoreLabel.setText("" + score);
        scoreLabel.setZIndex(GameConstants.labelZ);
        scoreLabel.setScale(Constants.scaleFactor * 3);
        // Centred by its unscaled width and height, then set again after each text change because
        // the width changes with the digits.
        scoreLabel.setPosition(GameActivity.gameScreenWidth / 2 - scoreLabel.getWidth() / 2, GameActivity.gameScreenHeight / 2 - scoreLabel.getHeight() / 2);
    }

    public int score(){
        return score;
    }

    public int highScore(){
        return highScore;
    }

    public void setScore(int newScore){
        score=newScore;
        scoreLabel.setText("" + score);
        scoreLabel.setPosition(GameActivity.gameScreenWidth / 2 - scoreLabel.getWidth() / 2, GameActivity.gameScreenHeight / 2 - scoreLabel.getHeight() / 2);
        Constants.currentScore=score;
    }

    public void increaseScore(){
        score++;
        scoreLabel.setText(String.valueOf(score));
        scoreLabel.setPosition(GameActivity.gameScreenWidth / 2 - scoreLabel.getWidth() / 2, GameActivity.gameScreenHeight / 2 - scoreLabel.getHeight() / 2);
        Constants.currentScore=score;
    }

    public void gameOver(){
        // Saves only a strictly higher score, so a tie leaves the stored best untouched.
        if(score>highScore){
            highScore=score;
            Constants.sharedPrefsEditor.putInt("BestScore", highScore).apply();
        }
    }

    public void addToFather(){
        // Guards against attaching the label twice; sortChildren then applies its draw depth among
        // the scene's children.
        if(scoreLabel.getParent()!=father) {
            father.attachChild(scoreLabel);
        }
        father.sortChildren();
    }

    public void removeFromFather(){
        father.detachChild(scoreLabel);
    }

}
