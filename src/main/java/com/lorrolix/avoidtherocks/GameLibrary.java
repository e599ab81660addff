/*
 * Static game state and helpers. setGameState keeps the numeric state and the two flags,
 * gameHasBegan and gameIsOver, in step; other classes test those flags directly. It also builds
 * blank strings for text capacity, makes three-decimal random numbers, names skins, and plays
 * sounds subject to the SoundOff preference.
 */
package com.lorrolix.avoidtherocks;

import java.util.Random;

import org.andengine.audio.music.Music;

public class GameLibrary {

    /**************************************************************************************************************
     * Game State variables
     **************************************************************************************************************/
    public static int gameState;
    public static int GS_NEWGAME = 0;
    public static int GS_PLAYING = 1;
    public static int GS_GAMEOVER = 2;

    public static boolean gameHasBegan=false;
    public static boolean gameIsOver=false;

    //Sets the gameState to NEWGAME, PLAYING or GAMEOVER
    public static void setGameState(int newGameState){
        gameState=newGameState;
        if(gameState == GS_NEWGAME){
            gameHasBegan=false;
            gameIsOver=false;
        }else if(gameState == GS_PLAYING){
            gameHasBegan=true;
            gameIsOver=false;
        }else if(gameState == GS_GAMEOVER){
            gameHasBegan=false;
            gameIsOver=true;
        }
    }

    //Returns a String with the desired length of blank characters
    public static String initiateText(int textLength){
        String returnText="";
        for(int i=0; i<textLength; i++){
            returnText=returnText + " ";
        }
        return returnText;
    }

    //Generates a random number between 0 and 1 with 3 decimals
    public static float generateRandomNumber(){
        Random random = new Random();
        int randomNumber = random.nextInt(1000);
        return randomNumber /1000f;
    }

    /**
     * Maps 0, 1 and 2 to skin names; any other index gives "None".
     */
    public static String getSkinName(int skinIndex){
        String skinName = "None";
        if(skinIndex==0) skinName="Default";
        else if(skinIndex==1) skinName="Businessman";
        else if(skinIndex==2) skinName="Link";
        return skinName;

    }

    /**
     * Reads the SoundOff preference on each call, so Constants.sharedPrefsGetter must be set
     * before any sound is played.
     */
    public static void playSound(Music soundMusic){
        if(!Constants.sharedPrefsGetter.getBoolean("SoundOff",false)) {
            if (soundMusic.isPlaying()) {
                soundMusic.play();
            } else {
                soundMusic.play();
            }
        }
    }
}
