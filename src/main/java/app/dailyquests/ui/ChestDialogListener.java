/*
 * Keeps one chest's values, captured at construction, and uses them in two dialog callbacks. The
 * claim path turns the fragment layout off before it asks the controller's service to claim the
 * chest.
 */
package app.dailyquests.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;

/**
 * Fills the chest dialog of the spin points tab, and claims the chest with the positive button
 * (111) when its level is reached.
 */
public class ChestDialogListener implements ButtonDialog.ViewCreatedListener {

    public final AchievementsPresenter.SpinPointsTab tab;
    public final WheelOfFortuneEntity.Chest chest;
    public final int imageRes;
    public final boolean claimable;
    public final int position;

    public ChestDialogListener(AchievementsPresenter.SpinPointsTab tab, WheelOfFortuneEntity.Chest chest, int imageRes,
                               boolean claimable, int position) {
        this.tab = tab;
        this.chest = chest;
        this.imageRes = imageRes;
        this.claimable = claimable;
        this.position = position;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonId) {
        // Any other button id, or a press while the chest is not claimable, does nothing here.
        if (buttonId == 111 && claimable) {
            // The layout is disabled before the service call, so the wheel takes no input while
            // the claim starts.
            tab.fragment.disableLayout();
            tab.fragment.controller.getService().claimChest(position);
        }
    }

    @Override
    public void onDialogViewCreated(ButtonDialog dialog, View view) {
        TextView text = (TextView) view.findViewById(R.id.dialog_wheel_chest_tv);
        // The text is the chest's hour count, a space, then the localized message; for example, 12
        // hours gives "12 " followed by that message.
        text.setText(String.valueOf(chest.getHours()) + " " + dialog.getContext().getString(R.string.dialog_wheel_chest_msg));
        ((ImageView) view.findViewById(R.id.dialog_wheel_chest_img)).setImageResource(imageRes);
    }
}
