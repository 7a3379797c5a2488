package model.level;

/**
 * Read-only access to level, power, id, name and description.
 */
public interface NamedEntity {
    int getLevel();

    String getDescription();

    int getPower();

    int getId();

    String getName();
}
