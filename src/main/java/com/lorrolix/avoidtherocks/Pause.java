/*
 * Builds a pause panel from a background sprite, a title, a lives counter and two buttons, and
 * starts it one screen height above its centred position. Each piece is attached to the given
 * scene directly rather than as a child of the panel, and each is positioned from the panel's
 * scaled bounds. movePause slides all ten entities together by a full screen height, down when the
 * shared GameActivity flag says the panel is off screen and up otherwise, then flips that flag.
 * The resume button calls movePause, and the menu button hands control to SceneManager.
 */
package com.lorrolix.avoidtherocks;

import android.util.Log;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuintOut;

/**
 * The Class Pause.
 */
public class Pause extends Sprite {
	
	/** The buttonResume. */
	private ButtonSprite buttonResume;
	
	/** The button menu. */
	private ButtonSprite buttonMenu;
	
	/** The button resume label. */
	private Text buttonResumeLabel;
	
	/** The button menu label. */
	private Text buttonMenuLabel;
	
	/** The texture pause title bg. */
	private Sprite texturePauseTitleBg;
	
	/** The pause title label. */
	private Text pauseTitleLabel;
	
	/** The texture game itens bg. */
	private Sprite textureGameItensBg;
	
	/** The texture game itens. */
	private Sprite textureGameItens;
	
	/** The game itens label. */
	private Text gameItensLabel;
	
	/** The vbom. */
	private VertexBufferObjectManager vbom;

	/**
	 * Instantiates a new pause.
	 *
	 * @param vbom the vbom
	 * @param scene the scene
	 */
	public Pause(VertexBufferObjectManager vbom, Scene scene) {
		super(0, 0, ResourcesManager.getInstance().texturePauseBgRegion, vbom);

		Log.e("Pause","constructor");
		
		// Resets the shared flag so that the first movePause call slides the panel into view;
		// movePause reads this flag to pick a direction.
		GameActivity.gameActivity.pauseIsOnScreen = false;
		
		this.vbom = vbom;

		
		// Scaling about the top-left corner keeps getX and getY at the visible top-left corner,
		// which all of the placement arithmetic below relies on.
		this.setScaleCenter(0, 0);
		this.setScale(Constants.scaleFactor);
		// Centred horizontally, then shifted up by a full screen height so it starts off screen.
		// For example, with screen height 800 and scaled height 400, y = 200 - 800 = -600, and
		// movePause later adds 800 to reach 200.
		this.setPosition((GameActivity.gameScreenWidth - this.getWidthScaled()) / 2,
				(GameActivity.gameScreenHeight - this.getHeightScaled()) / 2 - GameActivity.gameScreenHeight);
		
		this.setZIndex(10);
		// Every element is attached to the scene, not to this sprite, so none of them follows the
		// panel automatically; movePause has to move each one separately.
		scene.attachChild(this);
		
		texturePauseTitleBg = new Sprite(0, 0, ResourcesManager.getInstance().textureGameNameRegion, vbom);
		texturePauseTitleBg.setScaleCenter(0, 0);
		texturePauseTitleBg.setScale(Constants.scaleFactor);
		// The title background is centred horizontally on the panel, with its top at about 16% of
		// the panel's scaled height.
		texturePauseTitleBg.setPosition(this.getX() + (this.getWidthScaled() - texturePauseTitleBg.getWidthScaled()) / 2, (float) (this.getY() + this.getHeightScaled() * 0.16374269005847952));
		scene.attachChild(texturePauseTitleBg);
		
		pauseTitleLabel = new Text(0, 0, ResourcesManager.getInstance().mainFont, "PAUSE", vbom);
		// Text is not scaled, so its raw getWidth and getHeight are enough to centre it on the
		// scaled title background.
		pauseTitleLabel.setPosition(texturePauseTitleBg.getX() + texturePauseTitleBg.getWidthScaled() / 2 - pauseTitleLabel.getWidth() / 2, 
								texturePauseTitleBg.getY() + texturePauseTitleBg.getHeightScaled() / 2 - pauseTitleLabel.getHeight() / 2);
		scene.attachChild(pauseTitleLabel);
		
		textureGameItensBg = new Sprite(0, 0, ResourcesManager.getInstance().textureGameItensRegion, vbom);
		textureGameItensBg.setScaleCenter(0, 0);
		textureGameItensBg.setScale(Constants.scaleFactor);
		textureGameItensBg.setPosition(this.getX() + (this.getWidthScaled() - textureGameItensBg.getWidthScaled()) / 2, (float) (this.getY() + this.getHeightScaled() * 0.4269005847953216));
		scene.attachChild(textureGameItensBg);
		
		textureGameItens = new Sprite(0, 0, ResourcesManager.getInstance().textureLifeIconRegion, vbom);
		textureGameItens.setScaleCenter(0, 0);
		textureGameItens.setScale(Constants.scaleFactor);
		// The icon's right edge sits at the horizontal centre of its background, which leaves the
		// right half free for the count label.
		textureGameItens.setPosition(textureGameItensBg.getX() + textureGameItensBg.getWidthScaled() / 2 - textureGameItens.getWidthScaled(), 
				textureGameItensBg.getY() + (textureGameItensBg.getHeightScaled() - textureGameItens.getHeightScaled()) / 2);
		textureGameItens.setZIndex(10);
		scene.attachChild(textureGameItens);
		
		// The lives count is read once here, defaulting to 0 when the key is absent; the label
		// text is not changed anywhere else in this class.
		int lives = Constants.sharedPrefsGetter.getInt("Lives", 0);
		
		gameItensLabel = new Text(0, 0, ResourcesManager.getInstance().mainFont, "x " + String.valueOf(lives), vbom);
		// The label starts just right of the icon, after a gap of 10% of the icon's width, and is
		// raised by half the icon's height.
		gameItensLabel.setPosition(textureGameItens.getX() + textureGameItens.getWidthScaled() * 1.1f, textureGameItens.getY() - textureGameItens.getHeightScaled() / 2);
		gameItensLabel.setZIndex(10);
		scene.attachChild(gameItensLabel);
		
		buttonResume = new ButtonSprite(0, 0, ResourcesManager.getInstance().buttonType1Region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Acting only on the down event stops one touch from firing the action repeatedly,
				// while returning true claims every touch on the button.
				if (pTouchEvent.isActionDown()) {
					Log.e("Pause","buttonResumeActionDown");
					GameLibrary.playSound(Constants.buttonClick);
					
					// Toggles through movePause, so the direction of the slide comes from the
					// shared flag, not from this button.
					movePause();
				}
				return true;
			};
		};
        buttonResume.setScaleCenter(0, 0);
        buttonResume.setScale(Constants.scaleFactor);
        // With panel width W and button width w, the gap is g = (W - 2w) / 3, and resume sits at x
        // + g. For example, W = 600 and w = 150 give g = 100, so resume is at x + 100.
        buttonResume.setPosition((this.getX() + ((this.getWidthScaled() - 2 * buttonResume.getWidthScaled()) / 3)), (float) (this.getY() + this.getHeightScaled() * 0.6549707602339181));
		scene.registerTouchArea(buttonResume);
        scene.attachChild(buttonResume);
        
        buttonResumeLabel = new Text(0, 0, ResourcesManager.getInstance().mainFont, "Resume", vbom);
        buttonResumeLabel.setPosition(buttonResume.getX() + buttonResume.getWidthScaled() / 2 - buttonResumeLabel.getWidth()/2, 
        						buttonResume.getY() + buttonResume.getHeightScaled() / 2 - buttonResumeLabel.getHeight()/2);
        scene.attachChild(buttonResumeLabel);
        
        buttonMenu = new ButtonSprite(0, 0, ResourcesManager.getInstance().buttonType1Region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					Log.e("Pause","buttonMenuActionDown");
					GameLibrary.playSound(Constants.buttonClick);
					
					SceneManager.getInstance().createMainMenuSceneFromGameScene();
				}
				return true;
			};
		};
        buttonMenu.setScaleCenter(0, 0);
        buttonMenu.setScale(Constants.scaleFactor);
        // Places menu at x + 2g + w. With the same numbers, (600 - 300) * 2/3 + 150 = 350, which
        // leaves a 100-pixel gap on the right that matches the left gap.
        buttonMenu.setPosition(this.getX() + (this.getWidthScaled() - 2 * buttonMenu.getWidthScaled()) * 2/3 + buttonMenu.getWidthScaled(), (float) (this.getY() + this.getHeightScaled() * 0.6549707602339181));
		scene.registerTouchArea(buttonMenu);
        scene.attachChild(buttonMenu);
        
        buttonMenuLabel = new Text(0, 0, ResourcesManager.getInstance().mainFont, "Menu", vbom);
        buttonMenuLabel.setPosition(buttonMenu.getX() + buttonMenu.getWidthScaled() / 2 - buttonMenuLabel.getWidth()/2, 
        						buttonMenu.getY() + buttonMenu.getHeightScaled() / 2 - buttonMenuLabel.getHeight()/2);
        scene.attachChild(buttonMenuLabel);

	}

	/**
	 * Move pause.
	 */
	public void movePause(){
		float distanceToMove;
		
		// A false flag means the panel is above the screen, so it moves down by one screen height;
		// otherwise it moves back up by the same amount.
		if(!GameActivity.gameActivity.pauseIsOnScreen){
			distanceToMove = GameActivity.gameScreenHeight;
			GameActivity.gameActivity.pauseIsOnScreen = true;
		}
		else{
			distanceToMove = -GameActivity.gameScreenHeight;
			GameActivity.gameActivity.pauseIsOnScreen = false;
		}
		
		// All ten entities get the same 0.4-second quintic ease-out, each starting from its
		// current y, so the panel and its parts move as one block.
		this.registerEntityModifier(new MoveYModifier(0.4f, this.getY(), this.getY() + distanceToMove, EaseQuintOut.getInstance()));
        texturePauseTitleBg.registerEntityModifier(new MoveYModifier(0.4f, texturePauseTitleBg.getY(), texturePauseTitleBg.getY() + distanceToMove, EaseQuintOut.getInstance()));
        pauseTitleLabel.registerEntityModifier(new MoveYModifier(0.4f, pauseTitleLabel.getY(), pauseTitleLabel.getY() + distanceToMove, EaseQuintOut.getInstance()));
        buttonResume.registerEntityModifier(new MoveYModifier(0.4f, buttonResume.getY(), buttonResume.getY() + distanceToMove, EaseQuintOut.getInstance()));
        buttonResumeLabel.registerEntityModifier(new MoveYModifier(0.4f, buttonResumeLabel.getY(), buttonResumeLabel.getY() + distanceToMove, EaseQuintOut.getInstance()));
        buttonMenu.registerEntityModifier(new MoveYModifier(0.4f, buttonMenu.getY(), buttonMenu.getY() + distanceToMove, EaseQuintOut.getInstance()));
        buttonMenuLabel.registerEntityModifier(new MoveYModifier(0.4f, buttonMenuLabel.getY(), buttonMenuLabel.getY() + distanceToMove, EaseQuintOut.getInstance()));
        textureGameItensBg.registerEntityModifier(new MoveYModifier(0.4f, textureGameItensBg.getY(), textureGameItensBg.getY() + distanceToMove, EaseQuintOut.getInstance()));
        textureGameItens.registerEntityModifier(new MoveYModifier(0.4f, textureGameItens.getY(), textureGameItens.getY() + distanceToMove, EaseQuintOut.getInstance()));
        gameItensLabel.registerEntityModifier(new MoveYModifier(0.4f, gameItensLabel.getY(), gameItensLabel.getY() + distanceToMove, EaseQuintOut.getInstance()));
	}
	
}
