package model.typed;

/**
 * A resource entry of a holding: its worker count, its worker capacity and its type as a string.
 */
public interface TypedItem {
    public int getWorkerCount();

    int getCapacity();

    String getType();
}
