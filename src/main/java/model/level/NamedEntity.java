package model.level;

/**
 * Read-only access to an item's current and maximum level, purpose, id and name.
 */
public interface NamedEntity {
    int getCurrentLevel();

    String getPurpose();

    int getMaxLevel();

    int getId();

    String getName();
}
