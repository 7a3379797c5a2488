package app.screens;

/**
 * Host of a mission details screen; told when the mission's countdown has finished.
 */
public interface MissionsHost {

    void onMissionFinished();
}
