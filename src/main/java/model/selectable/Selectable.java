package model.selectable;

/**
 * Exposes whether an item is under construction, and its id, type and number.
 */
public interface Selectable {
    public boolean isUnderConstruction();

    public int getId();

    public int getType();

    public int getNumber();
}
