/*
 * Stores game settings and progress in one private SharedPreferences file, reached through a
 * singleton that is created on first use. The constructor fills the static preference and editor
 * fields, so getInstance must run before any accessor is called. Each setter writes one key
 * through the shared editor and commits it at once. Per-stage values use a key made of a prefix
 * followed by the stage number.
 */
package biz.zalbetix.ae.BlastingArtEng;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
	private static SharedPreferences settings;
	private static SharedPreferences.Editor editor;
	private static SPUtil instance;

	/**
	 * Synchronized so that two threads cannot both see null and build two instances. The context
	 * from the first call is the one kept; later contexts are ignored.
	 */
	public static synchronized SPUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SPUtil(context);
		}
		return instance;
	}

	private SPUtil(Context context) {
		settings = context.getSharedPreferences("shrared_preference_1.0", Context.MODE_PRIVATE);
		editor = settings.edit();
	}
	
	public int getHighScore() {
		return settings.getInt("highScore", 0);
	}
	
	public void setHighScore(int value) {
		editor.putInt("highScore", value);
		editor.commit();
	}
	
	public int getHighStage() {
		return settings.getInt("highStage", 0);
	}
	
	public void setHighStage(int value) {
		editor.putInt("highStage", value);
		editor.commit();
	}
	
	public int getArrowIndex() {
		return settings.getInt("arrowIndex", 0);
	}
	
	public void setArrowIndex(int value) {
		editor.putInt("arrowIndex", value);
		editor.commit();
	}
	
	/**
	 * The default of true means sound counts as on until false is stored.
	 */
	public boolean getSound() {
		return settings.getBoolean("logSound", true);
	}
	
	public void setSound(boolean value) {
		editor.putBoolean("logSound", value);
		editor.commit();
	}

	/**
	 * For stage 3 the key is "stageUnlocked3". A stage that was never set reads as locked.
	 */
	public boolean getStageUnlocked(int stage) {
		String key;
		key = "stageUnlocked" + String.valueOf(stage);
		return settings.getBoolean(key, false);
	}

	public void setStageUnlocked(int stage,boolean value) {
		String key;
		key = "stageUnlocked" + String.valueOf(stage);
		editor.putBoolean(key, value);
		editor.commit();
	}
	public boolean getSpecialStageUnlocked(int stage) {
		String key;
		key = "stageSpecialUnlocked" + String.valueOf(stage);
		return settings.getBoolean(key, false);
	}

	public void setSpecialStageUnlocked(int stage,boolean value) {
		String key;
		key = "stageSpecialUnlocked" + String.valueOf(stage);
		editor.putBoolean(key, value);
		editor.commit();
	}

	public float getStageHighScore(int stage) {
		String key;
		key = "stageHighScore" + String.valueOf(stage);
		return settings.getFloat(key, 0.0F);
	}

	public void setStageHighScore(int stage,float value) {
		String key;
		key = "stageHighScore" + String.valueOf(stage);
		editor.putFloat(key, value);
		editor.commit();
	}
	public float getSpecialStageHighScore(int stage) {
		String key;
		key = "stageSpecialHighScore" + String.valueOf(stage);
		return settings.getFloat(key, 0.0F);
	}

	public void setSpecialStageHighScore(int stage,float value) {
		String key;
		key = "stageSpecialHighScore" + String.valueOf(stage);
		editor.putFloat(key, value);
		editor.commit();
	}
	/**
	 * Adds stages 0 to 11 and special stages 0 to 3, with unset stages counting as 0. For example,
	 * a sum of 12.37 becomes floor(123.7) = 123, which gives 12.3.
	 */
	public float getStageHighScoreTotal(){
		float flTotal = 0;
		for(int i = 0; i < 12; i++){
			flTotal += this.getStageHighScore(i);
		}
		for(int i = 0; i < 4; i++){
			flTotal += this.getSpecialStageHighScore(i);
		}

		// rounded down to one decimal place
		return (float)Math.floor(flTotal * 10) / 10.0F;
	}

	/**
	 * Returns 0 if no dropBlock value has been stored yet.
	 */
	public int getDropBlock() {
		return settings.getInt("dropBlock", 0);
	}

	public void setDropBlock(int value) {
		editor.putInt("dropBlock", value);
		editor.commit();
	}

}
