/*
 * Plays the game end to end the way a user does, through Player: each test starts a new launch,
 * taps at camera coordinates, presses keys, lets time pass, then reads the running scene's fields
 * by name and the saved preferences. The saved preferences outlive a launch, so one test can check
 * what an earlier launch left behind.
 */
package biz.zalbetix.ae.BlastingArtEng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One test a job, each started from the launcher activity and played through the screen. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	// Three charges at the foot of stage 1's building bring it down.
	static final float[] CLEAR_STAGE_1 = {134, 262, 162, 262, 190, 262};
	/**
	 * Stage 1's blocks start at x 126.4 (320 less four blocks of 16.8, halved), so a charge at 20,
	 * 60 lies above and left of the building and firing it drops nothing.
	 */
	static final float[] FAR_FROM_BUILDING = {20, 60};

	@Test
	public void titleTapOpensStageSelectAndBackLeaves() throws Exception {
		Player player = new Player();
		assertTrue(player.scene() instanceof InitialScene);
		player.tap(160, 240);
		assertTrue(player.scene() instanceof SelectScene);
		assertEquals(0, (int) player.get("nSelectIndex"));

		Player again = new Player();
		again.key(KeyEvent.KEYCODE_BACK);
		assertTrue(again.activity.isFinishing());
	}

	@Test
	public void stageSelectShowsProgressAndStartsOnlyUnlockedStages() throws Exception {
		Player player = new Player();
		SPUtil saved = SPUtil.getInstance(player.activity);
		saved.setStageUnlocked(2, true);
		saved.setDropBlock(12000);
		saved.setStageHighScore(2, 80.5f);
		player.tap(160, 240);
		SelectScene select = (SelectScene) player.scene();
		// Tile 1 marks an open button: stage 1, stage 3 unlocked above, and the first two special
		// stages, since 12000 t passes their 5000 t and 10000 t thresholds.
		int[] tiles = {1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0};
		for (int i = 0; i < 16; i++) {
			assertEquals("button " + i, tiles[i], select.getBtnArray().get(i).getCurrentTileIndex());
		}
		// The total is just stage 3's 80.5, the only score set.
		assertEquals("STAGE SELECT <TOTAL:80.5pt>", ((Text) player.get("textTitle")).getText().toString());
		assertEquals("Block dropped:12000t", ((Text) player.get("textDrop")).getText().toString());

		player.tapStageButton(2);
		AnimatedSprite cursor = player.get("spBtnCursor");
		// The cursor moves 64 px a column from x 30, so index 2 sits at 158.
		assertEquals(30 + 128, cursor.getX(), 0);
		String ref = ((Text) player.get("textRef")).getText().toString();
		assertTrue(ref, ref.startsWith("STAGE 3 >>  High Score 80.5 pt"));
		assertTrue(ref, ref.endsWith("< Tap the number button again to start. >"));

		player.tapStageButton(1);
		// Two taps on a locked stage only change the text; no stage starts.
		player.tapStageButton(1);
		assertTrue(((Text) player.get("textRef")).getText().toString().endsWith("< This stage has not been unlocked. >"));
		assertTrue(player.scene() instanceof SelectScene);

		player.tapStageButton(2);
		player.tapStageButton(2);
		assertEquals(2, (int) player.get("stageNum"));
		assertEquals(0, (int) player.get("stageMode"));
	}

	@Test
	public void soundSwitchIsSavedAndSilencesEveryScene() throws Exception {
		Player player = new Player();
		player.tap(160, 240);
		// Baseline of sounds played; across switching off, tapping a stage button and switching
		// back on, exactly one sound must be added.
		int played = player.soundsPlayed();
		player.tap(300, 20);
		assertEquals(1, ((AnimatedSprite) player.get("spSoundSwitch")).getCurrentTileIndex());
		assertFalse(SPUtil.getInstance(player.activity).getSound());
		player.tapStageButton(1);
		player.tap(300, 20);
		assertEquals(0, ((AnimatedSprite) player.get("spSoundSwitch")).getCurrentTileIndex());
		assertTrue(SPUtil.getInstance(player.activity).getSound());
		assertEquals(played + 1, player.soundsPlayed());

		// Sound off again: opening, playing and finishing a stage must add no sound.
		player.tap(300, 20);
		played = player.soundsPlayed();
		player.tapStageButton(0);
		player.tapStageButton(0);
		player.fire(FAR_FROM_BUILDING);
		assertTrue(((Text) player.get("textResult")).isVisible());
		assertEquals(played, player.soundsPlayed());
	}

	@Test
	public void pauseOnStageSelectResumesAndGoesToTitle() throws Exception {
		Player player = new Player();
		player.tap(160, 240);
		Rectangle pause = player.get("pauseBg");
		player.key(KeyEvent.KEYCODE_BACK);
		assertTrue(pause.isVisible());
		// On the pause panel 82, 324 resumes and 234, 324 leaves for the title.
		player.tap(82, 324);
		assertFalse(pause.isVisible());
		player.key(KeyEvent.KEYCODE_MENU);
		assertTrue(pause.isVisible());
		player.tap(234, 324);
		assertTrue(player.scene() instanceof InitialScene);
	}

	@Test
	public void playingStageOneScoresSavesAndUnlocks() throws Exception {
		Player player = new Player();
		player.openStage(0);
		List<Sprite> bombs = player.get("mSpriteBombArray");
		AnimatedSprite fire = player.get("spBtnFire");
		player.tap(150, 200);
		player.idle(0.3);
		// A tap places the current charge with its top-left 16 px above and left of the tap (150,
		// 200 gives 134, 184), and the fire button turns to tile 1.
		assertEquals(134, bombs.get(0).getX(), 0.1);
		assertEquals(184, bombs.get(0).getY(), 0.1);
		assertEquals(1, fire.getCurrentTileIndex());
		// A tap at 224, 368 sends the charge back to its start at 32, 320 and returns the fire
		// button to tile 0.
		player.tap(224, 368);
		player.idle(0.3);
		assertEquals(32, bombs.get(0).getX(), 0);
		assertEquals(320, bombs.get(0).getY(), 0);
		assertEquals(0, fire.getCurrentTileIndex());

		player.fire(CLEAR_STAGE_1);
		BlockMap map = player.get("blockmap");
		int percent = map.getPercent();
		float total = percent + map.getBonusStar() * 10;
		assertTrue("percent " + percent, percent >= 75);
		// The needed 75 pt shows in brackets and each fallen star is worth 10 pt; the total is a
		// float, so it prints with a decimal.
		assertEquals("ARTISTIC QUALITY\n     " + percent + " pt (75pt)\nBONUS   " + map.getBonusStar() * 10 + " pt\nTOTAL   " + total + " pt",
				((Text) player.get("textResult")).getText().toString());
		AnimatedSprite message = player.get("spClear");
		assertTrue(message.isVisible());
		assertEquals(0, message.getCurrentTileIndex());
		assertTrue(((Sprite) player.get("spNew")).isVisible());
		SPUtil saved = SPUtil.getInstance(player.activity);
		// A first clear saves the total as high score, unlocks stage 2 and, starting from zero
		// tons, saves exactly this play's tons.
		assertEquals(total, saved.getStageHighScore(0), 0);
		assertTrue(saved.getStageUnlocked(1));
		assertTrue(map.getDropBlock() > 0);
		assertEquals(map.getDropBlock(), saved.getDropBlock());
	}

	@Test
	public void resultButtonsShareGoNextRetryAndSelect() throws Exception {
		Player player = new Player();
		player.openStage(0);
		player.fire(CLEAR_STAGE_1);
		float score = player.get("stageScore");
		// 160, 398 on the result screen starts the share.
		player.tap(160, 398);
		Intent share = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		SPUtil saved = SPUtil.getInstance(player.activity);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("[STAGE1:" + score + "pt][TOTAL:"
				+ saved.getStageHighScoreTotal() + "pt][DROPS:" + saved.getDropBlock() + "t]"));

		assertTrue(((Sprite) player.get("spBtnNext")).isVisible());
		// On the result screen 234, 324 is Next, shown only after a clear; it opens stage index 1.
		player.tap(234, 324);
		assertEquals(1, (int) player.get("stageNum"));

		player.fire(FAR_FROM_BUILDING);
		assertFalse(((Sprite) player.get("spBtnNext")).isVisible());
		MainScene played = (MainScene) player.scene();
		// 82, 324 retries: a new scene of the same stage with the charges back at their start.
		player.tap(82, 324);
		assertNotSame(played, player.scene());
		assertEquals(1, (int) player.get("stageNum"));
		assertEquals(32, ((List<Sprite>) player.get("mSpriteBombArray")).get(0).getX(), 0);
		assertEquals(0, ((AnimatedSprite) player.get("spBtnFire")).getCurrentTileIndex());

		player.fire(FAR_FROM_BUILDING);
		played = (MainScene) player.scene();
		player.tap(158, 324);
		// 158, 324 goes to stage select, tearing down the played scene so its physicsWorld is
		// null, and the cursor lands on the stage just played.
		assertNull(Player.field(played, "physicsWorld"));
		assertTrue(player.scene() instanceof SelectScene);
		assertEquals(1, (int) player.get("nSelectIndex"));
		assertEquals(30 + 64, ((AnimatedSprite) player.get("spBtnCursor")).getX(), 0);
	}

	@Test
	public void pauseWhilePlacingChargesResumesAndLeaves() throws Exception {
		Player player = new Player();
		player.openStage(0);
		Rectangle pause = player.get("pauseBg");
		player.key(KeyEvent.KEYCODE_BACK);
		assertTrue(pause.isVisible());
		// A tap while paused places no charge; after resuming the same tap moves the charge index
		// to 1.
		player.tap(150, 200);
		assertEquals(0, (int) player.get("nCurrentBombIndex"));
		player.tap(82, 324);
		assertFalse(pause.isVisible());
		player.tap(150, 200);
		assertEquals(1, (int) player.get("nCurrentBombIndex"));

		player.key(KeyEvent.KEYCODE_MENU);
		player.tap(158, 324);
		assertTrue(player.scene() instanceof SelectScene);

		// The cursor is already on stage 1, so one tap starts it; Back then pauses and 234, 324
		// leads to the title.
		player.tapStageButton(0);
		player.key(KeyEvent.KEYCODE_BACK);
		player.tap(234, 324);
		assertTrue(player.scene() instanceof InitialScene);

		player.openStage(0);
		player.tap(150, 200);
		player.tap(96, 368);
		// Once the charges are fired, Menu no longer opens the pause panel.
		player.key(KeyEvent.KEYCODE_MENU);
		assertFalse(((Rectangle) player.get("pauseBg")).isVisible());
	}

	@Test
	public void specialStagePlaysInModeOneAndSavesToItsSlot() throws Exception {
		Player player = new Player();
		SPUtil saved = SPUtil.getInstance(player.activity);
		saved.setDropBlock(5000);
		player.openStage(12);
		assertEquals(1, (int) player.get("stageMode"));
		player.fire(118, 262, 148, 262, 178, 262, 208, 262);
		float score = player.get("stageScore");
		assertTrue("score " + score, score >= 75);
		assertEquals(score, saved.getSpecialStageHighScore(0), 0);
		// A special stage saves into slot stage minus 12 (slot 0 for stage 12) and leaves the
		// normal table and unlocks untouched.
		assertEquals(0, saved.getStageHighScore(12), 0);
		assertFalse(saved.getStageUnlocked(13));
		assertFalse(((Sprite) player.get("spBtnNext")).isVisible());
	}

	@Test
	public void aNewLaunchFindsWhatAnEarlierPlaySaved() throws Exception {
		Player first = new Player();
		first.tap(160, 240);
		// Sound off and stage 1 cleared here; the second launch must find the switch off, stage 2
		// open, the tons and the high score.
		first.tap(300, 20);
		first.tapStageButton(0);
		first.fire(CLEAR_STAGE_1);
		float score = first.get("stageScore");
		int tons = ((BlockMap) first.get("blockmap")).getDropBlock();

		Player second = new Player();
		second.tap(160, 240);
		SelectScene select = (SelectScene) second.scene();
		assertEquals(1, ((AnimatedSprite) second.get("spSoundSwitch")).getCurrentTileIndex());
		assertEquals(1, select.getBtnArray().get(1).getCurrentTileIndex());
		assertEquals("Block dropped:" + tons + "t", ((Text) second.get("textDrop")).getText().toString());
		assertTrue(((Text) second.get("textRef")).getText().toString().startsWith("STAGE 1 >>  High Score " + score + " pt"));
	}
}
