/*
 * Renders a water surface whose repeating texture scrolls along V on each update. The view type
 * from IOVillage selects the texture, speed and tiling. Types 1, 11 and 1011 use the EU texture at
 * 0.06 per unit of delta, and all others use the cartoon texture at 0.16. Type 12 tiles 9 by 6,
 * and the rest tile 14 by 15. getWaterType maps a type string and the view type to one of the nine
 * WaterType entries.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.utils.Disposable;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.util.Assets;

public class Water extends IOModelInstance implements Disposable {

	/**
	 * Each entry carries a name string, returned by path().
	 */
	public enum WaterType {
		CAPITAL("c_water"), 
		PROVINCE("p_water"), 
		ALLIANCE("a_water"),
		CAPITAL_AR("c_water_arabic"), 
		PROVINCE_AR("p_water_arabic"), 
		ALLIANCE_AR("a_water_arabic"),
		
		CAPITAL_ANIM("c_water_anim"), 
		PROVINCE_ANIM("p_water_anim"), 
		ALLIANCE_ANIM("a_water_anim");

		private String path;

		WaterType(String path) {
			this.path = path;
		}

		public String path() {
			return path;
		}
	}

	private WaterType type;
	private TextureAttribute diffuse;
	private Texture diffuseTexture;
	private float speed;

	private static final float WATER_SPEED_EU = 0.06f;
	private static final float WATER_SPEED_CARTOON = 0.16f;

	private static final int WATER_U_SCALE = 14;
	private static final int WATER_V_SCALE = 15;

	private static final int CARTOON_WATER_U_SCALE = 9;
	private static final int CARTOON_WATER_V_SCALE = 6;

	public Water(WaterType type, Model model, Assets assets) {
		super(model, assets);
		this.type = type;
		init();
		// pack runs after init so the lowered position set there reaches the transform.
		pack();
	}

	private static WaterType getAnimatedWaterType(String type) {
		if (type == null || type.contains("b_0_c")) {
			return WaterType.CAPITAL_ANIM;
		} else if (type.contains("b_10")) {
			return WaterType.ALLIANCE_ANIM;
		} else {
			return WaterType.PROVINCE_ANIM;
		}
	}

	private static WaterType getNewArabicWaterType(String type) {
		if (type == null || type.contains("b_0_c")) {
			return WaterType.CAPITAL_AR;
		} else if (type.contains("b_10")) {
			return WaterType.ALLIANCE_AR;
		} else {
			return WaterType.PROVINCE_AR;
		}
	}

	private static WaterType getNormalWaterType(String type) {
		if (type == null || type.contains("b_0_c")) {
			return WaterType.CAPITAL;
		} else if (type.contains("b_10")) {
			return WaterType.ALLIANCE;
		} else {
			return WaterType.PROVINCE;
		}
	}

	/**
	 * View type 12 picks the animated set, 1011 the Arabic set, and any other the plain set.
	 * Within a set, null or text containing "b_0_c" gives capital, then "b_10" gives alliance, and
	 * anything else gives province. For example, 1011 with "x_b_10" gives ALLIANCE_AR.
	 */
	public static WaterType getWaterType(String type) {
		if (IOVillage.getViewType() == 12) {
			return getAnimatedWaterType(type);
		} else if (IOVillage.getViewType() == 1011) {
			return getNewArabicWaterType(type);
		} else {
			return getNormalWaterType(type);
		}
	}

	private void init() {
		Files.FileType fileType = Files.FileType.Internal;
		if (IOVillage.getViewType() == 1 || IOVillage.getViewType() == 11
				|| IOVillage.getViewType() == 1011) {
			diffuseTexture = new Texture(
					Gdx.files.getFileHandle("water/water_eu.png", fileType),
					null, false);
			speed = WATER_SPEED_EU;
		} else {
			diffuseTexture = new Texture(
					Gdx.files.getFileHandle("water/water_cartoon.png", fileType),
					null, false);
			speed = WATER_SPEED_CARTOON;
		}
		diffuse = TextureAttribute.createDiffuse(diffuseTexture);

		// Repeat wrapping is what lets the scale values tile the texture and the growing offset
		// scroll it without edges.
		diffuse.textureDescription.texture.setWrap(Texture.TextureWrap.Repeat,
				Texture.TextureWrap.Repeat);
		diffuse.textureDescription.texture.setFilter(
				Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		if (IOVillage.getViewType() == 12) {
			diffuse.scaleU = CARTOON_WATER_U_SCALE;
			diffuse.scaleV = CARTOON_WATER_V_SCALE;
		} else {
			diffuse.scaleU = WATER_U_SCALE;
			diffuse.scaleV = WATER_V_SCALE;
		}
		Material mat = materials.get(0);
		mat.set(diffuse);
		// Back faces are culled, so the surface shows from its front side only.
		mat.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_BACK));

		position.set(0, -0.01f, 0);
	}

	@Override
	public void dispose() {
		// The Model passed to the constructor is disposed here too, so no other instance may keep
		// using it.
		model.dispose();
		diffuseTexture.dispose();
	}

	public WaterType getType() {
		return type;
	}

	@Override
	public void update(float delta, boolean isVisible) {
		// Each call adds speed times delta, e.g. 0.06 × 0.5 = 0.03 for a half-second frame.
		diffuse.offsetV += speed * delta;
	}

}
