package model.info;

/**
 * Read-only access to a cost, a name and a description.
 */
public interface NamedInfo {
    int getCost();

    String getName();

    String getDescription();
}
