package biz.zalbetix.ae.BlastingArtEng;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Builds a stage: a static ground and the stage's building of loose blocks, with bonus stars, and
 * tells how much of it has fallen.
 */
public class BlockMap {
	private static final int CELL = 16;
	// Blocks stand a little apart: Box2D pushes touching boxes apart, which would topple tall
	// stacks.
	private static final float PITCH = CELL + 0.8f;
	// The ground's top lies a little below y 272, where taps stop placing charges.
	private static final float GROUND_Y = 280;
	private static final float SCREEN_WIDTH = 320;
	private static final int TONS_PER_BLOCK = 10;

	// One layout a stage, rows from top to bottom, the last row on the ground: '#' a block, '*' a
	// bonus star, anything else empty. 0-11 normal stages, 12-15 special stages.
	private static final String[][] STAGES = {
		{ // small building
			".*",
			"####",
			"####",
			"####",
			"####",
			"####",
			"####",
			"####",
			"####",
			"####",
			"####",
			"####",
			"####",
		},
		{ // plant
			"*",
			"##",
			"##..........*",
			"##.........##",
			"##.........##",
			"##.........##",
			"##.........##",
			"##.#######.##",
			"##.#######.##",
			"##.#######.##",
			"##.#######.##",
			"##.#######.##",
			"##.#######.##",
			"##.#######.##",
		},
		{ // medium building
			"...**",
			"########",
			"########",
			"########",
			"########",
			"########",
			"########",
			"########",
			"########",
			"########",
			"########",
			"########",
			"########",
		},
		{ // school
			"....*",
			"....##",
			"....##",
			"....##",
			"....##",
			"##########",
			"##########",
			"##########",
			"##########",
			"##########",
			"##########",
			"##########",
			"##########",
			"##########",
		},
		{ // large building
			"*..........*",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
		},
		{ // steel frame
			"*.....*.....*",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#",
		},
		{ // gas station
			"*",
			"##",
			"##",
			"##",
			"##..........*",
			"##.....######",
			"##.....######",
			"##.....######",
			"##.....######",
			"##.....######",
			"##.....######",
			"##.#.#.######",
			"##.#.#.######",
			"##.#.#.######",
		},
		{ // public bath
			".*",
			"##",
			"##",
			"##",
			"##",
			"##",
			"##.########",
			"##.########",
			"##.########",
			"##.########",
			"##.########",
			"##.########",
			"##.########",
			"##.########",
			"##.########",
		},
		{ // car park
			".....**",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
			"############",
		},
		{ // double tower
			"*..........*",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
			"####....####",
		},
		{ // castle
			"......**",
			"......##",
			"......##",
			".....####",
			".....####",
			".....####",
			"...########",
			"...########",
			"...########",
			"...########",
			"##############",
			"##############",
			"##############",
			"##############",
		},
		{ // bridge
			".*........*",
			"###......###",
			"###......###",
			"###......###",
			"###......###",
			"###......###",
			"###......###",
			"###......###",
			"###......###",
			"###......###",
			"############",
			"############",
			"############",
			"############",
		},
		{ // radio tower
			"..**",
			"..##",
			"..##",
			"..##",
			"..##",
			".####",
			".####",
			".####",
			".####",
			"######",
			"######",
			"######",
			"######",
			"######",
			"######",
		},
		{ // snowman
			".....**",
			".....##",
			"....####",
			"....####",
			"....####",
			"....####",
			"...######",
			"..########",
			".##########",
			".##########",
			"############",
			"############",
			"############",
			"############",
		},
		{ // pyramid
			".....**",
			".....##",
			".....##",
			"....####",
			"....####",
			"...######",
			"...######",
			"..########",
			"..########",
			".##########",
			".##########",
			"############",
			"############",
		},
		{ // dinosaur bones
			"................*",
			"................#",
			"..............#.#",
			"............#.#.#",
			"..........#.#.#.#",
			"........#.#.#.#.#",
			"......#.#.#.#.#.#",
			"....#.#.#.#.#.#.#",
			"....#.#.#.#.#.#.#",
			"..#.#.#.#.#.#.#.#",
			"..#.#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#.#.#",
			"#.#.#.#.#.#.#.#.#",
		},
	};

	private ArrayList<Sprite> blocks = new ArrayList<Sprite>();
	private ArrayList<Sprite> stars = new ArrayList<Sprite>();

	public BlockMap(MultiSceneActivity activity, Scene scene, PhysicsWorld physicsWorld, int stageNum) {
		Rectangle ground = new Rectangle(0, GROUND_Y, SCREEN_WIDTH, 40, activity.getVertexBufferObjectManager());
		ground.setColor(0.4f, 0.3f, 0.2f);
		PhysicsFactory.createBoxBody(physicsWorld, ground, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0, 0, 1));
		scene.attachChild(ground);

		String[] rows = STAGES[stageNum];
		int width = 0;
		for (String row : rows) {
			width = Math.max(width, row.length());
		}
		float left = (SCREEN_WIDTH - width * PITCH) / 2;
		FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.8f);
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < rows[i].length(); j++) {
				char cell = rows[i].charAt(j);
				if (cell != '#' && cell != '*') {
					continue;
				}
				Sprite sprite = activity.getResourceUtil().getSprite(cell == '#' ? "block.png" : "star.png");
				sprite.setPosition(left + j * PITCH, GROUND_Y - (rows.length - i) * PITCH);
				// The start height, for telling whether it has fallen.
				sprite.setUserData(sprite.getY());
				physicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite,
						PhysicsFactory.createBoxBody(physicsWorld, sprite, BodyDef.BodyType.DynamicBody, fixtureDef)));
				scene.attachChild(sprite);
				(cell == '#' ? blocks : stars).add(sprite);
			}
		}
	}

	/**
	 * Fallen: its top is now at least one cell lower than at the start, or it has left the screen.
	 */
	private static int countFallen(ArrayList<Sprite> sprites) {
		int fallen = 0;
		for (Sprite sprite : sprites) {
			if (sprite.getY() >= (Float) sprite.getUserData() + CELL || sprite.getX() + CELL < 0 || sprite.getX() > SCREEN_WIDTH) {
				fallen++;
			}
		}
		return fallen;
	}

	/** Whole-number percentage of the stage's blocks that have fallen. */
	public int getPercent() {
		return countFallen(blocks) * 100 / blocks.size();
	}

	public int getBonusStar() {
		return countFallen(stars);
	}

	/** Tons dropped this play. */
	public int getDropBlock() {
		return countFallen(blocks) * TONS_PER_BLOCK;
	}
}
