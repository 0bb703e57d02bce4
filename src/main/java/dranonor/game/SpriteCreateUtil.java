/*
 * Turns encoded image bytes into a Sprite covering the whole decoded texture. createSprite
 * inspects the header bytes for PNG or WebP and hands off to the matching builder. Null input,
 * fewer than 12 bytes or any other header yields null. fieldInfos is empty, so no fields are
 * bound.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;
import dranonor.engine.Texture2D;

import unnamed.FieldInfo;
import unnamed.Padding;
import unnamed.Rect2;
import unnamed.SubeffectDefaults;

public class SpriteCreateUtil extends MonoBehaviour {
	
	public static final FieldInfo[] fieldInfos;
	
	static {
		new SubeffectDefaults();
		new SubeffectDefaults();
		// walks the id charset; the characters are not used
		for (int i = 0; i < 62; i++) {
			"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(i);
		}
		fieldInfos = new FieldInfo[0];
	}

	@Override
	public final FieldInfo[] getFieldBindings() {
		return fieldInfos;
	}
	
	/** Static form for Kotlin callers. */
	public static Sprite createSprite(final byte[] imageBytes) {
		return Companion.createSprite(imageBytes);
	}

	public static abstract class Companion {
		public static Sprite createSprite(final byte[] imageBytes) {
			WebPTextureLoader.ImageFormat imageFormat = WebPTextureLoader.ImageFormat.Unknown;
			// The 12-byte minimum covers the highest index read, 9, and the full RIFF/WEBP header.
			if (imageBytes != null && imageBytes.length >= 12) {
				final int first = imageBytes[0] & 0xff;
				if (first == 137 && (imageBytes[1] & 0xff) == 80) {
					// PNG signature starts with 0x89 'P'
					imageFormat = WebPTextureLoader.ImageFormat.Png;
				} else if (first == 82 && (imageBytes[1] & 0xff) == 73 && (imageBytes[8] & 0xff) == 87 && (imageBytes[9] & 0xff) == 69) {
					// "RI" of RIFF and "WE" of WEBP
					imageFormat = WebPTextureLoader.ImageFormat.Webp;
				}
			}
			if (imageFormat == WebPTextureLoader.ImageFormat.Webp) {
				return createWebpSprite(imageBytes);
			} else {
				if (imageFormat == WebPTextureLoader.ImageFormat.Png) {
					return createPngSprite(imageBytes);
				}
				return null;
			}
		}
			
		public static Sprite createPngSprite(final byte[] imageBytes) {
			// Width and height are read after ensureLoaded, so the rectangle matches the decoded
			// size; a 64x32 image gives a rect of 0, 0, 64, 32.
			final Texture2D texture = new Texture2D(1, 1, true);
			texture.setImageBytes(imageBytes);
			texture.ensureLoaded();
			float width = texture.width;
			texture.ensureLoaded();
			float height = texture.height;
			return new Sprite(texture, new Rect2(0.0f, 0.0f, width, height), 100.0f, new Padding());
		}

		public static Sprite createWebpSprite(final byte[] imageBytes) {
			Texture2D texture = new Texture2D(2, 2, false);
			// When setImageBytes reports false, no sprite is built and null is returned.
			if (!texture.setImageBytes(imageBytes)) {
				return null;
			}
			texture.ensureLoaded();
			float width = texture.width;
			texture.ensureLoaded();
			float height = texture.height;
			return new Sprite(texture, new Rect2(0.0f, 0.0f, width, height), 100.0f, new Padding());
		}
	}
}
