/*
 * Pins down the numeric rules the end-to-end tests lean on, mostly by calling scene methods,
 * SPUtil and BlockMap directly instead of tapping. The last test still plays each stage, building
 * a fresh scene per try and firing several rows of charges until one clears it.
 */
package biz.zalbetix.ae.BlastingArtEng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void hitTestsCountTheLeftAndTopEdgesOnly() throws Exception {
		Player player = new Player();
		player.tap(160, 240);
		SelectScene select = (SelectScene) player.scene();
		// crashpoint(x, y, left, top, width, height) holds for left <= x < left + width and top <=
		// y < top + height; with 30, 35, 64, 64 that is x from 30 to under 94 and y from 35 to
		// under 99.
		assertTrue(select.crashpoint(30, 35, 30, 35, 64, 64));
		assertTrue(select.crashpoint(93.9f, 98.9f, 30, 35, 64, 64));
		assertFalse(select.crashpoint(94, 50, 30, 35, 64, 64));
		assertFalse(select.crashpoint(50, 99, 30, 35, 64, 64));
		assertFalse(select.crashpoint(29.9f, 50, 30, 35, 64, 64));
		// Opens a stage straight from the select scene, with no taps.
		select.NextStage(0, 0, 0);
		MainScene stage = (MainScene) player.scene();
		assertTrue(stage.crashpoint(64, 352, 64, 352, 64, 32));
		assertFalse(stage.crashpoint(128, 360, 64, 352, 64, 32));
		// A zero width holds no point, not even its own corner.
		assertFalse(stage.crashpoint(64, 352, 64, 352, 0, 32));
	}

	@Test
	public void specialStagesOpenAtTheirExactTonnage() throws Exception {
		// Each row: the saved tons, then the expected tile for special stages 12 to 15; the tons
		// sit exactly on each threshold.
		int[][] expected = {{5000, 1, 0, 0, 0}, {10000, 1, 1, 0, 0}, {20000, 1, 1, 1, 0}, {50000, 1, 1, 1, 1}};
		for (int[] row : expected) {
			Player player = new Player();
			SPUtil.getInstance(player.activity).setDropBlock(row[0]);
			player.tap(160, 240);
			List<AnimatedSprite> buttons = ((SelectScene) player.scene()).getBtnArray();
			for (int j = 0; j < 4; j++) {
				assertEquals(row[0] + " t, special " + j, row[j + 1], buttons.get(12 + j).getCurrentTileIndex());
			}
		}
	}

	@Test
	public void totalScoreAddsBothTablesAndFloorsToOneDecimal() throws Exception {
		SPUtil saved = SPUtil.getInstance(new Player().activity);
		saved.setStageHighScore(0, 12.37f);
		saved.setStageHighScore(11, 1f);
		saved.setStageHighScore(12, 99f);
		saved.setSpecialStageHighScore(3, 0.05f);
		saved.setSpecialStageHighScore(4, 99f);
		// Only normal slots 0-11 and special slots 0-3 count: 12.37 + 1 + 0.05 = 13.42, floored to
		// one decimal gives 13.4; the 99s in slot 12 and special slot 4 are left out.
		assertEquals(13.4f, saved.getStageHighScoreTotal(), 0.0001f);
	}

	@Test
	public void blocksCountAsFallenOnceOneCellLowerOrOffTheScreen() throws Exception {
		Player player = new Player();
		// The world is never stepped, so sprites move only through setPosition.
		BlockMap map = new BlockMap(player.activity, new Scene(), new PhysicsWorld(new Vector2(0, 9.8f), true), 0);
		List<Sprite> blocks = Player.field(map, "blocks");
		List<Sprite> stars = Player.field(map, "stars");
		assertEquals(0, map.getPercent());
		Sprite block = blocks.get(0);
		// 15.9 px lower is not yet fallen; the next 0.1 makes exactly one cell (16) and counts.
		block.setPosition(block.getX(), block.getY() + 15.9f);
		assertEquals(0, map.getPercent());
		block.setPosition(block.getX(), block.getY() + 0.1f);
		blocks.get(1).setPosition(-16.1f, blocks.get(1).getY());
		blocks.get(2).setPosition(320.1f, blocks.get(2).getY());
		// Block 1's right edge is below 0 and block 2 is past 320: three fallen of stage 1's 48
		// blocks gives 300 / 48 = 6 percent and 30 t.
		assertEquals(300 / blocks.size(), map.getPercent());
		assertEquals(0, map.getBonusStar());
		assertEquals(30, map.getDropBlock());
		stars.get(0).setPosition(stars.get(0).getX(), stars.get(0).getY() + 16);
		assertEquals(1, map.getBonusStar());
		// Stars are counted apart from blocks, so a fallen star leaves the percentage as it was.
		assertEquals(300 / blocks.size(), map.getPercent());
	}

	@Test
	public void aStageLeftStandingIsNotClearAndChangesNothing() throws Exception {
		Player player = new Player();
		player.openStage(0);
		player.fire(GameTest.FAR_FROM_BUILDING);
		assertEquals(0, ((BlockMap) player.get("blockmap")).getPercent());
		assertTrue(((Text) player.get("textResult")).getText().toString().contains("TOTAL   0.0 pt"));
		AnimatedSprite message = player.get("spClear");
		assertTrue(message.isVisible());
		assertEquals(1, message.getCurrentTileIndex());
		assertFalse(((Sprite) player.get("spNew")).isVisible());
		assertFalse(((Sprite) player.get("spBtnNext")).isVisible());
		SPUtil saved = SPUtil.getInstance(player.activity);
		assertFalse(saved.getStageUnlocked(1));
		assertEquals(0, saved.getDropBlock());
	}

	@Test
	public void everyStageStandsUntilFiredAndCanBeCleared() throws Exception {
		Player player = new Player();
		// Charges along the building's foot: spacing and offset from its left edge.
		int[][] patterns = {{28, 16}, {32, 0}, {32, 8}, {28, 8}};
		for (int stage = 0; stage < 16; stage++) {
			boolean cleared = false;
			for (int p = 0; p < patterns.length && !cleared; p++) {
				// Stages 12 to 15 run in mode 1; five idle seconds must leave every block and star
				// standing before any charge.
				MainScene scene = new MainScene(player.activity, stage, 0, stage < 12 ? 0 : 1);
				player.activity.getEngine().setScene(scene);
				player.activity.appendScene(scene);
				player.idle(5);
				BlockMap map = player.get("blockmap");
				assertEquals("stage " + stage, 0, map.getPercent());
				assertEquals("stage " + stage, 0, map.getBonusStar());
				float left = 320, right = 0;
				for (Sprite block : Player.<List<Sprite>>field(map, "blocks")) {
					left = Math.min(left, block.getX());
					right = Math.max(right, block.getX() + 16);
				}
				float[] charges = new float[16];
				int n = 0;
				// Up to 8 charges at y 262 from left plus offset, stepping by the spacing while
				// left of the right edge; on stage 1 (left 126.4, right 192.8) pattern 28, 16
				// gives 142.4 and 170.4.
				for (float x = left + patterns[p][1]; x < right && n < 16; x += patterns[p][0]) {
					charges[n++] = x;
					charges[n++] = 262;
				}
				player.fire(java.util.Arrays.copyOf(charges, n));
				// Otherwise the next pattern is tried on a fresh scene; a stage fails only if no
				// pattern reaches 75 percent.
				cleared = map.getPercent() >= 75;
			}
			assertTrue("stage " + stage, cleared);
		}
	}
}
