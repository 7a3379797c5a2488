/*
 * Overrides set(r, g, b) to write the same RGB into every face triple of data, for
 * IODefaultShader's cubemap setter.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.graphics.g3d.environment.AmbientCubemap;

public class IOAmbientCubemap extends AmbientCubemap
{
	@Override
	public AmbientCubemap set(float r, float g, float b)
	{
		for (int idx = 0; idx < data.length;)
		{
			this.data[idx++] = r;
			this.data[idx++] = g;
			this.data[idx++] = b;
		}
		return this;
	}
}
