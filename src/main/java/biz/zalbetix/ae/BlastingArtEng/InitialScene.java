/*
 * Shows a blue title screen with a "TAP TO START" label and, when a finger lifts anywhere, plays a
 * tap sound if the saved setting allows, unloads every cached texture and gives the engine a new
 * stage select. The base constructor calls prepareSoundAndMusic before init runs here, so soundTap
 * is set up before the touch listener exists.
 */
package biz.zalbetix.ae.BlastingArtEng;

import android.graphics.Color;
import android.view.KeyEvent;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

/**
 * Title screen. A tap opens stage select; Back is left to the activity.
 */
public class InitialScene extends KeyListenScene implements IOnSceneTouchListener {
	private Sound soundTap;

	public InitialScene(MultiSceneActivity baseActivity) {
		super(baseActivity);
		init();
	}

	@Override
	public void init() {
		setBackground(new Background(0.1f, 0.5f, 0.8f));
		// The label sits at a fixed 90, 220 instead of going through placeToCenterX; 200 is how
		// many characters the Text can hold.
		Text textStart = new Text(90, 220, getBaseActivity().getResourceUtil().getFont("PixelMplus10-Regular.ttf", 24, Color.WHITE),
				"TAP TO START", 200, new TextOptions(HorizontalAlign.CENTER), getBaseActivity().getVertexBufferObjectManager());
		attachChild(textStart);
		setOnSceneTouchListener(this);
	}

	@Override
	public void prepareSoundAndMusic() {
		try {
			// On IOException the failure is only printed and soundTap stays null.
			soundTap = SoundFactory.createSoundFromAsset(getBaseActivity().getSoundManager(), getBaseActivity(), "cursorhard.wav");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only the lift acts, so one down-and-up pair opens stage select once; returning true
		// consumes the down as well.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if (SPUtil.getInstance(getBaseActivity()).getSound()) {
				soundTap.play();
			}
			// The pool is emptied before SelectScene is built, so the select screen loads its
			// images into an empty pool.
			ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
			getBaseActivity().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					detachChildren();
					detachSelf();
				}
			});
			// Index 0 puts the select cursor on stage 1.
			KeyListenScene scene = new SelectScene(getBaseActivity(), 0);
			getBaseActivity().getEngine().setScene(scene);
			// Recording it as running is what sends later keys to it through MainActivity.
			getBaseActivity().appendScene(scene);
		}
		return true;
	}
}
