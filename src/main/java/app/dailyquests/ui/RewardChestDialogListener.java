/*
 * Drives a reward-chest dialog. On view creation it fills the text with the chest's hours and
 * picks the chest image, and button clicks only close the dialog.
 */
package app.dailyquests.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;

public class RewardChestDialogListener implements ButtonDialog.ViewCreatedListener {

    public final DailyQuestsEntity.DailyQuestRewardChest chest;

    public RewardChestDialogListener(DailyQuestsEntity.DailyQuestRewardChest chest) {
        this.chest = chest;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle id, int which) {
        // Only the button code 113 dismisses the dialog, and every other code is ignored.
        switch(which) {
            case 113:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogViewCreated(ButtonDialog dialog, View view) {
        TextView text = (TextView) view.findViewById(R.id.dialog_wheel_chest_tv);
        // The hours come first, followed by a space, so 8 hours yields "8 " plus the localized
        // message.
        String msgText = String.valueOf(chest.getHours()) + " "
                + dialog.getContext().getString(R.string.dialog_wheel_chest_msg);
        text.setText(msgText);
        // The result is a drawable resource id chosen from the chest's category and its open and
        // empty flags.
        int openUrl = DailyQuestsPrizesFragment.chooseChestIcon(chest.getCategoryId(), chest.isOpen(), chest.isEmpty());
        ((ImageView) view.findViewById(R.id.dialog_wheel_chest_img)).setImageResource(openUrl);
    }
}
