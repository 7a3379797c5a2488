package model.level;

/**
 * A level's time and its wood, stone, gold and iron prices, all as longs.
 */
public interface LevelTimes {
    long getTime();

    long getWoodPrice();

    long getStonePrice();

    long getGoldPrice();

    long getIronPrice();

    int getLevel();
}
