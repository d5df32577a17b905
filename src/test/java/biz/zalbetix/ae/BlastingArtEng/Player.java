package biz.zalbetix.ae.BlastingArtEng;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;

/** Starts the launcher activity afresh and drives it as a user does: taps on the screen, keys. */
class Player {
	final MainActivity activity;

	Player() throws Exception {
		// A new launch: the singletons forget the previous activity, the saved preferences stay.
		setStatic(SPUtil.class, "instance");
		setStatic(ResourceUtil.class, "self");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** A tap at camera coordinates (320 x 480), given to the content view in its own pixels. */
	void tap(float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		float viewX = x * view.getWidth() / 320f;
		float viewY = y * view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
	}

	void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	/** A private field of the running scene. */
	<T> T get(String name) throws Exception {
		return field(scene(), name);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(object);
	}

	private static void setStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	int soundsPlayed() throws Exception {
		return Player.<List<?>>field(shadowOf(activity.getSoundManager().getSoundPool()), "playedSounds").size();
	}

	/** Stage select's button for stage index 0-15. */
	void tapStageButton(int index) {
		if (index < 12) {
			tap(index % 4 * 64 + 62, index / 4 * 64 + 67);
		} else {
			tap((index - 12) * 64 + 62, 284);
		}
	}

	/** From the title: stage select, then two taps on the stage's button. */
	void openStage(int index) {
		tap(160, 240);
		if (index != 0) {
			// The cursor starts on stage 1, so one tap starts it.
			tapStageButton(index);
		}
		tapStageButton(index);
	}

	/** Places charges at the given points, fires them and waits for the result. */
	void fire(float... points) {
		for (int i = 0; i < points.length; i += 2) {
			tap(points[i], points[i + 1]);
		}
		idle(0.5);
		tap(96, 368);
		idle(9);
	}
}
