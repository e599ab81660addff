/*
 * The playing scene. createScene sets up a zero-gravity physics world and the player, fruit, cave,
 * rocks and score HUD, then adds a child scene for the pause panel. Rounds move through
 * GameLibrary's states. A tap in NEWGAME with mayStartGame set starts play. playerScored advances
 * the score and tells the rocks and fruit. gameOver records the best score and hides the label.
 * All elements share this scene as their parent, and the carried-over score in Constants links
 * them.
 */
package com.lorrolix.avoidtherocks;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

public class GameScene extends BaseScene implements IOnSceneTouchListener {
    public Player player;
    public Rocks rocks;
    public Cave cave;
    public HUDProperties hudProperties;
    public Fruit fruit;
    public Pause pause;

    private int points;

    private boolean gameOverBool=false;

    private Text scoreLabel;
    private HUD gameHUD;
    private PhysicsWorld physicsWorld;
    private Sprite lifeTexture;

    /**
     * Raised by gameOver; read outside this class.
     */
    public boolean mayCreateGameOverScene;
    public boolean mayStartGame;
    public boolean isScreenReady;       //This is to not do actions before completed show scene

    private float adHeight;

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_GAME;
    }

    private void createBackground()
    {
        setBackground(Constants.mainBackground);
    }

    private void createMainScene() {
        Log.e("GameSceneIsOnScreen",GameActivity.gameActivity.shopIsOnScreen + "");

        setOnSceneTouchListener(this);
        mayStartGame=false;
        mayCreateGameOverScene=false;

        // Takes the score carried in the NewGameScore preference and then zeroes the preference,
        // so the carry applies to one scene only.
        Constants.currentScore=Constants.sharedPrefsGetter.getInt("NewGameScore", 0);
        Constants.sharedPrefsEditor.putInt("NewGameScore", 0).apply();

        createGameElements();
        showGameElements();
        isScreenReady=true;
        // NEWGAME clears both flags, so nothing in play reacts until the first valid tap.
        GameLibrary.setGameState(GameLibrary.GS_NEWGAME);
    }

    private void createHUD()
    {
        gameHUD = new HUD();
        // Installs a fresh, empty HUD on the shared camera, replacing any HUD set before.
        camera.setHUD(gameHUD);

    }

    private void createPhysics()
    {
        // Steps 60 times a second with zero gravity, so bodies move only as the game drives them.
        physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false);
        registerUpdateHandler(physicsWorld);
    }

    @Override
    public void onBackKeyPressed()
    {
        // Ends the whole process rather than returning to another scene.
        System.exit(0);
    }

    private void update()
    {

    }

    @Override
    public void createScene()
    {
        // Physics comes first because createMainScene builds the Player on physicsWorld.
        createPhysics();
        createMainScene();
        createBackground();
        createHUD();
        setOnSceneTouchListener(this);
        // Built with the scene, while the game regions that the panel uses are loaded. Its own child scene draws it over
        // the game, each part over the one before, where the first tap's sortChildren does not reorder it.
        Scene pauseLayer = new Scene();
        pauseLayer.setBackgroundEnabled(false);
        setChildScene(pauseLayer);
        pause = new Pause(vbom, pauseLayer);
    }


    @Override
    public void disposeScene()
    {

        this.detachSelf();
        this.dispose();
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Only down events count, and only after createMainScene sets isScreenReady. Every such
        // tap also goes to the player. Returning false leaves the event unconsumed.
        if (pSceneTouchEvent.isActionDown() && isScreenReady) {
            if(GameLibrary.gameState == GameLibrary.GS_NEWGAME && !GameLibrary.gameHasBegan && !GameLibrary.gameIsOver){
                Log.e("GameScene.OnTouch", "mayStartGame: " + mayStartGame);
                if(mayStartGame == true) {
                    gameStart();
                }
            }
            if(player != null){
                player.onTouchDown(pScene, pSceneTouchEvent);
            }
        }
        return false;
    }

    private void createGameElements() {
        player=new Player(0,0,vbom,camera,physicsWorld,this);
        fruit=new Fruit(vbom,this);
        cave=new Cave(vbom,this);
        rocks=new Rocks(vbom,this);
        hudProperties=new HUDProperties(vbom,this);
    }

    private void showGameElements() {
        player.attachToScene();
    }

    /**
     * Unlike playAgain, this also resets the rocks fully and sets the score to 0.
     */
    public void newGame(){
        rocks.newGame();
        hudProperties.setScore(0);
        playAgain();
    }

    /**
     * Resets the state, player, fruit and rocks but keeps the current score.
     */
    public void playAgain(){
        Log.e("GameScene","playAgain");
        GameLibrary.setGameState(GameLibrary.GS_NEWGAME);
        player.playAgain();
        fruit.removeFruit();
        rocks.playAgain();
    }

    private void gameStart(){
        GameLibrary.setGameState(GameLibrary.GS_PLAYING);
        player.gameStart();
        // Shows the score label for the round.
        hudProperties.addToFather();
    }

    public void gameOver(){
        Log.e("GameScene", "gameOver");
        // Ends a round only once per scene, because gameOverBool is never cleared, and only after
        // at least one point. Hits before the first score do nothing.
        if(GameLibrary.gameHasBegan && !gameOverBool && Constants.currentScore >= 1){
            gameOverBool=true;
            GameLibrary.playSound(Constants.soundGameOver);
            // The state change comes before the player and HUD updates, so they already see
            // gameIsOver true.
            GameLibrary.setGameState(GameLibrary.GS_GAMEOVER);
            player.gameOver();
            hudProperties.gameOver();
            hudProperties.removeFromFather();
            mayCreateGameOverScene=true;
        }
    }

    public void playerScored(){
        // After game over, late scores are ignored.
        if(!GameLibrary.gameIsOver){
            hudProperties.increaseScore();
            int score=hudProperties.score();
            // Alternates the two score sounds: even scores play soundScore and odd scores play
            // soundScoreTwo.
            if(score % 2 == 0) {
                GameLibrary.playSound(Constants.soundScore);
            }else{
                GameLibrary.playSound(Constants.soundScoreTwo);
            }
            rocks.playerScored(score);
            fruit.appear(score);
            // Clears the player's flag so the next score can be counted.
            player.scoredBoolean=false;
        }
    }

    //Runs playerScored on the engine's update thread, so the score and its label change between frames
    public void playerScoredAsync(){
        Runnable scoreRunnable = new Runnable() {
            @Override
            public void run() {
                 playerScored();
            }
        };
        // The runnable executes on the next engine update, not immediately.
        engine.runOnUpdateThread(scoreRunnable);
    }

}
