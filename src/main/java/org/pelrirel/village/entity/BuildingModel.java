package org.pelrirel.village.entity;

import com.badlogic.gdx.graphics.Texture;

/**
 * One building of village/buildings.json: where it stands, where its touch area and badge sit,
 * and, after update, the server state of the building.
 */
public class BuildingModel {

	private int buildingTypeId;
	private float x;
	private float y;
	private float colX;
	private float colY;
	private float colScaleX = 1f;
	private float colScaleY = 1f;
	private float badgeX;
	private float badgeY;
	private String img;
	private int stage;
	private int level;
	private long buildTimeLeft;
	private long researchTimeLeft;
	private boolean notClickable;
	private transient Texture buildingName;

	/**
	 * Takes the server state of the building; the layout read from the file stays.
	 */
	public void update(BuildingInfo info) {
		buildingTypeId = info.getId();
		img = info.getImg();
		stage = info.getStage();
		level = info.getLevel();
		buildTimeLeft = info.getBuildTimeLeft();
		researchTimeLeft = info.getResearchTimeLeft();
		notClickable = info.isNotClickable();
		buildingName = info.getBuildingName();
	}

	public int getBuildingTypeId() {
		return buildingTypeId;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getColX() {
		return colX;
	}

	public float getColY() {
		return colY;
	}

	public float getColScaleX() {
		return colScaleX;
	}

	public float getColScaleY() {
		return colScaleY;
	}

	public float getBadgeX() {
		return badgeX;
	}

	public float getBadgeY() {
		return badgeY;
	}

	public String getImg() {
		return img;
	}

	public int getStage() {
		return stage;
	}

	public int getLevel() {
		return level;
	}

	public long getBuildTimeLeft() {
		return buildTimeLeft;
	}

	public long getResearchTimeLeft() {
		return researchTimeLeft;
	}

	public boolean isNotClickable() {
		return notClickable;
	}

	public Texture getBuildingName() {
		return buildingName;
	}
}
