package com.lorrolix.avoidtherocks;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The Class Player.
 */
public class Player extends TiledSprite
{	
	
	/** The physics body. */
	public Body body;

	
	/** The collision detector. */
	public Rectangle collisionDetector;
	
	/** The killed by rock. */
	public boolean killedByRock;
	
	
	/** The player skin. */
	int playerSkin;
	
	/** The extra lives. */
	int extraLives;
	
	/** The is swinging wings. */
	public boolean isSwingingWings;

	/** Counts the flaps, so only the latest one's wing thread changes the frame and clears isSwingingWings. */
	private volatile int wingSwings;
	
	/** Use this in order not to score more than once. */
	public boolean scoredBoolean = false;
	
	/** The father. */
	private GameScene father;
	
	/** The initial velocity x. */
	public float playerInitialVelocityX;
	
	/** The initial velocity y. */
	public float playerInitialVelocityY;
	
	/**
	 * Added to the vertical velocity once per physics update, not scaled by elapsed time.
	 */
	public float accelerationY;
	public float secondsElapsedSincePlayerCreation;
	

	/**  The Vbom. */
	private VertexBufferObjectManager vbom;	

	/**
	 * Instantiates a new player.
	 *
	 * @param pX the x-coordinate of the object to be added 
	 * @param pY the y-coordinate of the object to be added
	 * @param vbom The vertex buffer object manager
	 * @param camera The Camera
	 * @param physicsWorld The World
	 * @param gameScene the game scene
	 */
	public Player(float pX, float pY, VertexBufferObjectManager vbom, Camera camera, PhysicsWorld physicsWorld, GameScene gameScene) 
	{
        super(pX, pY, GameConstants.resourcesManager.playerRegion, vbom);
        
        this.vbom = vbom;
     
        father = gameScene;
        // Scaled around the default centre, so positions below use the scaled size.
        this.setScale(GameConstants.playerScale * Constants.scaleFactor);
        this.setZIndex(GameConstants.playerZ);
        this.setPosition(GameActivity.gameScreenWidth/2 - this.getWidthScaled()/2, GameActivity.gameScreenHeight/2 - this.getHeightScaled()/2);
        // The body is built from the sprite's current position and scaled size, so the scale and
        // position must already be set.
        createPhysics(physicsWorld);
        
        // modelToSceneRatio is 1/32, converting pixels to physics metres. With a 480-pixel-wide
        // screen, x = 480 / 32 / 2 = 7.5 m, the screen centre.
        body.setTransform(GameActivity.gameScreenWidth*GameConstants.modelToSceneRatio/2, GameActivity.gameScreenHeight*GameConstants.modelToSceneRatio/2, 0);
        
        initVariablesValues();
	}
	
	/**
	 * Inits the variables values.
	 */
	private void initVariablesValues() {
		playerSkin = Constants.sharedPrefsGetter.getInt("CurrentSkin", 0);
		extraLives = Constants.sharedPrefsGetter.getInt("ExtraLives", 0);
		// Screen-relative, so motion feels the same at any resolution. With an 800-pixel-high
		// screen this is 0.8 per update.
		accelerationY = 0.001f * GameActivity.gameScreenHeight;
		playerInitialVelocityX = 0.7f * GameActivity.gameScreenWidth;
		// Negative y is upward on screen; this is the flap velocity in pixels per second,
		// converted with modelToSceneRatio where it is applied.
		playerInitialVelocityY = -0.7f * GameActivity.gameScreenHeight;
		secondsElapsedSincePlayerCreation = 0;
		isSwingingWings = false;
		killedByRock = false;
	}

	/**
	 * Swing the wings on touch while the game is running.
	 */
	public void onTouchDown(Scene pScene, TouchEvent pSceneTouchEvent) 
	{		
		if (GameLibrary.gameState == GameLibrary.GS_PLAYING && GameLibrary.gameHasBegan && !GameLibrary.gameIsOver)
        {
        	this.swingWings();
        }
    }
	
	/**
	 * Play again.
	 */
	public void playAgain() {
		isSwingingWings = false;
		this.setFlippedHorizontal(false);
		this.setRotation(0);
		body.setLinearVelocity(0, 0);
		body.setTransform(GameActivity.gameScreenWidth*GameConstants.modelToSceneRatio/2, GameActivity.gameScreenHeight*GameConstants.modelToSceneRatio/2, 0);
	}
	
	/**
	 * Game start.
	 */
	public void gameStart(){
		// Keeps the current vertical velocity; only the horizontal run starts. With a 480-pixel
		// width: 336 px/s, or 10.5 m/s.
		body.setLinearVelocity(playerInitialVelocityX * GameConstants.modelToSceneRatio, body.getLinearVelocity().y);
	}
	
	/**
	 * Game over.
	 */
	public void gameOver() {
		Log.e("Player","GameOver");
		// Half the current horizontal speed and half the flap speed upward, so the player bounces
		// up before falling.
		float deathVelocityX = 0.5f*body.getLinearVelocity().x;
		float deathVelocityY = playerInitialVelocityY*0.5f*GameConstants.modelToSceneRatio;
		if (killedByRock){
			deathVelocityX = -deathVelocityX;
			Log.e("PlayerGameOverKilledByRock",String.valueOf(killedByRock));
		}
		else{
			Log.e("PlayerGameOverKilledByRock",String.valueOf(killedByRock));
		}
			
		body.setLinearVelocity(deathVelocityX, deathVelocityY);
		
		// Cleared so the next death starts from the non-rock case.
		killedByRock = false;
		
		// Tile 9 is the game-over frame; managePlayerTexture also keeps it while the game is over.
		this.setCurrentTileIndex(9);
		
		turnUpsideDownAsync();
	}
	
	
	
	
	/**
	 * Attach to scene.
	 */
	public void attachToScene(){
		father.attachChild(this);
		father.attachChild(collisionDetector);
	}
	

	/**
	 * Swing player's wings.
	 */
	public void swingWings()
	{
		// A flap replaces the vertical velocity rather than adding to it.
		body.setLinearVelocity(body.getLinearVelocity().x, playerInitialVelocityY * GameConstants.modelToSceneRatio);
		final int swing = ++wingSwings;
		Runnable animateWingsSwingRunnable = new Runnable() 
		{
			@Override
			public void run() 
			{
				// While this flag is set, managePlayerTexture leaves the frame alone. Each skin
				// uses three consecutive tiles: frame +2 is shown for 50 ms, then +1 for 80 ms.
				isSwingingWings = true;
				setCurrentTileIndex(playerSkin*GameConstants.numberOfPlayerFrames + 2);
				
				synchronized(this)
				{
					try {
						wait(50);                                   
					} catch (InterruptedException e) {
						e.printStackTrace();
						}
					
				}
				
				if (swing == wingSwings) setCurrentTileIndex(playerSkin*GameConstants.numberOfPlayerFrames + 1);
				
				synchronized(this)
				{
					try {
						wait(80);                                   
					} catch (InterruptedException e) {
						e.printStackTrace();
						}
					
				}
				if (swing == wingSwings) isSwingingWings = false;
			}
			
		};
		new Thread(animateWingsSwingRunnable).start();
	}
	
	/**
	 * Player scored.
	 */
	public void playerScored(){
		// Every qualifying wall contact reverses horizontal direction and mirrors the sprite.
		body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
		this.setFlippedHorizontal(!this.isFlippedHorizontal());
		// The score is reported only while the flag is clear, so one wall contact spanning several
		// updates scores once.
		if(!scoredBoolean){
			scoredBoolean = true;
			father.playerScored();
		}
	}
	
	/**
	 * Stationary fly.
	 * Fly vertically (until player's swings his wings for the first time).
	 */
	public void stationaryFly()
	{
		// Body y is the centre in metres; times 32 gives pixels. A flap whenever the player drops
		// below mid-screen makes it hover before the game begins.
		if (body.getPosition().y * GameConstants.sceneToModelRatio > GameActivity.gameScreenHeight/2)
		{
			swingWings();
		}
	}
	
	
	/**
	 * Keep player in screen.
	 */
	private void keepPlayerInScreenX(){
		if((collisionDetector.collidesWith(father.cave.caveLeftWall) && body.getLinearVelocity().x < 0) || 
				(collisionDetector.collidesWith(father.cave.caveRightWall) && body.getLinearVelocity().x > 0)){
			if((collisionDetector.collidesWith(father.cave.caveLeftWall) && body.getLinearVelocity().x < 0) || 
					(collisionDetector.collidesWith(father.cave.caveRightWall) && body.getLinearVelocity().x > 0)){
				playerScored();
			}
		}
	}
	
	/**
	 * Needed because a kinematic body is not moved by world gravity.
	 */
	private void accelerateY(){
		body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y + accelerationY);
	}
	
	/**
	 * Manage player's texture (wings position).
	 */
	private void managePlayerTexture()
	{
		if(!isSwingingWings)
		{
			if (body.getLinearVelocity().y > 0)
			{
				this.setCurrentTileIndex(playerSkin*GameConstants.numberOfPlayerFrames);
			}
			else if (body.getLinearVelocity().y == 0)
			{
				this.setCurrentTileIndex(playerSkin*GameConstants.numberOfPlayerFrames + 1);
			}
			else if (body.getLinearVelocity().y < 0)
			{
				this.setCurrentTileIndex(playerSkin*GameConstants.numberOfPlayerFrames + 2);
			}
			if(GameLibrary.gameIsOver){
				this.setCurrentTileIndex(9);
			}
		}
	}

	/**
	 * Keep the collision detector at the player's position.
	 */
	private void makeCollisionDetectorFollowPlayer()
	{
		// The body position is the sprite centre; subtracting half the scaled size gives the
		// top-left corner in pixels.
		float playerPositionX = (body.getPosition().x - (getWidthScaled()*0.5f*GameConstants.modelToSceneRatio)) * GameConstants.sceneToModelRatio;
		float playerSizeDifferenceX = getWidthScaled() - collisionDetector.getWidthScaled();
		float playerPositionY = (body.getPosition().y - (getHeightScaled()*0.5f*GameConstants.modelToSceneRatio)) * GameConstants.sceneToModelRatio;
  		float playerSizeDifferenceY = getHeightScaled() - collisionDetector.getHeightScaled();

		if (playerPositionX == (body.getPosition().x - (getWidthScaled()*0.5f*GameConstants.modelToSceneRatio)) * GameConstants.sceneToModelRatio 
				&& playerSizeDifferenceX == getWidthScaled() - collisionDetector.getWidthScaled()
				&& playerPositionY == (body.getPosition().y - (getHeightScaled()*0.5f*GameConstants.modelToSceneRatio)) * GameConstants.sceneToModelRatio 
				&& playerSizeDifferenceY == getHeightScaled() - collisionDetector.getHeightScaled())
		{
			// Centres the detector on the player. For a 64x64 player with a 57.6x32 detector, the
			// offset is (3.2, 16).
			collisionDetector.setPosition(playerPositionX + playerSizeDifferenceX/2f, playerPositionY + playerSizeDifferenceY/2f);
		}
		else
		{
			makeCollisionDetectorFollowPlayer();
		}
	}
	
	/**
	 * Change current skin.
	 * 
	 * Change player's skin.
	 *
	 * @param skinIndex The new skin's index
	 */
	public void changeCurrentSkin(int skinIndex)
	{
		playerSkin = skinIndex;
	}
	
	/**
	 * Make the rotation a positive value.
	 *
	 * @param rotation the current rotation
	 * @return the positive rotation
	 */
	public float getPositiveRotation(float rotation)
	{
		if (rotation < 0 && rotation >= -360)
		{
			rotation = 360 + rotation;
			return rotation;
		}
		else if (rotation >= 0 && rotation <= 360)
		{
			return rotation;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Turn the player upside down async.
	 * In parallel, since this method is asynchronous.
	 */
	public void turnUpsideDownAsync()
	{
		// Even scores rotate negatively, odd ones positively. Either way, steps of 10 from 0 reach
		// 180 exactly as a positive angle, which ends the loop.
		int finalRotation = 180;
		int rotationStep = 10;
		if (father.hudProperties.score() % 2 == 0)
		{
			finalRotation = -finalRotation;
			rotationStep = -rotationStep;
		}
	
		final int finalRotationF = finalRotation;
		final int rotationStepF = rotationStep;
		
		Runnable turnUpsideDownRunnable = new Runnable() 
		{
			@Override
			public void run() 
			{
				while (getRotation() != getPositiveRotation(finalRotationF))
				{
				if(GameLibrary.gameIsOver){
	
					setRotation(getPositiveRotation(getRotation() + rotationStepF));
					synchronized(this)
					{
						try {
							wait(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}else{
					// If the game is no longer over, for example after playing again, the rotation
					// is reset and the turn stops.
					setRotation(0);
					break;
					}
				}
			}
		};
		
		new Thread(turnUpsideDownRunnable).start();
	}
	
	/**
	 * Try to create game over scene.
	 */
	private void tryToCreateGameOverScene(){
		// Only once the body centre has passed the bottom edge of the screen.
		if(body.getPosition().y * GameConstants.sceneToModelRatio > GameActivity.gameScreenHeight){
			SceneManager.getInstance().createGameOverScene();
		}
	}
	
	/**
	 * Creates the physics.
	 *
	 * @param physicsWorld the physics world
	 */
	private void createPhysics(PhysicsWorld physicsWorld) 
	{
		// Kinematic, so only the velocities set in this class move it. Fixed rotation keeps the
		// physics from turning it.
		body = PhysicsFactory.createBoxBody(physicsWorld, getX(), getY(), getWidthScaled(), getHeightScaled(), BodyDef.BodyType.KinematicBody, PhysicsFactory.createFixtureDef(0, 0, 0));
		this.body.setFixedRotation(true);
		// Hit area for wall contacts: 90% of the player's width and 50% of its height, centred by
		// makeCollisionDetectorFollowPlayer.
		collisionDetector = new Rectangle(0, 0, 0.9f * getWidthScaled(), 0.5f * getHeightScaled(),  vbom);
		if(!GameConstants.debugMode){
			collisionDetector.setVisible(false);
		}
		// Position is synced from the body but rotation is not, so setRotation in
		// turnUpsideDownAsync is not overwritten.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false)
		{			
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);
				secondsElapsedSincePlayerCreation += pSecondsElapsed;
                
				// Starting the game is allowed only after the player has existed for more than one
				// second.
				if (secondsElapsedSincePlayerCreation > 1 && !father.mayStartGame)
				{
					father.mayStartGame = true;
				}
				// Moved before the checks so keepPlayerInScreenX tests walls against this update's
				// position.
				makeCollisionDetectorFollowPlayer();
				
				if (!GameLibrary.gameHasBegan && !GameLibrary.gameIsOver)
				{
					stationaryFly();
				}
				else if (GameLibrary.gameHasBegan && !GameLibrary.gameIsOver)
				{
				}
				keepPlayerInScreenX();
				accelerateY();
				managePlayerTexture();
				checkCollisionWithRock();
				checkCollisionWithFruit();
				checkCollisionWithRoofOrFloor();
				if (father.mayCreateGameOverScene)
				{
						tryToCreateGameOverScene();
				}
			}
		});
	}
	


/**
 * Check collision with the cave roof and floor.
 */
public void checkCollisionWithRoofOrFloor(){
	if ((collidesWith(father.cave.caveFloor) || collidesWith(father.cave.caveRoof)) && !GameLibrary.gameIsOver)
	{
		GameLibrary.playSound(Constants.soundHitImpact);
		father.gameOver();
	}
}

/**
 * Check collision with the fruit.
 */
public void checkCollisionWithFruit(){
	if (collidesWith(father.fruit.fruitSprite) && !GameLibrary.gameIsOver)
	{
		father.fruit.fruitEaten();
	}
}

/**
 * Check collision with rock.
 */
private void checkCollisionWithRock(){
	for(int i = 0; i<father.rocks.rocksList.size(); i++){
		// Rock, roof and floor checks use the full sprite bounds, not the smaller detector.
		if(collidesWith(father.rocks.rocksList.get(i)) && !GameLibrary.gameIsOver){
			Log.e("Player","CollidedWithRock");
			killedByRock = true;
			GameLibrary.playSound(Constants.soundHitImpact);
			father.gameOver();	
		}
	}
	

}
}
