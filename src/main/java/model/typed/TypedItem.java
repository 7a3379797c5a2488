package model.typed;

/**
 * Exposes a type as both a numeric id and a string, plus an amount.
 */
public interface TypedItem {
    public int getTypeId();

    int getAmount();

    String getType();
}
