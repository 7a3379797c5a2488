/*
 * On a tap of an inactive equip button, shows a toast with a neutral icon and the
 * no-available-items text; the dialog stays open and no listener is called.
 */
package app.blackmarket.inventory;

import android.view.View;

import app.ui.toast.ToastUtils;

import net.drasato.pocketkingdom.R;

public class NoItemsClickListener implements View.OnClickListener {
    public final UseItemsDialog owner;

    public NoItemsClickListener(UseItemsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String text = owner.getString(R.string.no_available_items);
        ToastUtils.showIconToast(owner.getContext(),
                text,
                R.drawable.img_system_messages_neutral,
                1);
    }
}
