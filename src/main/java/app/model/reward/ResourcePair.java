package app.model.reward;

/**
 * A label with a String first element and NamedCount second element and value.
 */
public interface ResourcePair {
    String getLabel();

    String getFirst();

    NamedCount getSecond();

    NamedCount getValue();
}
