/*
 * Subclasses DefaultShader only to swap its ambient-cubemap uniform setter for IOACubemap, which
 * builds the cubemap in an IOAmbientCubemap. The constructors forward unchanged. register
 * intercepts each uniform that DefaultShader registers and replaces the ACubemap setter while
 * keeping its light offsets. IOShaderProvider creates this shader when the app version is 23.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DirectionalLightsAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.PointLightsAttribute;
import com.badlogic.gdx.graphics.g3d.environment.AmbientCubemap;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class IODefaultShader extends DefaultShader
{

	public IODefaultShader(Renderable renderable)
	{
		super(renderable);
	}

	public IODefaultShader(Renderable renderable, DefaultShader.Config config)
	{
		super(renderable, config);
	}

	public IODefaultShader(Renderable renderable, DefaultShader.Config config, String prefix)
	{
		super(renderable, config, prefix);
	}

	public IODefaultShader(Renderable renderable, DefaultShader.Config config, String prefix, String vertexShader, String fragmentShader)
	{
		super(renderable, config, prefix, vertexShader, fragmentShader);
	}

	public IODefaultShader(Renderable renderable, DefaultShader.Config config, ShaderProgram shaderProgram)
	{
		super(renderable, config, shaderProgram);
	}

	/**
	 * DefaultShader's constructor registers its uniforms through this method, so the swap is in
	 * place before the shader is first used. The parameter named renderable is the uniform, and
	 * its own alias is the registration key.
	 */
	@Override
	public int register (BaseShader.Uniform renderable, BaseShader.Setter setter) {
		// The ambient cubemap setter is replaced by one backed by IOAmbientCubemap
		if (setter instanceof DefaultShader.Setters.ACubemap) {
			DefaultShader.Setters.ACubemap woSetter = (DefaultShader.Setters.ACubemap)setter;
			setter = new IOACubemap(woSetter.dirLightsOffset, woSetter.pointLightsOffset);
		}
		return super.register(renderable.alias, renderable, setter);
	}

	/**
	 * Rebuilds the ambient cubemap for each renderable from the ambient colour plus the lights
	 * from the offsets onward, then uploads its 18 floats.
	 */
	public static class IOACubemap extends BaseShader.LocalSetter {
		/**
		 * Six faces times RGB, all white; uploaded when a renderable has no environment.
		 */
		private static final float[] ones = new float[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
		/**
		 * Lights below these indices are skipped; the values are copied from the replaced ACubemap
		 * setter.
		 */
		public final int dirLightsOffset;
		public final int pointLightsOffset;
		/**
		 * Static scratch vector shared by every instance; set overwrites it with the object's
		 * position before the point lights read it.
		 */
		private final static Vector3 tmpV1 = new Vector3();
		/**
		 * Reused by this setter on every call; set(Color) or clear() resets it before any lights
		 * are added.
		 */
		private final AmbientCubemap cacheAmbientCubemap = new IOAmbientCubemap();

		public IOACubemap(int dirLightsOffset, int pointLightsOffset) {
			super();
			this.dirLightsOffset = dirLightsOffset;
			this.pointLightsOffset = pointLightsOffset;
		}

		@Override
		public void set(BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
			if (renderable.environment == null) {
				shader.program.setUniform3fv(shader.loc(inputID), ones, 0, ones.length);
				return;
			}
			// The object's position is the reference point that point lights are measured from.
			renderable.worldTransform.getTranslation(tmpV1);
			// AmbientCubemap.set(Color) passes the colour's components to set(r, g, b), which
			// IOAmbientCubemap overrides to fill all six faces.
			if (combinedAttributes.has(ColorAttribute.AmbientLight))
				cacheAmbientCubemap.set(((ColorAttribute)(combinedAttributes.get(ColorAttribute.AmbientLight))).color);
			else
				cacheAmbientCubemap.clear();
			if (combinedAttributes.has(DirectionalLightsAttribute.Type)) {
				DirectionalLightsAttribute attr = (DirectionalLightsAttribute)combinedAttributes.get(DirectionalLightsAttribute.Type);
				Array<DirectionalLight> directionalLights = attr.lights;
				// Example: with an offset of 1 and three directional lights, only the lights at
				// indices 1 and 2 are added.
				for(int i = this.dirLightsOffset; i < directionalLights.size; i++)
					cacheAmbientCubemap.add(directionalLights.get(i).color, directionalLights.get(i).direction);
			}
			if (combinedAttributes.has(PointLightsAttribute.Type)) {
				PointLightsAttribute attr = (PointLightsAttribute)combinedAttributes.get(PointLightsAttribute.Type);
				Array<PointLight> pointLights = attr.lights;
				// Each point light adds its colour scaled by its intensity and by its distance
				// from the object's position.
				for(int i = this.pointLightsOffset; i < pointLights.size; i++)
					cacheAmbientCubemap.add(pointLights.get(i).color, pointLights.get(i).position, tmpV1, pointLights.get(i).intensity);
			}
			// TODO: Other light types
			cacheAmbientCubemap.clamp();
			// After clamping every value to 0..1, all 18 floats are uploaded as six vec3 values.
			shader.program.setUniform3fv(shader.loc(inputID), cacheAmbientCubemap.data, 0, cacheAmbientCubemap.data.length);
		}

	}
}
