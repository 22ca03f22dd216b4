// Stand-in for the AndEngine engine API (no GL): a BMFont (.fnt, text format) font opened from assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

/**
 * Reads from the .fnt file (lines of a tag followed by key=value pairs, values may be "quoted"):
 * "common lineHeight=N ..." (required), "page id=N file=\"x.png\"" (the page PNG, relative to the .fnt's folder;
 * its size comes from its header) and "char id=N ... xadvance=N". Other lines and keys are ignored.
 * A character that is not listed measures as the space's xadvance (0 without a space).
 * A missing .fnt or page image, or a .fnt without lineHeight, throws an UncheckedIOException.
 */
public class BitmapFont implements IFont {
	private final float mLineHeight;
	private final Map<Integer, Integer> mXAdvances = new HashMap<>();
	private final List<BitmapTextureAtlas> mPages = new ArrayList<>();

	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) {
		this(pTextureManager, pAssetManager, pAssetPath, TextureOptions.BILINEAR);
	}

	/** pAssetPath is the full asset path, e.g. "font/font24.fnt". */
	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath,
			final TextureOptions pTextureOptions) {
		final int slash = pAssetPath.lastIndexOf('/');
		final String folder = slash < 0 ? "" : pAssetPath.substring(0, slash + 1);
		Float lineHeight = null;
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(pAssetManager.open(pAssetPath), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				final List<String> tokens = tokenize(line);
				if (tokens.isEmpty()) {
					continue;
				}
				final Map<String, String> values = keyValues(tokens);
				switch (tokens.get(0)) {
				case "common":
					if (values.containsKey("lineHeight")) {
						lineHeight = Float.parseFloat(values.get("lineHeight"));
					}
					break;
				case "page":
					final AssetBitmapTextureAtlasSource page = AssetBitmapTextureAtlasSource.read(pAssetManager,
							folder + values.get("file"));
					mPages.add(new BitmapTextureAtlas(pTextureManager, page.getTextureWidth(), page.getTextureHeight(),
							pTextureOptions));
					break;
				case "char":
					if (values.containsKey("id") && values.containsKey("xadvance")) {
						mXAdvances.put(Integer.parseInt(values.get("id")), Integer.parseInt(values.get("xadvance")));
					}
					break;
				default:
					break;
				}
			}
		} catch (final IOException e) {
			throw new UncheckedIOException("Cannot load bitmap font " + pAssetPath, e);
		} catch (final NumberFormatException e) {
			throw new UncheckedIOException("Cannot load bitmap font " + pAssetPath, new IOException(e));
		}
		if (lineHeight == null) {
			throw new UncheckedIOException("Cannot load bitmap font " + pAssetPath,
					new IOException("no \"common lineHeight=\" line"));
		}
		mLineHeight = lineHeight;
	}

	@Override
	public float getLineHeight() {
		return mLineHeight;
	}

	@Override
	public float measureText(final CharSequence pText) {
		// An unlisted character measures as the space in this stub, unlike AndEngine, whose
		// BitmapFont throws LetterNotFoundException for it.
		final int fallback = mXAdvances.getOrDefault((int) ' ', 0);
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			// The width here is a plain sum of xadvance values, unlike AndEngine's
			// FontUtils.measureText, which adds kerning and ends on the last letter's offset plus
			// width.
			width += mXAdvances.getOrDefault((int) pText.charAt(i), fallback);
		}
		return width;
	}

	/** Loads the page textures through the TextureManager. */
	@Override
	public void load() {
		for (final BitmapTextureAtlas page : mPages) {
			page.load();
		}
	}

	/** Splits on blanks, keeping "quoted values" (with their blanks) whole and dropping the quotes. */
	private static List<String> tokenize(final String pLine) {
		final List<String> tokens = new ArrayList<>();
		final StringBuilder token = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < pLine.length(); i++) {
			final char c = pLine.charAt(i);
			if (c == '"') {
				quoted = !quoted;
			} else if (!quoted && Character.isWhitespace(c)) {
				if (token.length() > 0) {
					tokens.add(token.toString());
					token.setLength(0);
				}
			} else {
				token.append(c);
			}
		}
		if (token.length() > 0) {
			tokens.add(token.toString());
		}
		return tokens;
	}

	private static Map<String, String> keyValues(final List<String> pTokens) {
		final Map<String, String> values = new HashMap<>();
		for (final String token : pTokens.subList(1, pTokens.size())) {
			final int equals = token.indexOf('=');
			if (equals > 0) {
				values.put(token.substring(0, equals), token.substring(equals + 1));
			}
		}
		return values;
	}
}
