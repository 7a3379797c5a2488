/*
 * Applies a checkbox click in a SelectGeneralInDefenseAdapter row to that row's MeldeNorItem. It
 * refuses a new check once the adapter's selected-item count equals its selectedCount limit. It
 * then tells the adapter's TowerSelectionListener whether sending should be enabled.
 */
package app.meldenor.defense.adapter;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.ui.toast.ToastUtils;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;

// Lambda listener: handles person check/uncheck, enforces max selection and notifies listener.
public final class GreatPersonCheckListener implements View.OnClickListener {
    public final SelectGeneralInDefenseAdapter adapter;
    public final GreatPersonViewHolder holder;
    public final SelectGeneralInDefenseEntity.MeldeNorItem greatPerson;

    @Override
    public final void onClick(View view) {
        SelectGeneralInDefenseAdapter selectGeneralInDefenseAdapter = this.adapter;
        GreatPersonViewHolder greatPersonViewHolder = this.holder;
        SelectGeneralInDefenseEntity.MeldeNorItem meldeNorItem = this.greatPerson;
        // The CheckBox has already toggled when onClick runs, so a checked box means a new
        // selection. Example: with selectedCount 3 and three items selected, checking a fourth is
        // undone and a toast is shown. Unchecking still goes through because isChecked() is false.
        boolean condition = selectGeneralInDefenseAdapter.getSelectedItems().length == selectGeneralInDefenseAdapter.selectedCount;
        if (condition && greatPersonViewHolder.checkBox.isChecked()) {
            greatPersonViewHolder.checkBox.setChecked(false);
            String string = greatPersonViewHolder.itemView.getContext().getResources().getString(R.string.great_people_exceed_amount_message);
            ToastUtils.showIconToast(greatPersonViewHolder.itemView.getContext(), string, R.drawable.img_system_messages_neutral, 0);
        } else {
            // Only this branch writes the flag, so a refused check leaves the item unselected.
            meldeNorItem.setSelectedForMissionToEternalCastle(greatPersonViewHolder.checkBox.isChecked());
        }
        TowerSelectionListener towerSelectionListener = selectGeneralInDefenseAdapter.listener;
        if (towerSelectionListener != null) {
            // The selection is counted again after the change, so sending is enabled while at
            // least one item is selected. A null listener skips the notification.
            towerSelectionListener.onSendEnabledChanged(!(selectGeneralInDefenseAdapter.getSelectedItems().length == 0));
        }
    }

    public GreatPersonCheckListener(SelectGeneralInDefenseAdapter selectGeneralInDefenseAdapter, GreatPersonViewHolder greatPersonViewHolder, SelectGeneralInDefenseEntity.MeldeNorItem meldeNorItem) {
        this.adapter = selectGeneralInDefenseAdapter;
        this.holder = greatPersonViewHolder;
        this.greatPerson = meldeNorItem;
    }
}
