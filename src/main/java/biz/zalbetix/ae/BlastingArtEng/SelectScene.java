/*
 * Builds and runs a stage-select screen: a 4x3 grid of twelve normal stage buttons and a row of
 * four special stage buttons, each drawn locked or unlocked from values read through SPUtil, plus
 * a cursor, a description panel, a sound toggle and a hidden pause overlay. A tap on a button
 * first selects it and shows its description, and a second tap on the same button starts that
 * stage if it is unlocked. The back or menu key opens or closes the pause overlay, from which the
 * player can go back to the title. Both scene changes release this scene's children and fields
 * before the next scene is shown.
 */
package biz.zalbetix.ae.BlastingArtEng;

import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;
import android.view.KeyEvent;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

public class SelectScene extends KeyListenScene implements IOnSceneTouchListener{
	private Text textTitle;
	private Font mDroidFontTitle;
	private Font mDroidFontNum;
	private AnimatedSprite spSoundSwitch;
	private Sound soundTap;
	private boolean blSound = true;
	/**
	 * Button order is shared with nSelectIndex and showRef: indexes 0-11 are the normal stages in
	 * row-major order (row*4+column), and 12-15 are the special stages.
	 */
	private ArrayList<AnimatedSprite> mSpriteBtnArray = new ArrayList<AnimatedSprite>();
	private AnimatedSprite spBtnCursor;
	/**
	 * Comes from the constructor and is used to index mSpriteBtnArray in init before any bounds
	 * check, so it must be 0-15.
	 */
	private int nSelectIndex = 0;
	private Text textRef;
	private Text textTitleSP;
	private Rectangle underPanel;
	private Font mDroidFontRef;
	/**
	 * Total dropped tonnage read from SPUtil; only used to decide which special stages are
	 * unlocked and to show the counter.
	 */
	private int dropBlock = 0;
	private Rectangle rightPanel;
	private Font mDroidFontDrop;
	private Text textDrop;
	private boolean[] blStageNormalArray = new boolean[12];
	private boolean[] blStageSpecialArray = new boolean[4];
	private AnimatedSprite spPauseBtnResume;
	private AnimatedSprite spPauseBtnToTitle;
	private Text textPauseBtnRef;
	private Rectangle pauseBg;
	/**
	 * While true, touches only reach the pause buttons, and the back or menu key closes the
	 * overlay instead of opening it.
	 */
	private boolean isPause = false;
	private Font mDroidFontPauseBtnRef;
	//コンストラクター
	public SelectScene(MultiSceneActivity context,int index) {
		super(context);
		// Set before init because init places the cursor and fills the description from this
		// index.
		nSelectIndex = index;
		this.init();
	}

	private void soundTapPlay() {
		if(blSound){
			soundTap.play();
		}
	}
	public ArrayList<AnimatedSprite> getBtnArray() {
		return mSpriteBtnArray;
	}

	@Override
	public void init() {
		// All flags are cleared first, and stage 1 is then forced unlocked; the loop below starts
		// at 1, so stage 1 is never read from storage.
		for(int i = 0 ; i < 12 ; i++){
			blStageNormalArray[i] = false;
		}
		blStageNormalArray[0] = true;
		for(int i = 0 ; i < 4 ; i++){
			blStageSpecialArray[i] = false;
		}
		blSound = SPUtil.getInstance(getBaseActivity()).getSound();
		dropBlock = SPUtil.getInstance(getBaseActivity()).getDropBlock();
		
		for(int i = 1 ; i < 12 ; i++){
			blStageNormalArray[i] = SPUtil.getInstance(getBaseActivity()).getStageUnlocked(i);
		}
		// Thresholds add up, so dropBlock of 12000 unlocks special stages 1 and 2 only.
		if(dropBlock >= 5000)blStageSpecialArray[0] = true;
		if(dropBlock >= 10000)blStageSpecialArray[1] = true;
		if(dropBlock >= 20000)blStageSpecialArray[2] = true;
		if(dropBlock >= 50000)blStageSpecialArray[3] = true;
		
		setBackground(new Background(0.2F,0.6F,0.8F));/*背景*/
		mDroidFontTitle = this.getBaseActivity().getResourceUtil().getFont("PixelMplus10-Regular.ttf",18,Color.WHITE);
		textTitle = new Text(10,15,mDroidFontTitle,
				"STAGE SELECT", 200,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
		attachChild(textTitle);
		// The 200 passed to each Text is its character capacity, so the longer title text set here
		// must stay within it.
		String strTitle = "STAGE SELECT <TOTAL:" + SPUtil.getInstance(getBaseActivity()).getStageHighScoreTotal() + "pt>";
		textTitle.setText(strTitle);
		textTitleSP = new Text(10,230,mDroidFontTitle,
				"SPECIAL STAGE", 200,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
		attachChild(textTitleSP);
		
		mDroidFontNum = this.getBaseActivity().getResourceUtil().getFont("88 Zen.ttf",24,Color.WHITE);
		
		// Row i and column j use a 64px pitch at x=j*64+30, y=i*64+35; for example, stage 6 (i=1,
		// j=1) sits at (94,99). Tile 1 marks unlocked, tile 0 locked, and tile 2 is kept for the
		// cursor.
		for(int i=0;i<3;i++){
			for(int j=0;j<4;j++){
				getBtnArray().add(this.getBaseActivity().getResourceUtil().getAnimatedSprite("stageselect.png",3,1));
				int nIndex = getBtnArray().size()-1;
				getBtnArray().get(nIndex).setPosition(j*64+30,i*64+40-5);
				if(blStageNormalArray[i*4+j]){
					getBtnArray().get(nIndex).setCurrentTileIndex(1);
				}else{
					getBtnArray().get(nIndex).setCurrentTileIndex(0);
				}
				attachChild(getBtnArray().get(nIndex));
				
				Text textNum;
				// Single-digit labels are shifted 8px further right so they sit centred like the
				// two-digit ones; for example, label 7 goes at x=54+8 rather than 54.
				if((i*4+j+1) < 10){
					textNum = new Text(j*64+30+16+8,i*64+40-5+16,mDroidFontNum,
							""+(i*4+j+1), 200,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
				}else{
					textNum = new Text(j*64+30+16,i*64+40-5+16,mDroidFontNum,
							""+(i*4+j+1), 200,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
				}
				attachChild(textNum);
			}
		}
		// Special buttons reuse the same sheet on a row at y=252 and are labelled 1-4, while their
		// list indexes are 12-15.
		for(int j=0;j<4;j++){
			getBtnArray().add(this.getBaseActivity().getResourceUtil().getAnimatedSprite("stageselect.png",3,1));
			int nIndex = getBtnArray().size()-1;
			getBtnArray().get(nIndex).setPosition(j*64+30,252);
			if(blStageSpecialArray[j]){
				getBtnArray().get(nIndex).setCurrentTileIndex(1);
			}else{
				getBtnArray().get(nIndex).setCurrentTileIndex(0);
			}
			attachChild(getBtnArray().get(nIndex));
			
			Text textNum;
			if((j+1) < 10){
				textNum = new Text(j*64+30+16+8,268,mDroidFontNum,
						""+(j+1), 200,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
			}else{
				textNum = new Text(j*64+30+16,268,mDroidFontNum,
						""+(j+1), 200,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
			}
			attachChild(textNum);
		}
		
		// Attached after every button so it draws on top of them; its first position is then
		// replaced by the selected button's position.
		spBtnCursor = this.getBaseActivity().getResourceUtil().getAnimatedSprite("stageselect.png",3,1);
		spBtnCursor.setPosition(30,35);
		spBtnCursor.setCurrentTileIndex(2);
		attachChild(spBtnCursor);
		spBtnCursor.setPosition(getBtnArray().get(nSelectIndex).getX(),getBtnArray().get(nSelectIndex).getY());
		
		underPanel = new Rectangle(0, 320, 320, 160, this.getBaseActivity().getVertexBufferObjectManager());
		underPanel.setColor(0.2F,0.2F,0.2F);
		underPanel.setAlpha(0.5F);
		attachChild(underPanel);
		
		mDroidFontRef = this.getBaseActivity().getResourceUtil().getFont("PixelMplus10-Regular.ttf",14,Color.WHITE);
		textRef = new Text(15,330,mDroidFontRef,
				"ここに各ステージの説明が表示されます。", 200,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
		attachChild(textRef);
		// Must run after textRef exists, since showRef writes into it.
		showRef(nSelectIndex);
		rightPanel= new Rectangle(160, 230, 160, 22, this.getBaseActivity().getVertexBufferObjectManager());
		rightPanel.setColor(0.8F,0.3F,0.3F);
		attachChild(rightPanel);
		
		mDroidFontDrop = this.getBaseActivity().getResourceUtil().getFont("PixelMplus10-Regular.ttf",14,Color.WHITE);
		textDrop = new Text(165,233,mDroidFontDrop,
				"Block dropped:" + dropBlock + "t", 200,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
		attachChild(textDrop);
		
		spSoundSwitch = this.getBaseActivity().getResourceUtil().getAnimatedSprite("soundswitch.png",2,1);
		spSoundSwitch.setPosition(290, 10);
		spSoundSwitch.setScale(2);
		spSoundSwitch.setCurrentTileIndex(blSound?0:1);
		attachChild(spSoundSwitch);
		// Attached last so that, when visible, it covers the whole camera area over everything
		// else; the buttons are its children, so they hide and show with it.
		pauseBg = new Rectangle(0, 0,
				getBaseActivity().getEngine().getCamera().getWidth(),
				getBaseActivity().getEngine().getCamera().getHeight(),
				getBaseActivity().getVertexBufferObjectManager());
		pauseBg.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		pauseBg.setColor(0, 0, 0);
		pauseBg.setAlpha(0.7F);
		pauseBg.setVisible(false);
		attachChild(pauseBg);

		// Placed inside pauseBg, which sits at (0,0), so their local getX/getY match scene touch
		// coordinates in onSceneTouchEvent.
		spPauseBtnResume = getBaseActivity().getResourceUtil().getAnimatedSprite("stageendbtn.png", 5, 1);
		spPauseBtnResume.setPosition(50, 300);
		spPauseBtnResume.setCurrentTileIndex(3);
		spPauseBtnResume.setVisible(true);
		pauseBg.attachChild(spPauseBtnResume);
		spPauseBtnToTitle = getBaseActivity().getResourceUtil().getAnimatedSprite("stageendbtn.png", 5, 1);
		spPauseBtnToTitle.setPosition(202, 300);
		spPauseBtnToTitle.setCurrentTileIndex(4);
		spPauseBtnToTitle.setVisible(true);
		pauseBg.attachChild(spPauseBtnToTitle);
		mDroidFontPauseBtnRef = this.getBaseActivity().getResourceUtil().getFont("PixelMplus10-Regular.ttf",12,Color.WHITE);
		textPauseBtnRef = new Text(60,360,mDroidFontPauseBtnRef,
				" Resume                  To title",200,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
		textPauseBtnRef.setVisible(true);
		pauseBg.attachChild(textPauseBtnRef);
		
		this.setOnSceneTouchListener(this);
	}

	@Override
	public void prepareSoundAndMusic() {
		// If loading the asset throws, the error is only logged and soundTap is left unassigned.
		try {
			soundTap = SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(),getBaseActivity(), "cursorhard.wav");
		} catch (final IOException e) {
			Log.d("解体発破", "prepareSoundAndMusic():2");
			e.printStackTrace();
			Log.d("解体発破", "prepareSoundAndMusic():3");
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Only the key-down of back or menu is consumed; it toggles the pause overlay, and every
		// other key or action returns false.
		if(e.getAction() == KeyEvent.ACTION_DOWN){
	    	if(( e.getKeyCode() == KeyEvent.KEYCODE_BACK)||( e.getKeyCode() == KeyEvent.KEYCODE_MENU)){
	    		if(isPause){
	    			resumeGame();
	    			return true;
	    		}else if(!isPause){
	    			showMenu();
	    			return true;
	    		}else{
	    			return false;
	    		}
	    	}
	    } else {
	    	return false;
	    } 
		return false;
	}
	/**
	 * ゲーム再開。
	 */
	public void resumeGame() {
		// Does nothing when the overlay is not open, so repeated calls are harmless.
		if(isPause){
			pauseBg.setVisible(false);
			isPause = false;
		}
	}
	/**
	 * メニュー表示。
	 */
	public void showMenu() {
		isPause = true;
		pauseBg.setVisible(true);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {


		// Touches are handled in order: the pause overlay first, then the top-right sound corner,
		// then the stage buttons, so while paused nothing below the overlay reacts.
		boolean rtnVal = true;
		//座標替え用変数
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();

		int nSelectIndexDest = -1;
		// Only ACTION_UP on one of the two pause buttons acts; a tap anywhere else is swallowed,
		// and false is returned.
		if(isPause){
			switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_UP:
				if(crashpoint(x, y,spPauseBtnResume.getX(),spPauseBtnResume.getY(),spPauseBtnResume.getWidth(),spPauseBtnResume.getHeight())){
					soundTapPlay();
					if(isPause){
						resumeGame();
					}
				}else if(crashpoint(x, y,spPauseBtnToTitle.getX(),spPauseBtnToTitle.getY(),spPauseBtnToTitle.getWidth(),spPauseBtnToTitle.getHeight())){
					soundTapPlay();
					TurnTitle();
				}
				break;
			}
			rtnVal = false;
		}else if((x >= 280)&&(y <= 40)){
			// サウンド切り替え
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
				// The corner area x>=280, y<=40 covers the 2x-scaled switch at (290,10); tile 0
				// means on, and the tap sound plays only after turning on. The new setting is
				// saved straight away.
				blSound = !blSound;
				spSoundSwitch.setCurrentTileIndex(blSound?0:1);
				if(blSound){
					soundTapPlay();
				}

				SPUtil.getInstance(getBaseActivity()).setSound(blSound);
			}
			rtnVal = true;
		}else{
			switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_UP:
				// The first button whose bounds contain the point wins, and the cursor jumps there
				// even if that stage is locked.
				for(int i = 0;i<getBtnArray().size();i++){
					AnimatedSprite sp = getBtnArray().get(i);
					if(crashpoint(x, y,sp.getX(),sp.getY(),sp.getWidth(),sp.getHeight())){
						spBtnCursor.setPosition(sp.getX(),sp.getY());
						nSelectIndexDest = i;
						soundTapPlay();
						break;
					}

				}

				// A second tap on the already selected button starts the stage. For example, with
				// index 3 selected, tapping 3 calls NextStage(3,0,0). With 13 selected and
				// unlocked, tapping 13 calls NextStage(13,0,1), so special stages pass their list
				// index with mode 1. A repeat tap on a locked stage does nothing.
				if((nSelectIndex == nSelectIndexDest) &&  (nSelectIndexDest!= -1)){
					nSelectIndex = nSelectIndexDest;
					if((nSelectIndex >= 0) && (nSelectIndex < 12) && (blStageNormalArray[nSelectIndex])){
						soundTapPlay();
						NextStage(nSelectIndex,0,0);
					}else if((nSelectIndex >= 12) && (nSelectIndex < 16) && (blStageSpecialArray[nSelectIndex-12])){
						soundTapPlay();
						NextStage(nSelectIndex,0,1);
					}
				}else if((nSelectIndexDest >= 0) && (nSelectIndexDest < 16)){
					nSelectIndex = nSelectIndexDest;
					showRef(nSelectIndex);
				}
				break;
			}
		}
		return rtnVal;
	}
	/**
	 * The header shows the stored high score, which prints as a float, e.g. "STAGE 3 >>  High
	 * Score 1200.0 pt". Special stages show their unlock threshold instead of a description while
	 * locked. The last line tells whether a second tap will start the stage.
	 */
	public void showRef(int nIndex){
		String str;
		float highScore;
		if(nIndex < 12){
			highScore = SPUtil.getInstance(getBaseActivity()).getStageHighScore(nIndex);
			str = "STAGE " + (nIndex+1) + " >>  High Score " + highScore + " pt \n";
		}else{
			highScore = SPUtil.getInstance(getBaseActivity()).getSpecialStageHighScore(nIndex-12);
			str = "SP STAGE " + (nIndex-12+1) + " >>  High Score " + highScore + " pt \n";
		}
		switch(nIndex){
			case 0:
				str += "Let blasting dismantle the small building\n just on the edge of the town.";
				break;
			case 1:
				str += "Let's dismantle the plant that has\n been closed.";
				break;
			case 2:
				str += "Let's dismantle the medium-sized\n building.";
				break;
			case 3:
				str += "Let's dismantle the school building\n of closed schools.";
				break;
			case 4:
				str += "You have been asked to demolition\n of large buildings.";
				break;
			case 5:
				str += "Please blasting to dismantle\n the steel frame.";
				break;
			case 6:
				str += "Please blasting to dismantle\n the gas station.";
				break;
			case 7:
				str += "Please blasting to dismantle\n the public bath.";
				break;
			case 8:
				str += "Let's dismantle the multi-storey\n car park.";
				break;
			case 9:
				str += "Let's blow up seven double tower.";
				break;
			case 10:
				str += "It is the task of blasting dismantle\n the castle of Japan";
				break;
			case 11:
				str += "At night a star falls, and let\n the demolition of the bridge.";
				break;
			case 12:
				if(!blStageSpecialArray[0]){
					str += "It is unlocked blocks fall reaches 5000t.";
				}else{
					str += "Let's destroy the radio tower.";
				}
				break;
			case 13:
				if(!blStageSpecialArray[1]){
					str += "It is unlocked blocks fall reaches 10000t.";
				}else{
					str += "Let's destroy the giant snowman.";
				}
				break;
			case 14:
				if(!blStageSpecialArray[2]){
					str += "It is unlocked blocks fall reaches 20000t.";
				}else{
					str += "Let's destroy the fake pyramid.";
				}
				break;
			case 15:
				if(!blStageSpecialArray[3]){
					str += "It is unlocked blocks fall reaches 50000t.";
				}else{
					str += "Let's destroy the dinosaur bones\n in the museum.";
				}
				break;

		}
		if(((nIndex < 12) && (blStageNormalArray[nIndex]))||((nIndex >= 12) && (blStageSpecialArray[nIndex-12]))){
			str += "\n< Tap the number button again to start. >";
		}else{
			str += "\n< This stage has not been unlocked. >";
		}
		textRef.setText(str);
	}
	/**
	 * Releases the shared textures and this scene first, then builds MainScene with the given
	 * stage, score and mode, makes it the engine's scene and registers it with the activity.
	 */
	public void NextStage(final int stageNum,double score,int mode){
		ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
		resetAllTexture();
		KeyListenScene sceneNext = new MainScene(getBaseActivity(),stageNum,score,mode);
		getBaseActivity().getEngine().setScene(sceneNext);
        getBaseActivity().appendScene(sceneNext);
	}
	/**
	 * Same teardown order as NextStage, but the next scene is the title scene.
	 */
	public void TurnTitle(){
		ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
		resetAllTexture();
		KeyListenScene sceneTitle = new InitialScene(getBaseActivity());
		getBaseActivity().getEngine().setScene(sceneTitle);
        getBaseActivity().appendScene(sceneTitle);
	}
	
	/*
	 * リソースの解体 
	 */
	public void resetAllTexture() {
		// Detaching is queued on the update thread so the scene graph is not changed during a
		// frame. The field clearing below runs at once on the calling thread, before the detach,
		// so none of these fields may be used after this call.
		this.getBaseActivity().runOnUpdateThread( new Runnable() {
			@Override
			public void run() {
				detachChildren();
				detachSelf();
			}
		});
		/*
		 * リソースの解体
		 * 宣言したリソースは全てリセットする
		 */
		soundTap = null;
		spSoundSwitch = null;
		spBtnCursor =null;
		textRef =null;
		pauseBg =null;
		spPauseBtnResume =null;
		spPauseBtnToTitle =null;
		textPauseBtnRef =null;
		
		mDroidFontTitle =null;
		textTitle =null;
		textTitleSP  =null;
		mDroidFontNum =null;
		underPanel = null;
		mDroidFontRef = null;
		rightPanel=null;
		mDroidFontDrop=null;
		textDrop=null;
		mDroidFontPauseBtnRef=null;
		System.gc();
	}
	/**
	 * Uses a half-open box: the left and top edges count as hits, while the right and bottom edges
	 * do not. For example, with a 64-wide target at x=30, x=30 hits and x=94 misses.
	 */
	public boolean crashpoint(float x, float y, float targetX, float targetY, float targetWidth, float targetHeight){
		if((targetX >x)||((targetX + targetWidth) <= x)||(targetY >y)||((targetY + targetHeight) <= y)){
			return false;
		}else{
			return true;
		}
	}

}
