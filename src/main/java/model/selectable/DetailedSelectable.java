package model.selectable;

/**
 * Adds army, name, distance and fortress state to a selectable item.
 */
public interface DetailedSelectable extends Marker, Selectable {
    public int getArmy();

    public String getName();

    public int getDistance();

    public boolean hasFortress();
}
