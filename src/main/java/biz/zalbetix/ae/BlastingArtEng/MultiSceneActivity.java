package biz.zalbetix.ae.BlastingArtEng;

import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * A game activity whose scenes change: each new scene is recorded by appendScene as the one that
 * now runs.
 */
public abstract class MultiSceneActivity extends SimpleBaseGameActivity {
	private KeyListenScene runningScene;

	public ResourceUtil getResourceUtil() {
		return ResourceUtil.getInstance(this);
	}

	public void appendScene(KeyListenScene scene) {
		runningScene = scene;
	}

	public KeyListenScene getRunningScene() {
		return runningScene;
	}
}
