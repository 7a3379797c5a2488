/*
 * Forwards a use or unequip tap on one row to listener3.onItemUsed, with the item and whether it
 * was the equipped one. It first dismisses the owning dialog unless dismissOnUse is set.
 */
package app.blackmarket.inventory;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ItemUseClickListener implements View.OnClickListener {

    public final boolean equipped;
    public final ImperialItem item;
    public final UseItemsDialog owner;

    public ItemUseClickListener(UseItemsDialog owner, ImperialItem item, boolean equipped) {
        this.owner = owner;
        this.item = item;
        this.equipped = equipped;
    }

    @Override
    public void onClick(View v) {
        if (!owner.dismissOnUse) {
            owner.dismiss();
        }
        if (owner.listener3 != null) {
            owner.listener3.onItemUsed(item, equipped);
        }
    }
}
