package model.level;

/**
 * All times are longs; the interface doesn't fix their unit.
 */
public interface LevelTimes {
    long getStartTime();

    long getEndTime();

    long getDuration();

    long getElapsed();

    long getRemaining();

    int getLevel();
}
