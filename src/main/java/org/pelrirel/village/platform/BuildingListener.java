package org.pelrirel.village.platform;

import com.badlogic.gdx.graphics.Texture;

/**
 * Events a building of the village reports to its owner.
 */
public interface BuildingListener {

    void onTintStart(int buildingId);

    void onTintEnd(int buildingId);

    void onTimerFinished(int buildingId, boolean showLongAnimation);

    Texture requestBuildingName(int id, int state);
}
