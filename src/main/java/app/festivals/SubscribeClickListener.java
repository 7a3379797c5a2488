/*
 * Handles taps on a big-gradual row's subscription checkbox. Checking it opens a confirmation
 * dialog showing the bonus divided by 24 and the price, and SubscribeConfirmListener subscribes if
 * the user confirms. Unchecking it unsubscribes at once and rebuilds the list adapter.
 */
package app.festivals;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import l.a.a.a.r.a.festivals.FestivalsController;

import net.drasato.pocketkingdom.R;

public class SubscribeClickListener implements View.OnClickListener {
    public final BigGradualFragment fragment;

    public SubscribeClickListener(BigGradualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.playSoundFx();
        BigGradualFragment.ItemTag tag = (BigGradualFragment.ItemTag) v.getTag();
        final int id = tag.id;
        CheckBox checkBox = (CheckBox) v;
        // isChecked already shows the state after the tap.
        if (checkBox.isChecked()) {
            // the box stays unchecked until the subscription is confirmed
            checkBox.setChecked(false);
            int bonus = tag.bonus;
            int price = tag.price;
            BigGradualFragment fragment = this.fragment;
            double bonusPerDay = bonus / 24d;
            // Rounds half up to two decimals: a bonus of 50 gives 2.0833, then 208.83 after the
            // shift and 0.5, floored to 208, giving 2.08.
            bonusPerDay = Math.floor(bonusPerDay * 100d + 0.5d) / 100d;
            String text = LocaleHelper.format(fragment.getStringRes(R.string.subscribe_message), bonusPerDay, price);

            Class<ConfirmSubscribeDialog> clazz = ConfirmSubscribeDialog.class;
            Bundle args = ConfirmSubscribeDialog.createArguments(text, id);
            ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(clazz, args,
				new SubscribeConfirmListener(fragment));
            dialog.dismissListeners.add(new ButtonDialog.DismissListener() {
                @Override
                public void onDismissOrCancel(DialogInterface dialog) {
                    // Closing or cancelling the dialog is reported to the fragment.
                    SubscribeClickListener.this.fragment.onDialogDismissed();
                }
            });
            dialog.show(this.fragment.getFragmentManager(), "confirmation_subscribe");
        } else {
            FestivalsController controller = (FestivalsController) this.fragment.controller;
            controller.getFestivalsService().unSubscribeBigGradual(id);
            // The adapter is rebuilt after the unsubscribe request.
            this.fragment.reloadAdapter();
        }
    }
}
