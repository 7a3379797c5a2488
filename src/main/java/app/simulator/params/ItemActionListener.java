/*
 * Callbacks a merchant row raises: buying a chosen quantity of an item, or opening the value
 * dialog for a row position.
 */
package app.simulator.params;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public interface ItemActionListener {
    void buyItem(ImperialItem imperialItem, int quantity);

    void openParameterDialog(ImperialItem imperialItem, int position);
}
