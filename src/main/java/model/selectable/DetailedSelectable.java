package model.selectable;

/**
 * Adds rank, name, price and lock state to a selectable item.
 */
public interface DetailedSelectable extends Marker, Selectable {
    public int getRank();

    public String getName();

    public int getPrice();

    public boolean isLocked();
}
