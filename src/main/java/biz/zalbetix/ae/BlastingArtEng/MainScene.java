/*
 * Runs one stage of a bomb-placing physics game as an AndEngine scene. The player drops up to
 * eight bombs above the bottom panel and presses fire. Timed handlers then detonate the bombs one
 * by one as kinematic circle bodies in a Box2D world shared with the blocks built by BlockMap. A
 * later timer stops the physics and turns BlockMap's percentage and bonus stars into the score. It
 * also writes the high score, unlock state and a running drop count through SPUtil. stageAct
 * routes touches through the placing, blasting and result phases, isPause puts a menu on top that
 * takes touches first, and every scene change made here first calls resetAllTexture.
 */
package biz.zalbetix.ae.BlastingArtEng;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

/**
 * Acts as its own scene touch listener and handles the back and menu keys through
 * dispatchKeyEvent.
 */
public class MainScene extends KeyListenScene implements IOnSceneTouchListener {
	
	private Rectangle pauseBg;
	private AnimatedSprite spPauseBtnResume, spPauseBtnToSelect, spPauseBtnToTitle;
	private Text textPauseBtnRef;
	private Rectangle underPanel;
	
	private AnimatedSprite spBtnFire, spBtnCancel;
	private AnimatedSprite spBtnRetry, spBtnTop, spBtnNext;
	private Sprite spBtnTweet;
	
	private Rectangle panelResult;
	
	private PhysicsWorld physicsWorld;
	
	/**
	 * Count of normal stages; special stages use stageNum values from stageMax upward, so stageNum
	 * - stageMax gives their zero-based special index, e.g. stageNum 14 gives index 2.
	 */
	private int stageMax = 12;
	private int stageNum = 0;
	private float stageScore = 0.f;
	private float stageHighScore = 0.f;
	private int stageMode = 0; // 0:STAGE 1:SPESIALSTAGE

	private Text textResult;
	private AnimatedSprite spClear;
	private Sprite spNew;
	private Text textBtnRef;
	private Font mDroidFontResult;
	private Font mDroidFontBtnRef;
	private Font mDroidFontPauseBtnRef;

	// effect音
	private Sound soundTap;
	private Sound soundBlast;
	private Sound soundClear;
	private Sound soundNotClear;
	
	private BlockMap blockmap = null;
	
	/**
	 * Number of bombs placed so far, and also the index in mSpriteBombArray of the next bomb to
	 * place; cancel resets it to 0.
	 */
	private int nCurrentBombIndex = 0;
	private ArrayList<Sprite> mSpriteBombArray = new ArrayList<>();

	/**
	 * Next bomb to detonate and next blast to remove. The timer callbacks advance these counters
	 * instead of capturing the loop index, which relies on the timers firing in the order of their
	 * delays.
	 */
	private int nCurrentBombFireIndex = 0;
	private int nCurrentBombFireendIndex = 0;

	/**
	 * One slot per bomb, matching the eight bombs created in init; slot k holds bomb k's blast
	 * between its creation timer and its removal timer.
	 */
	private AnimatedSprite[] spBlast = new AnimatedSprite[8];
	
	private int stageAct = 0; // 0:置く状態 1:爆発する状況 2:結果表示中
	private boolean blSound = true;
	
	private boolean isPause = false;

	/**
	 * init reloads the stored high score from SPUtil, using stageNum and stageMode.
	 */
	public MainScene(MultiSceneActivity baseActivity, int stageNum,
			double stageHighScore, int stageMode ) {
		super(baseActivity);
		
		this.stageNum = stageNum;
		this.stageMode = stageMode;
		
		init();
	}
	
	/**
	 * Each play helper checks the sound setting read in init, so nothing plays when sound is off;
	 * the Sound fields are filled by prepareSoundAndMusic.
	 */
	private void soundTapPlay(){
		if(blSound) {
			soundTap.play();
		}
	}

	private void soundBlastPlay(){
		if(blSound) {
			soundBlast.play();
		}
	}
	private void soundClearPlay() {
		if(blSound) {
			soundClear.play();
		}
	}
	private void soundNotClearPlay() {
		if(blSound) {
			soundNotClear.play();
		}
	}

	/**
	 * Children attached later draw over earlier ones, so the pause overlay, attached last, covers
	 * every other element of this scene.
	 */
	public void init() {
		blSound = SPUtil.getInstance(getBaseActivity()).getSound();

		// Normal and special stages keep separate high score tables; any other mode leaves
		// stageHighScore at 0.
		if(stageMode ==0) {
			stageHighScore = SPUtil.getInstance(getBaseActivity())
					.getStageHighScore(stageNum);
		}else if(stageMode ==1) {
			stageHighScore = SPUtil.getInstance(getBaseActivity())
					.getSpecialStageHighScore(stageNum - stageMax);
		}
		
		setBackground(new Background(0.1f, 0.5f, 0.8f));
		
		// Gravity of 9.8 along positive y, which points down in AndEngine scene coordinates.
		// Registering the world as an update handler steps it every frame until the result timer
		// unregisters it.
		physicsWorld = new PhysicsWorld(new Vector2(0, 9.8f), true);
		registerUpdateHandler(physicsWorld);
		
		blockmap = new BlockMap(getBaseActivity(), this, physicsWorld, stageNum);
		
		underPanel = new Rectangle(0, 320, 320, 160, getBaseActivity().getVertexBufferObjectManager());
		underPanel.setColor(0.2f, 0.2f, 0.2f);
		underPanel.setAlpha(0.5f);
		attachChild(underPanel);
		
		// Eight bomb slots in a row on the under panel at x = 32 + 32*i, so i = 0 sits at 32 and i
		// = 7 at 256. The background sprite stays put while the bomb sprite on top is moved onto
		// the field, and cancel uses the same formula to send bombs back.
		for(int i=0;i<8;i++) {
			Sprite spBombback = getBaseActivity().getResourceUtil().getSprite("bombback.png");
			spBombback.setPosition(32 + 32 * i, 320);
			attachChild(spBombback);
			
			mSpriteBombArray.add(getBaseActivity().getResourceUtil().getSprite("bomb.png"));
			Sprite spBomb = mSpriteBombArray.get(mSpriteBombArray.size()-1);
			spBomb.setPosition(32 + 32 * i, 320);
			attachChild(spBomb);
		}

		// Tiles 0 and 2 are the idle looks of fire and cancel. Placing a bomb switches them to
		// tiles 1 and 3, and the touch handler reacts to these buttons only while they show tiles
		// 1 and 3.
		spBtnFire = getBaseActivity().getResourceUtil().getAnimatedSprite("btn.png", 2, 3);
		spBtnFire.setCurrentTileIndex(0);
		spBtnFire.setPosition(64, 352);
		attachChild(spBtnFire);

		spBtnCancel = getBaseActivity().getResourceUtil().getAnimatedSprite("btn.png", 2, 3);
		spBtnCancel.setCurrentTileIndex(2);
		spBtnCancel.setPosition(192, 352);
		attachChild(spBtnCancel);

		panelResult = new Rectangle(0, 90, 320, 360, getBaseActivity().getVertexBufferObjectManager());
		panelResult.setColor(0.2f, 0.2f, 0.2f);
		panelResult.setAlpha(0.7f);
		panelResult.setVisible(false);
		attachChild(panelResult);

		mDroidFontResult = getBaseActivity().getResourceUtil().getFont("PixelMplus10-Regular.ttf", 24, Color.WHITE);
		// 200 is the Text's maximum character count, which the result string set later has to fit
		// within.
		textResult = new Text(40, 180, this.mDroidFontResult, "ARTISTIC QUALITY \n ", 200, new TextOptions(
				HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
		textResult.setVisible(false);
		attachChild(textResult);

		spClear = getBaseActivity().getResourceUtil().getAnimatedSprite("msgclearnotclear.png", 1, 2);
		spClear.setPosition(120, 120);
		spClear.setVisible(false);
		attachChild(spClear);

		spNew = getBaseActivity().getResourceUtil().getSprite("msgnew.png");
		spNew.setPosition(250, 265);
		spNew.setVisible(false);
		attachChild(spNew);

		// All result and pause buttons share one 5-tile strip: tiles 0, 1 and 2 are retry, select
		// and next, and the pause menu reuses tile 1 plus tiles 3 and 4.
		spBtnRetry = getBaseActivity().getResourceUtil().getAnimatedSprite("stageendbtn.png", 5, 1);
		spBtnRetry.setPosition(50, 300);
		spBtnRetry.setVisible(false);
		spBtnRetry.setCurrentTileIndex(0);
		attachChild(spBtnRetry);

		spBtnTop = getBaseActivity().getResourceUtil().getAnimatedSprite("stageendbtn.png", 5, 1);
		spBtnTop.setPosition(126, 300);
		spBtnTop.setVisible(false);
		spBtnTop.setCurrentTileIndex(1);
		attachChild(spBtnTop);

		spBtnNext = getBaseActivity().getResourceUtil().getAnimatedSprite("stageendbtn.png", 5, 1);
		spBtnNext.setPosition(202, 300);
		spBtnNext.setVisible(false);
		spBtnNext.setCurrentTileIndex(2);
		attachChild(spBtnNext);

		spBtnTweet = getBaseActivity().getResourceUtil().getSprite("twitter_32x32.png");
		placeToCenterX(spBtnTweet,  382);
		spBtnTweet.setVisible(false);
		attachChild(spBtnTweet);

		mDroidFontBtnRef = getBaseActivity().getResourceUtil().getFont("PixelMplus10-Regular.ttf", 12, Color.WHITE);
		textBtnRef = new Text(60,360 , this.mDroidFontBtnRef, "Retry    To select    Next", 200, new TextOptions(
				HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
		textBtnRef.setVisible(false);
		attachChild(textBtnRef);

		/***********************************
		 * pause画面
		 */
		pauseBg = new Rectangle(0, 0,
				getBaseActivity().getEngine().getCamera().getWidth(),
				getBaseActivity().getEngine().getCamera().getHeight(),
				getBaseActivity().getVertexBufferObjectManager());
		// Standard alpha blending, so the black rectangle at 0.7 alpha dims the scene rather than
		// hiding it.
		pauseBg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		pauseBg.setColor(0.0f, 0.0f, 0.0f);
		pauseBg.setAlpha(0.7f);
		pauseBg.setVisible(false);
		attachChild(pauseBg);

		// The pause buttons are children of pauseBg, so they show and hide with it. Since pauseBg
		// sits at 0,0, their local positions equal scene coordinates, which the hit tests in
		// onSceneTouchEvent depend on.
		spPauseBtnResume = getBaseActivity().getResourceUtil().getAnimatedSprite("stageendbtn.png", 5, 1);
		spPauseBtnResume.setPosition(50, 300);
		spPauseBtnResume.setCurrentTileIndex(3);
		spPauseBtnResume.setVisible(true);
		pauseBg.attachChild(spPauseBtnResume);

		spPauseBtnToSelect = getBaseActivity().getResourceUtil().getAnimatedSprite("stageendbtn.png", 5, 1);
		spPauseBtnToSelect.setPosition(126, 300);
		spPauseBtnToSelect.setCurrentTileIndex(1);
		spPauseBtnToSelect.setVisible(true);
		pauseBg.attachChild(spPauseBtnToSelect);

		spPauseBtnToTitle = getBaseActivity().getResourceUtil().getAnimatedSprite("stageendbtn.png", 5, 1);
		spPauseBtnToTitle.setPosition(202, 300);
		spPauseBtnToTitle.setCurrentTileIndex(4);
		spPauseBtnToTitle.setVisible(true);
		pauseBg.attachChild(spPauseBtnToTitle);

		mDroidFontPauseBtnRef = getBaseActivity().getResourceUtil().getFont("PixelMplus10-Regular.ttf", 12, Color.WHITE);
		textPauseBtnRef = new Text(60,360 , this.mDroidFontPauseBtnRef, " Resume     To select    To title", 200, new TextOptions(
				HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
		textPauseBtnRef.setVisible(true);
		pauseBg.attachChild(textPauseBtnRef);
		
		// Clears any earlier touch listener, then registers this scene as its own.
		setOnSceneTouchListener(null);		
		setOnSceneTouchListener(this);
		
	}

	/**
	 * Loads the four effects from assets. On an IOException only the stack trace is printed, and
	 * any sound not yet loaded stays null.
	 */
	@Override
	public void prepareSoundAndMusic() {
		
		try {
			soundTap = SoundFactory.createSoundFromAsset(getBaseActivity().getSoundManager(), getBaseActivity(), "cursorhard.wav");
			soundBlast = SoundFactory.createSoundFromAsset(getBaseActivity().getSoundManager(), getBaseActivity(), "bom17_b.wav");
			soundClear = SoundFactory.createSoundFromAsset(getBaseActivity().getSoundManager(), getBaseActivity(), "jingle-090610-get01-mp3.mp3");
			soundNotClear = SoundFactory.createSoundFromAsset(getBaseActivity().getSoundManager(), getBaseActivity(), "jingle-110124-loss05-mp3.mp3");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A back or menu press closes the pause menu when it is open and opens it only in the placing
	 * phase. Otherwise the method returns false, so the key is not consumed during blasting or
	 * results.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e){
		if (e.getAction()==KeyEvent.ACTION_DOWN && (e.getKeyCode() == KeyEvent.KEYCODE_BACK || e.getKeyCode() == KeyEvent.KEYCODE_MENU) ){
			if(isPause) {
				resumeGame();
				return true;
			}else if(!isPause && stageAct==0){
				showMenu();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Once the overlay is hidden, touches fall through to the stageAct branches again.
	 */
	public void resumeGame(){
		if(isPause){
			pauseBg.setVisible(false);
			isPause = false;
		}
	}
	
	public void showMenu(){
		isPause = true;
		pauseBg.setVisible(true);
	}
	
	
	/**
	 * The pause and placing branches act only on release events, while the result branch tests its
	 * buttons on any touch action. The method returns false in every case.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		
		// While paused, only the three pause buttons are tested, so the stage beneath the overlay
		// gets no input.
		if(isPause){
			switch(pSceneTouchEvent.getAction()){
			case TouchEvent.ACTION_UP:
				if(crashpoint(x,y,spPauseBtnResume.getX(),spPauseBtnResume.getY(),spPauseBtnResume.getWidth(),spPauseBtnResume.getHeight())){
					soundTapPlay();
					if(isPause){
						resumeGame();
					}

				} else if(crashpoint(x,y,spPauseBtnToSelect.getX(),spPauseBtnToSelect.getY(),spPauseBtnToSelect.getWidth(),spPauseBtnToSelect.getHeight())){
					soundTapPlay();
					TurnSelect(stageNum);

				} else if(crashpoint(x,y,spPauseBtnToTitle.getX(),spPauseBtnToTitle.getY(),spPauseBtnToTitle.getWidth(),spPauseBtnToTitle.getHeight())){
					soundTapPlay();
					TurnTitle();
				}
				break;
			}
			
		}else if(stageAct == 0) {
			switch(pSceneTouchEvent.getAction()){
			case TouchEvent.ACTION_UP:
				// Fire acts only on tile 1, meaning at least one bomb is placed. Setting stageAct
				// to 1 makes the handler ignore all further touches until results.
				if(spBtnFire.getCurrentTileIndex() == 1 && crashpoint(x,y,spBtnFire.getX(),spBtnFire.getY(),spBtnFire.getWidth(),spBtnFire.getHeight())){
					spBtnFire.setCurrentTileIndex(0);
					spBtnCancel.setCurrentTileIndex(2);
					stageAct = 1;

					nCurrentBombFireIndex = 0;
					// Bomb i explodes at 0.4*(i+1) s and its blast is removed 0.3 s later. With
					// three bombs, blasts happen at 0.4, 0.8 and 1.2 s and removals at 0.7, 1.1
					// and 1.5 s, so at most one blast body exists at a time.
					for(int i = 0;i<nCurrentBombIndex;i++) {
						registerUpdateHandler(new TimerHandler(0.4f * (i+1), new ITimerCallback() {
							public void onTimePassed(final TimerHandler pTimerHandler) {
								Sprite spBomb = mSpriteBombArray.get(nCurrentBombFireIndex);
								spBlast[nCurrentBombFireIndex] = 	getBaseActivity().getResourceUtil().getAnimatedSprite("blast.png", 2, 1);
								// Centers the blast over the bomb; for instance, a 64-wide blast
								// over a 32-wide bomb lands 16 px left of the bomb's x.
								spBlast[nCurrentBombFireIndex].setPosition(
										spBomb.getX() - (spBlast[nCurrentBombFireIndex].getWidth() - spBomb.getWidth())  /2.f,
										spBomb.getY() - (spBlast[nCurrentBombFireIndex].getHeight() - spBomb.getHeight())/2.f);
								spBlast[nCurrentBombFireIndex].animate(new long[]{100, 100}, 0, 1, true);
								
								FixtureDef faceFixtureDef = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.1f);
				                // A kinematic body ignores gravity but still pushes the dynamic
				                // bodies it overlaps. Storing it as user data lets the removal
				                // timer find and destroy it.
				                Body faceBody = PhysicsFactory.createCircleBody(physicsWorld, spBlast[nCurrentBombFireIndex], BodyDef.BodyType.KinematicBody, faceFixtureDef);
				                spBlast[nCurrentBombFireIndex].setUserData(faceBody);
				                physicsWorld.registerPhysicsConnector(new PhysicsConnector(spBlast[nCurrentBombFireIndex], faceBody));

				                attachChild(spBlast[nCurrentBombFireIndex]);
				                
								soundBlastPlay();
								// The used bomb is parked off screen rather than detached.
								spBomb.setPosition(-100, -100);
								nCurrentBombFireIndex++;
							}
						}));
							
						registerUpdateHandler(new TimerHandler(0.4f * (i+1) + 0.3f, new ITimerCallback() {
							public void onTimePassed(final TimerHandler pTimerHandler) {
								// Destroys the body kept in the sprite's user data and detaches
								// the blast sprite, then moves on to the next slot.
								physicsWorld.destroyBody((Body)spBlast[nCurrentBombFireendIndex].getUserData());
								detachChild(spBlast[nCurrentBombFireendIndex]);
								nCurrentBombFireendIndex++;
							}
						}));
							
					}
					
					// Fires 5 s after a point 0.4 s past the last blast; with three bombs that is
					// 0.4*4 + 5 = 6.6 s, leaving the blocks time to settle.
					registerUpdateHandler(new TimerHandler(0.4f * (nCurrentBombIndex+1) + 5.f, new ITimerCallback() {
						public void onTimePassed(final TimerHandler pTimerHandler) {
							stageAct = 2;
							
							// Unregistering stops stepping the physics, so the blocks stay still
							// while the result shows.
							unregisterUpdateHandler(physicsWorld);
							
							panelResult.setVisible(true);
							
							// Score is the percentage plus 10 per bonus star; for example, 80
							// percent and 2 stars give 100.
							stageScore = blockmap.getPercent() + blockmap.getBonusStar() * 10;
							
							String str = "";
							str += "ARTISTIC QUALITY\n     " + blockmap.getPercent() + " pt (75pt)";
							str += "\nBONUS   " + blockmap.getBonusStar() * 10 + " pt";
							str += "\nTOTAL   " + stageScore + " pt";
							textResult.setText(str);

							// Only a strictly higher score is saved, into the table for this mode.
							// The NEW badge then pulses between 1.0x and 1.5x scale without end,
							// since -1 is the loop count.
							if(stageScore > stageHighScore) {
								if(stageMode == 0) {
									SPUtil.getInstance(getBaseActivity()).setStageHighScore(stageNum, stageScore);
								}else if(stageMode ==1) {
									SPUtil.getInstance(getBaseActivity()).setSpecialStageHighScore(stageNum - stageMax, stageScore);
								}
								spNew.setVisible(true);
								spNew.registerEntityModifier(new LoopEntityModifier(
										new SequenceEntityModifier(new ScaleModifier(0.4f, 1.0f, 1.5f),
												new ScaleModifier(0.4f, 1.5f, 1.0f)),
												-1));
							}
							
							// Adds this stage's dropped blocks to the stored running total that
							// the share text reports.
							int dropBlock = SPUtil.getInstance(getBaseActivity()).getDropBlock();
							dropBlock += blockmap.getDropBlock();
							SPUtil.getInstance(getBaseActivity()).setDropBlock(dropBlock);

							textResult.setVisible(true);


							// 75 percent is the clear threshold whatever the bonus, and clearing a
							// normal stage unlocks stageNum + 1. The clear sprite slides in from x
							// 320 to 130 while growing to 2x.
							if(blockmap.getPercent() >= 75.0){
								soundClearPlay();
								if(stageMode ==0 ) {
									SPUtil.getInstance(getBaseActivity()).setStageUnlocked(stageNum + 1, true);
								}
								spClear.setVisible(true);
								spClear.registerEntityModifier(new MoveYModifier(0.4f, 120, 120));
								spClear.registerEntityModifier(new MoveXModifier(0.4f, 320, 130));
								spClear.registerEntityModifier(new ScaleModifier(0.4f, 1.0f, 2.0f));
							}else {
								// The not-clear look is tile 1, shown at 2x, fading in and bobbing
								// up 5 px and back once.
								soundNotClearPlay();
								spClear.setCurrentTileIndex(1);
								spClear.setPosition(100, 120);
								spClear.setScale(2.0f);
								spClear.setVisible(true);
								spClear.registerEntityModifier(new FadeInModifier(1.f));
								spClear.registerEntityModifier(new LoopEntityModifier(
										new SequenceEntityModifier(new MoveYModifier(0.4f, 120, 115),new MoveYModifier(0.4f, 115, 120)),
										1));
							}

							spBtnRetry.setVisible(true);
							spBtnTop.setVisible(true);
							spBtnTweet.setVisible(true);

							// Next appears only in normal mode, when a following stage exists and
							// is unlocked. With stageMax 12, stageNum 11 never shows it, since 12
							// is not below 12.
							if(stageMode ==0 && stageNum + 1 < stageMax && SPUtil.getInstance(getBaseActivity()).getStageUnlocked(stageNum + 1)) {
								spBtnNext.setVisible(true);
								textBtnRef.setText(" Retry      To select      Next");
							}else{
								textBtnRef.setText(" Retry      To select");
							}
							textBtnRef.setVisible(true);

						}
					}));

				} else if(spBtnCancel.getCurrentTileIndex() == 3 && crashpoint(x,y,spBtnCancel.getX(),spBtnCancel.getY(),spBtnCancel.getWidth(),spBtnCancel.getHeight())){
					for(int j = 0;j<mSpriteBombArray.size();j++) {
						Sprite spBomb = mSpriteBombArray.get(j);
						spBomb.registerEntityModifier(new MoveModifier(0.2f,spBomb.getX(),
								32 + 32 * j,spBomb.getY(),320));
					}
					nCurrentBombIndex = 0;

					spBtnFire.setCurrentTileIndex(0);
					spBtnCancel.setCurrentTileIndex(2);

				} else if(y < 272 && nCurrentBombIndex < mSpriteBombArray.size()) {
					Sprite spBomb = mSpriteBombArray.get(nCurrentBombIndex);
					spBomb.registerEntityModifier(new MoveModifier(0.2f,spBomb.getX(),
							x -16f
							,spBomb.getY(),y -16f));
					nCurrentBombIndex ++;
					if(nCurrentBombIndex>0) {
						spBtnFire.setCurrentTileIndex(1);
						spBtnCancel.setCurrentTileIndex(3);
					}
				}
				break;
			}
		}else if(stageAct ==1) {
			
			
		}else if(stageAct == 2) {
			// Retry and next each build a fresh MainScene after releasing this one; next first
			// advances stageNum. The 0 passed as high score is replaced when the new scene's init
			// reloads it.
			if(spBtnRetry.isVisible() && crashpoint(x,y,spBtnRetry.getX(),spBtnRetry.getY(),spBtnRetry.getWidth(),spBtnRetry.getHeight())){
				soundTapPlay();
				ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
				resetAllTexture();
				KeyListenScene scene = new MainScene(getBaseActivity(), stageNum, 0, stageMode);
				getBaseActivity().getEngine().setScene(scene);
				getBaseActivity().appendScene(scene);
				
			} else if(spBtnTop.isVisible() && crashpoint(x,y,spBtnTop.getX(),spBtnTop.getY(),spBtnTop.getWidth(),spBtnTop.getHeight())){
				soundTapPlay();
				TurnSelect(stageNum);

			} else if(spBtnNext.isVisible() && crashpoint(x,y,spBtnNext.getX(),spBtnNext.getY(),spBtnNext.getWidth(),spBtnNext.getHeight())){
				soundTapPlay();
				stageNum++;
				ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
				resetAllTexture();
				KeyListenScene scene = new MainScene(getBaseActivity(), stageNum, 0, stageMode);
				getBaseActivity().getEngine().setScene(scene);
				getBaseActivity().appendScene(scene);
				
			} else if(spBtnTweet.getScaleX() ==1.f && spBtnTweet.isVisible() && crashpoint(x,y,spBtnTweet.getX(),spBtnTweet.getY(),spBtnTweet.getWidth(),spBtnTweet.getHeight())){
				soundTapPlay();
				spBtnTweet.setScale(1.2f, 1.2f);
				spBtnTweet.registerEntityModifier(new ScaleModifier(0.5f, 1.2f,1.0f));

				// ツイート
				int dropBlock = SPUtil.getInstance(getBaseActivity()).getDropBlock();
				float flTotal = SPUtil.getInstance(getBaseActivity()).getStageHighScoreTotal();
				
				String str = "";
				
				if(stageMode ==1) {
					str = "[SPSTAGE" + (stageNum+1-stageMax);
				}else {
					str = "[STAGE" + (stageNum+1);
				}
				
				str += ":" + stageScore + "pt]" + 
						"[TOTAL:" + flTotal + "pt]" +
						 "[DROPS:" + dropBlock
								+ "t]" + "AndroidGame\"BlastingArt\"→https://play.google.com/store/apps/details?id=biz.zalbetix.ae.BlastingArtEng "
								+ "#BlastingArt";
				
				Intent intent = new Intent(Intent.ACTION_SEND);
		        intent.setType("text/plain");
		        intent.putExtra(Intent.EXTRA_TEXT,str);
		        getBaseActivity().startActivity(intent);
		        
			}
		}

		return false;
	}
	
	/**
	 * Releases textures and this scene, then switches to SelectScene with the current stage. The
	 * fields are null afterwards, so this scene must not be used again.
	 */
	public void TurnSelect(int stageNum){
		ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
		resetAllTexture();
		
		KeyListenScene scene = new SelectScene(getBaseActivity(), stageNum);
		getBaseActivity().getEngine().setScene(scene);
		getBaseActivity().appendScene(scene);
	}
	
	/**
	 * Same teardown as TurnSelect, then switches to InitialScene.
	 */
	public void TurnTitle(){
		ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
		resetAllTexture();
		
		KeyListenScene scene = new InitialScene(getBaseActivity());
		getBaseActivity().getEngine().setScene(scene);
		getBaseActivity().appendScene(scene);
	}
	
	/**
	 * Detaching is posted to the update thread so the scene graph changes between engine updates.
	 * Disposal and nulling happen at once, so callers must set a new scene right after this
	 * returns.
	 */
	public void resetAllTexture(){
		getBaseActivity().runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				MainScene.this.detachChildren();
				MainScene.this.detachSelf();
			}
		});
		physicsWorld.dispose();
		physicsWorld = null;
		blockmap = null;
		panelResult = null;
		textResult = null;
		spClear = null;
		spNew = null;
		textBtnRef = null;
		spBtnRetry = null;
		spBtnTop = null;
		spBtnNext = null;
		spBtnFire = null;
		spBtnCancel = null;
		soundTap = null;
		soundBlast = null;
		soundClear = null;
		soundNotClear = null;
		pauseBg = null;
		spPauseBtnResume = null;
		spPauseBtnToSelect = null;
		spPauseBtnToTitle = null;
		textPauseBtnRef = null;
		underPanel = null;

		mDroidFontResult = null;
		mDroidFontBtnRef = null;
		mDroidFontPauseBtnRef = null;


		System.gc();
	}
	
	
	/**
	 * Half-open box test: true when tx is in [ox, ox+sx) and ty is in [oy, oy+sy). With ox 50 and
	 * sx 64, tx 50 hits and tx 114 misses.
	 */
	public boolean crashpoint(float tx,float ty,float ox,float oy,float sx,float sy) {
		if(ox > tx)	return false;
		if(ox +sx <= tx)	return false;
		if(oy > ty)	return false;
		if(oy + sy <= ty) return false;
		return true;
	}


}
