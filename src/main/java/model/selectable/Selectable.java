package model.selectable;

/**
 * Exposes whether an item can be selected, and its id, type and index.
 */
public interface Selectable {
    public boolean isSelectable();

    public int getId();

    public int getType();

    public int getIndex();
}
