/*
 * Chooses the shader for each renderable. Materials with an alpha mask always get one shared
 * BackgroundShader. Otherwise the renderable's suggested shader is used, then the first cached
 * shader that accepts it, and failing those a newly created one. Default shaders are configured
 * for 25 bones, one directional light and no point lights, and on version 23 an IODefaultShader is
 * created instead.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.utils.DefaultShaderProvider;

public class IOShaderProvider extends DefaultShaderProvider
{
	public static final int MAX_DIRECTIONAL_LIGHTS = 1;
	public static final int MAX_POINT_LIGHTS = 0;
	public static final int MAX_BONES = 25;

	private BackgroundShader backgroundShader;

	{
		config.numBones = MAX_BONES;
		config.numPointLights = MAX_POINT_LIGHTS;
		config.numDirectionalLights = MAX_DIRECTIONAL_LIGHTS;

		// One shared instance, initialised once; it is kept outside shaders, so the lookup loop
		// never reaches it and dispose releases it separately.
		backgroundShader = new BackgroundShader( );
		backgroundShader.init( );
	}

	@Override
	public Shader createShader( Renderable renderable )
	{
		if (Gdx.app.getVersion() == 23)
		{
			Gdx.app.log("createShader", "IODefaultShader created");
			return new IODefaultShader( renderable, config );
		}

		return super.createShader( renderable );
	}

	@Override
	public Shader getShader( Renderable renderable )
	{
		if( renderable.material.has(AlphaTextureAttribute.ALPHA_TEXTURE) )
		{
			return backgroundShader;
		}

		Shader suggestedShader = renderable.shader;

		if( suggestedShader != null && suggestedShader.canRender( renderable ) )
		{
			return suggestedShader;
		}

		// A shader whose canRender throws is logged and skipped, and the search moves on.
		for( Shader shader : shaders )
		{
			try
			{
				if( shader.canRender( renderable ) ) return shader;
			}
			catch( Exception e )
			{
				e.printStackTrace( );
			}
		}

		// New shaders are initialised before caching, and super.dispose releases them.
		Shader shader = createShader( renderable );
		shader.init( );
		shaders.add( shader );
		return shader;
	}

	@Override
	public void dispose( )
	{
		backgroundShader.dispose( );
		super.dispose( );
	}
}
