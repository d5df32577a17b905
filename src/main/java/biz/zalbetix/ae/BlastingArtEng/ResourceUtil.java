/*
 * Turns asset names into AndEngine sprites, animated sprites and fonts, with static pools shared
 * by every caller. A sprite request looks up its region by key; on a miss loadTexture reads the
 * asset, loads it and records the texture in texturePool, and the new region is cached.
 * resetAllTexture unloads that pool and empties both region maps. Fonts bypass the pools: each
 * getFont call builds and loads a new 512 x 512 font texture.
 */
package biz.zalbetix.ae.BlastingArtEng;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Makes sprites and fonts from the assets. Each image is loaded once and kept until
 * resetAllTexture. Only the first caller's activity is used.
 */
public class ResourceUtil {
	private static ResourceUtil self;
	private static MultiSceneActivity gameActivity;
	private static ArrayList<BitmapTexture> texturePool = new ArrayList<BitmapTexture>();
	private static HashMap<String, TextureRegion> textureRegionPool = new HashMap<String, TextureRegion>();
	private static HashMap<String, TiledTextureRegion> tiledTextureRegionPool = new HashMap<String, TiledTextureRegion>();

	private ResourceUtil() {
	}

	/**
	 * Synchronized so two threads can't each create an instance.
	 */
	public static synchronized ResourceUtil getInstance(MultiSceneActivity gameActivity) {
		if (self == null) {
			self = new ResourceUtil();
			ResourceUtil.gameActivity = gameActivity;
		}
		return self;
	}

	public Sprite getSprite(String fileName) {
		TextureRegion region = textureRegionPool.get(fileName);
		if (region == null) {
			region = TextureRegionFactory.extractFromTexture(loadTexture(fileName));
			textureRegionPool.put(fileName, region);
		}
		return new Sprite(0, 0, region, gameActivity.getVertexBufferObjectManager());
	}

	public AnimatedSprite getAnimatedSprite(String fileName, int column, int row) {
		// The grid is part of the key, so one file cut two ways, e.g. "a.png" as 2 x 1 and 4 x 1,
		// gets keys "a.png2x1" and "a.png4x1" and two separate regions.
		String key = fileName + column + "x" + row;
		TiledTextureRegion region = tiledTextureRegionPool.get(key);
		if (region == null) {
			// Plain and tiled requests never share a texture: this miss loads the file again even
			// if getSprite already holds it.
			region = TextureRegionFactory.extractTiledFromTexture(loadTexture(fileName), column, row);
			tiledTextureRegionPool.put(key, region);
		}
		return new AnimatedSprite(0, 0, region, gameActivity.getVertexBufferObjectManager());
	}

	public Font getFont(String fileName, int size, int color) {
		Font font = FontFactory.createFromAsset(gameActivity.getFontManager(), gameActivity.getTextureManager(), 512, 512,
				gameActivity.getAssets(), fileName, size, true, color);
		font.load();
		return font;
	}

	private BitmapTexture loadTexture(final String fileName) {
		try {
			BitmapTexture texture = new BitmapTexture(gameActivity.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return gameActivity.getAssets().open(fileName);
				}
			});
			texture.load();
			// Pooling the texture is what lets resetAllTexture unload it later.
			texturePool.add(texture);
			return texture;
		} catch (IOException e) {
			// Rethrown unchecked, so getSprite and getAnimatedSprite callers need no try.
			throw new IllegalStateException("Cannot load " + fileName, e);
		}
	}

	/**
	 * Unloads every texture and forgets the regions, so the next scene loads what it uses anew.
	 */
	public void resetAllTexture() {
		for (BitmapTexture texture : texturePool) {
			texture.unload();
		}
		texturePool.clear();
		// Clearing the maps matters: a cached region would otherwise point at a texture that was
		// just unloaded.
		textureRegionPool.clear();
		tiledTextureRegionPool.clear();
	}
}
