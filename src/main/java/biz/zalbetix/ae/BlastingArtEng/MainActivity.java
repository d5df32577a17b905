/*
 * Launches the game on a fixed portrait 320 x 480 camera, scaled to keep that ratio, with sound
 * enabled, and opens on the title scene.
 */
package biz.zalbetix.ae.BlastingArtEng;

import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;

public class MainActivity extends MultiSceneActivity {
	private static final int CAMERA_WIDTH = 320;
	private static final int CAMERA_HEIGHT = 480;

	@Override
	public EngineOptions onCreateEngineOptions() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Scenes load their sounds through the engine's sound manager, which needs this switched
		// on.
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	/**
	 * Nothing loads here: each scene loads its own images, fonts and sounds when it needs them.
	 */
	@Override
	protected void onCreateResources() {
	}

	@Override
	protected Scene onCreateScene() {
		KeyListenScene scene = new InitialScene(this);
		// Recorded before returning, so the very first key already has a running scene to go to.
		appendScene(scene);
		return scene;
	}

	/**
	 * The running scene sees each key first; what it leaves unhandled goes to the activity, so
	 * Back on the title closes the app.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		if (getRunningScene().dispatchKeyEvent(e)) {
			return true;
		}
		return super.dispatchKeyEvent(e);
	}
}
