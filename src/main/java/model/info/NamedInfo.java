package model.info;

/**
 * Read-only access to a battle row: its points, its date and the enemy's name.
 */
public interface NamedInfo {
    int getPoints();

    String getDate();

    String getEnemy();
}
