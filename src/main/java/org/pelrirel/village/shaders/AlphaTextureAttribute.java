/*
 * Registers a texture attribute type for alpha masks and ORs its bit into TextureAttribute.Mask,
 * which the TextureAttribute constructor checks, so the static block must run after the register
 * call. IOShaderProvider sends materials that carry it to BackgroundShader.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

public class AlphaTextureAttribute extends TextureAttribute
{

	public static final String ALPHA_TEXTURE_ALIAS = "AlphaTexture";
	public static final long ALPHA_TEXTURE = Attribute.register(ALPHA_TEXTURE_ALIAS);

	static
	{;
		Mask |= ALPHA_TEXTURE;
	}

	public AlphaTextureAttribute(final Texture texture)
	{
		super(ALPHA_TEXTURE, texture);
	}

	public static AlphaTextureAttribute createAlphaMask(final Texture texture)
	{
		return new AlphaTextureAttribute(texture);
	}
}
