/*
 * Shows a fixed message as an icon toast with the neutral system-messages image when a view is
 * tapped, using the held row's context. The adapter attaches it to the buy button of sold-out
 * rows.
 */
package app.simulator.params;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.ui.toast.ToastUtils;

public final class ToastClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final String toastText;

    public ToastClickListener(ItemViewHolder holder, String toastText) {
        this.holder = holder;
        this.toastText = toastText;
    }

    @Override
    public final void onClick(View view) {
        ItemViewHolder itemViewHolder = holder;
        String text = toastText;
        ToastUtils.showIconToast(itemViewHolder.itemView.getContext(), text, R.drawable.img_system_messages_neutral, 1);
    }
}
