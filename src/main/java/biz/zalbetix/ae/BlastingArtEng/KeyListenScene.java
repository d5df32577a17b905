package biz.zalbetix.ae.BlastingArtEng;

import android.view.KeyEvent;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;

/**
 * Base of every screen. The constructor loads the scene's sounds; the subclass builds the rest in
 * init(). Key events reach the running scene through dispatchKeyEvent.
 */
public abstract class KeyListenScene extends Scene {
	private MultiSceneActivity baseActivity;

	public KeyListenScene(MultiSceneActivity baseActivity) {
		super();
		this.baseActivity = baseActivity;
		prepareSoundAndMusic();
	}

	public MultiSceneActivity getBaseActivity() {
		return baseActivity;
	}

	public abstract void init();

	public abstract void prepareSoundAndMusic();

	public abstract boolean dispatchKeyEvent(KeyEvent e);

	/**
	 * Puts the shape at y, centred on the camera's width.
	 */
	public void placeToCenterX(RectangularShape shape, float y) {
		shape.setPosition(baseActivity.getEngine().getCamera().getWidth() / 2.0f - shape.getWidth() / 2.0f, y);
	}
}
