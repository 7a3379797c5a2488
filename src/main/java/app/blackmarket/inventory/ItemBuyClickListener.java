/*
 * Forwards a Buy tap on one item row to the owning dialog's listener3 through onItemBought, first
 * dismissing the dialog unless dismissOnBuy is set; with no listener3, nothing is reported.
 */
package app.blackmarket.inventory;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ItemBuyClickListener implements View.OnClickListener {
    public final ImperialItem item;
    public final UseItemsDialog owner;

    public ItemBuyClickListener(UseItemsDialog owner, ImperialItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!owner.dismissOnBuy) {
            owner.dismiss();
        }
        if (owner.listener3 != null) {
            owner.listener3.onItemBought(item);
        }
    }
}
