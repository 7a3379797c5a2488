package app.model.stats;

/**
 * Four integer stats: attack, defense, health and speed.
 */
public interface StatsCounts {

    int getAttack();

    int getDefense();

    int getHealth();

    int getSpeed();
}
