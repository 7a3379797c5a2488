/*
 * Draws renderables whose material carries an alpha mask, passing their diffuse texture and mask
 * to a GLSL pair read through ZipFileHandle. init compiles the program and caches its uniform
 * locations. begin binds the program and sets the projection, depth, culling and blending state.
 * render sets the world matrix, binds both textures and draws the mesh part, and end unbinds the
 * program. When the view type is 101, no program is built, and begin, render and end then return
 * without drawing.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.util.ZipFileHandle;

public class BackgroundShader implements Shader {

	/**
	 * Uniform locations cached by init; they mean nothing until init has built the program.
	 */
	private int u_projTrans;
	private int u_worldTrans;
	private int u_texture;
	private int u_mask;

	private ShaderProgram program;

	@Override
	public void init( )
	{
		if( IOVillage.getViewType( ) == 101 )
		{
			return;
		}

		// The sources are read through IOVillage.getInputStream, not from the internal assets
		// folder.
		FileHandle vertex = new ZipFileHandle( "village/background_masks/bg_vert.glsl" );
		FileHandle fragment = new ZipFileHandle( "village/background_masks/bg_frag.glsl" );

		final String vert = vertex.readString( );
		final String frag = fragment.readString( );

		program = new ShaderProgram( vert, frag );

		// A failed compile throws with the GLSL compiler log as its message.
		if( !program.isCompiled( ) )
		{
			throw new RuntimeException( program.getLog( ) );
		}

		// The projection-view matrix is looked up as u_projViewTrans and the texture as u_Texture,
		// so the GLSL must declare these exact names.
		u_projTrans = program.getUniformLocation( "u_projViewTrans" );
		u_worldTrans = program.getUniformLocation( "u_worldTrans" );
		u_texture = program.getUniformLocation( "u_Texture" );
		u_mask = program.getUniformLocation( "u_mask" );
	}

	@Override
	public void dispose( )
	{
		// Null when init returned early or was never called.
		if( program != null )
		{
			program.dispose( );
		}
	}

	@Override
	public void begin( Camera camera, RenderContext context )
	{
		if( program == null )
		{
			return;
		}

		// Uniforms set here and in render only apply while the program is bound, so begin must
		// come before render.
		program.begin( );

		program.setUniformMatrix( u_projTrans, camera.combined, false);
		// Depth passes for nearer or equal fragments over the full 0..1 range, and blending is
		// source-alpha over destination.
		context.setDepthTest( GL20.GL_LEQUAL, 0, 1);
		context.setCullFace( GL20.GL_BACK);
		context.setBlending( true, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void end( )
	{
		if( program != null )
		{
			program.end( );
		}
	}

	@Override
	public void render( Renderable renderable )
	{
		if( program == null )
		{
			return;
		}

		program.setUniformMatrix( u_worldTrans, renderable.worldTransform, false);

		// The diffuse texture is bound to unit 1, the alpha mask to unit 2
		if( renderable.material.has( TextureAttribute.Diffuse ) )
		{
			TextureDescriptor<Texture> description = ( ( TextureAttribute )renderable.material.get( TextureAttribute.Diffuse ) ).textureDescription;
			description.texture.bind( 1 );
			program.setUniformi( u_texture, 1 );
		}

		if( renderable.material.has( AlphaTextureAttribute.ALPHA_TEXTURE ) )
		{
			TextureDescriptor<Texture> description = ( ( TextureAttribute )renderable.material.get( AlphaTextureAttribute.ALPHA_TEXTURE ) ).textureDescription;
			description.texture.bind( 2 );
			program.setUniformi( u_mask, 2 );
		}

		MeshPart meshPart = renderable.meshPart;

		boolean compressed = true;

		ShaderProgram currentProgram;

		currentProgram = program;

		// The last argument is Mesh.render's autoBind flag: true binds the mesh's vertex
		// attributes to this program for the draw and unbinds them afterwards.
		meshPart.mesh.render(currentProgram, meshPart.primitiveType, meshPart.offset, meshPart.size, compressed);
	}

	@Override
	public boolean canRender( Renderable renderable )
	{
		// Accepts anything, because IOShaderProvider hands this shader only renderables with an
		// alpha mask and never asks it through its lookup loop.
		return true;
	}

	@Override
	public int compareTo( Shader other )
	{
		// Ranks equal with every other shader, so sorting by shader gives no order among them.
		return 0;
	}
}
