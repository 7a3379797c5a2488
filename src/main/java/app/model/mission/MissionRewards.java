package app.model.mission;

import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;

/**
 * Exposes reward and item arrays of IMissionItem together with start, end, duration and count
 * values.
 */
public interface MissionRewards {
    IMissionItem[] getRewards();

    IMissionItem[] getItems();

    long getStartTime();

    long getEndTime();

    int getCount();

    long getDuration();
}
