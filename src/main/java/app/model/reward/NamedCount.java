package app.model.reward;

/**
 * A name paired with two separate integer values, quantity and amount.
 */
public interface NamedCount {
    String getName();

    int getQuantity();

    int getAmount();
}
