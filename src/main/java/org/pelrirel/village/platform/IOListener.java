package org.pelrirel.village.platform;

import com.badlogic.gdx.graphics.Texture;

/**
 * Events the village engine reports to the screen that shows it.
 */
public interface IOListener {

    void onVillageLoaded();

    void willDispose();

    void onBuildingTap(int buildingId);

    void onManTap(String manType);

    void onTintEnd();

    void onBuildingTimerFinished(int buildingId, boolean showLongAnimation);

    Texture requestBuildingName(int id, int state);

    boolean onVillageResume();
}
