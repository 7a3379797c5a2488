/*
 * Opens the confirmation dialog for cancelling a unit training in progress. The click packs the
 * dialog's title, icon, layout and yes/no button settings into a Bundle, together with the
 * training's unit count, name and refund amounts. CancelTrainingListener is attached to the dialog
 * to handle the answer, and CancelTrainingDismissListener to handle its dismissal. The dialog is
 * shown only when the fragment still has a fragment manager.
 */
package app.barracks.disband;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem;

import app.animation.flash.AppUtils;
import app.barracks.BarracksTrainingsController;
import app.ui.list.AbstractView;

public final class CancelTrainingClickListener extends AbstractView<BarracksTrainingsEntity, BarracksTrainingsController>.ViewClickListener {
    public final BarracksTrainingsFragment fragment;

    public final TrainingsItem trainingItem;

    public CancelTrainingClickListener(BarracksTrainingsFragment fragment, TrainingsItem trainingItem) {
        // ViewClickListener is an inner class of AbstractView, so the fragment is supplied as the
        // enclosing instance.
        fragment.super();
        this.fragment = fragment;
        this.trainingItem = trainingItem;
    }

    @Override
    public void handleClick(View v) {
        BarracksTrainingsFragment trainingsFragment = this.fragment;
        TrainingsItem item = this.trainingItem;
        Bundle bundle = new Bundle();
        bundle.putInt("title_txt_id", R.string.dialog_title_confirmation);
        bundle.putInt("title_color_r_id", R.color.TextColorYellow);
        bundle.putInt("icon_r_id", R.drawable.img_system_messages_question);
        bundle.putInt("layout_r_id_scrollable", R.layout.cancel_training_dialog);
        bundle.putInt("positive_bnt_txt_id", R.string.ui_yes);
        bundle.putBoolean("positive_bnt", true);
        bundle.putInt("negative_btn_txt_id", R.string.ui_no);
        bundle.putBoolean("negative_bnt", true);
        // The refund amounts are read from the training item when the dialog is opened, not
        // recalculated later.
        bundle.putInt("unit_count", item.getCount());
        bundle.putString("unit_name", item.getName());
        bundle.putInt("refund_population", item.getRefundPopulation());
        bundle.putInt("refund_wood", item.getRefundWood());
        bundle.putInt("refund_iron", item.getRefundIron());
        CancelTrainingFragment dialog = AppUtils.createDialogFragmentWithListener(CancelTrainingFragment.class, bundle,
                new CancelTrainingListener(trainingsFragment, item));
        CancelTrainingDismissListener dismissListener = new CancelTrainingDismissListener(trainingsFragment);
        dialog.dismissListeners.add(dismissListener);
        FragmentManager fragmentManager = trainingsFragment.getFragmentManager();
        if (fragmentManager != null) {
            dialog.show(fragmentManager, "cancel training dialog");
        }
    }
}
