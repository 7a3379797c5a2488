package org.pelrirel.village.entity;

import java.util.List;

/**
 * What the village engine shows: the view (layout) type, the province type, the buildings with
 * their server state, the background image and whether people are animated.
 */
public class VillageModel {

    /**
     * When set (non-zero), every village is shown in this view type whatever the model says.
     */
    private static int forcedView;

    private int view;
    private int villageType;
    private List<BuildingInfo> buildings;
    private String background;
    private boolean animations;

    public VillageModel(int view, int villageType, List<BuildingInfo> buildings, String background,
                        boolean animations) {
        this.view = view;
        this.villageType = villageType;
        this.buildings = buildings;
        this.background = background;
        this.animations = animations;
    }

    public static void setForcedView(int forcedView) {
        VillageModel.forcedView = forcedView;
    }

    public int getView() {
        return forcedView != 0 ? forcedView : view;
    }

    public int getVillageType() {
        return villageType;
    }

    public List<BuildingInfo> getBuildings() {
        return buildings;
    }

    public String getBackground() {
        return background;
    }

    public boolean hasAnimations() {
        return animations;
    }
}
