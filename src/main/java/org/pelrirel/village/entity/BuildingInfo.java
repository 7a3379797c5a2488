/*
 * Mutable holder for one building's server state, with only getters and setters and no checks.
 * BuildingModel.update copies id, img, stage, level, both timers, notClickable and buildingName
 * from it, but not x, y, badgeX or badgeY, so position and badge keep the layout read from the
 * buildings file.
 */
package org.pelrirel.village.entity;

import com.badlogic.gdx.graphics.Texture;

/**
 * The server state of one building of the village: its level, image, stage, timers and name label.
 */
public class BuildingInfo {

    /**
     * Becomes BuildingModel's buildingTypeId in update.
     */
    private int id;
    private int x;
    private int y;
    /**
     * An int here, while BuildingModel keeps its own float badge position, which update leaves
     * alone.
     */
    private int badgeX;
    private int badgeY;
    private int level;
    private String img;
    private int stage;
    /**
     * Copied unchanged into the model by update.
     */
    private long researchTimeLeft;
    private long buildTimeLeft;
    /**
     * The default false leaves a new building clickable until this is set.
     */
    private boolean notClickable;
    /**
     * Held by reference; BuildingModel.update stores this same Texture, so both objects point at
     * one texture.
     */
    private Texture buildingName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getBadgeX() {
        return badgeX;
    }

    public void setBadgeX(int badgeX) {
        this.badgeX = badgeX;
    }

    public int getBadgeY() {
        return badgeY;
    }

    public void setBadgeY(int badgeY) {
        this.badgeY = badgeY;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public long getResearchTimeLeft() {
        return researchTimeLeft;
    }

    public void setResearchTimeLeft(long researchTimeLeft) {
        this.researchTimeLeft = researchTimeLeft;
    }

    public long getBuildTimeLeft() {
        return buildTimeLeft;
    }

    public void setBuildTimeLeft(long buildTimeLeft) {
        this.buildTimeLeft = buildTimeLeft;
    }

    public boolean isNotClickable() {
        return notClickable;
    }

    public void setNotClickable(boolean notClickable) {
        this.notClickable = notClickable;
    }

    public Texture getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(Texture buildingName) {
        this.buildingName = buildingName;
    }
}
