// Stand-in for the AndEngine TexturePacker extension API: reads a texture pack XML from assets.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

/*
 * Pack format read here (one plain XML form, written for this stand-in; assets/<base path><pack>.xml):
 *
 *   <texturepack file="hero.png">
 *     <region name="body.png" x="0" y="0" width="32" height="48"/>
 *   </texturepack>
 *
 * - file: the atlas image (PNG), relative to the same base path; its size is read from the PNG header.
 * - region: name = source name the code looks the region up by; x, y, width, height = integer rectangle in the
 *   atlas image.
 * - Other elements and attributes are ignored. A missing XML or atlas image, a missing attribute or a number that
 *   is not an integer throws TexturePackParseException.
 */

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	/** pAssetBasePath is prefixed to the XML path and to the atlas image named inside it, e.g. "gfx/". */
	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath)
			throws TexturePackParseException {
		final String xmlPath = mAssetBasePath + pAssetPath;
		final Element root;
		try (InputStream in = pAssetManager.open(xmlPath)) {
			final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			root = document.getDocumentElement();
		} catch (final Exception e) {
			throw new TexturePackParseException("Cannot read texture pack " + xmlPath, e);
		}
		final String imagePath = mAssetBasePath + attribute(root, "file", xmlPath);
		final AssetBitmapTextureAtlasSource image;
		try {
			image = AssetBitmapTextureAtlasSource.read(pAssetManager, imagePath);
		} catch (final IOException e) {
			throw new TexturePackParseException(xmlPath + ": cannot read its atlas image " + imagePath, e);
		}
		// The options here are always bilinear with premultiplied alpha, unlike AndEngine's pack
		// parser, which reads the filters, wrapping and premultiplication from the pack's
		// attributes.
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(mTextureManager, image.getTextureWidth(),
				image.getTextureHeight(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final NodeList regions = root.getElementsByTagName("region");
		for (int i = 0; i < regions.getLength(); i++) {
			final Element region = (Element) regions.item(i);
			final String name = attribute(region, "name", xmlPath);
			final int x = intAttribute(region, "x", xmlPath);
			final int y = intAttribute(region, "y", xmlPath);
			final int width = intAttribute(region, "width", xmlPath);
			final int height = intAttribute(region, "height", xmlPath);
			library.add(name, new TexturePackerTextureRegion(texture, x, y, width, height));
		}
		return new TexturePack(texture, library);
	}

	private static String attribute(final Element pElement, final String pName, final String pXmlPath)
			throws TexturePackParseException {
		if (!pElement.hasAttribute(pName)) {
			throw new TexturePackParseException(pXmlPath + ": <" + pElement.getTagName() + "> lacks " + pName);
		}
		return pElement.getAttribute(pName);
	}

	private static int intAttribute(final Element pElement, final String pName, final String pXmlPath)
			throws TexturePackParseException {
		final String value = attribute(pElement, pName, pXmlPath);
		try {
			return Integer.parseInt(value.trim());
		} catch (final NumberFormatException e) {
			throw new TexturePackParseException(pXmlPath + ": " + pName + "=\"" + value + "\" is not an integer", e);
		}
	}
}
