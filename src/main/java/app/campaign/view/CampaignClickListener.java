/*
 * Click handler for the campaign screen that dispatches on the clicked view's id. It shows the
 * info and duration dialogs and resets or fills every army's campaign count. It closes or commits
 * the per-unit slider footer, and on start builds the unit list and a duration in seconds and
 * sends the campaign asynchronously. All state it reads and changes lives on the CampaignFragment
 * it was built with.
 */
package app.campaign.view;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.ui.campaign.CampaignScreen;
import app.ui.campaign.CampaignSendCallback;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.campaign.CampaingAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.Units;

public class CampaignClickListener extends AbstractView<AttackEntity, CampaignScreen>.ViewClickListener {
    public final CampaignFragment fragment;

    public CampaignClickListener(CampaignFragment fragment) {
        // ViewClickListener is an inner class of AbstractView, so this qualified super call makes
        // the fragment its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ibInfo:
                // The info dialog's button listener does nothing; closing the dialog re-enables
                // the root view through UnitDismissHandler.
                ButtonDialog dialog = AppUtils.showConfirmDialog(fragment.getStringRes(R.string.campaign_time),
                    fragment.getStringRes(R.string.campaign_info_text), new NoOpPickerListener(fragment));
                dialog.dismissListeners.add(new UnitDismissHandler(fragment));
                dialog.show(fragment.getFragmentManager(), "END_OF_ERA");
                break;
            case R.id.time:
                // Each time option becomes a picker entry whose value is its array index, the
                // number selectedTime.value later holds.
                String[] options = fragment.getResources().getStringArray(R.array.campaign_time_options);
                PickerDialogValue[] values = new PickerDialogValue[options.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = new PickerDialogValue(options[i], i);
                }
                NumberPickerDialog pickerDialog = AppUtils.showPickerDialogById(R.string.campaign_time,
                    R.string.campaign_set, values, fragment.selectedTime.value, new TimePickerListener(fragment));
                pickerDialog.dismissListeners.add(new CampaignDismissHandler(fragment));
                pickerDialog.show(fragment.getFragmentManager(), "picker_dialog");
                break;
            case R.id.reset_seleced:
                // Reset clears both the selection flag and the campaign count of every army.
                for (int i = 0; i < fragment.armies.length; i++) {
                    fragment.armies[i].setSelected(false);
                    fragment.armies[i].setCampaignCount(0);
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.enableRootView();
                // Button states are passed directly rather than recomputed, so all stays enabled
                // even when every army's count is zero.
                fragment.setButtonsEnabled(false, true);
                break;
            case R.id.all:
                // All sets each army's campaign count to its full count; selection flags are left
                // unchanged.
                for (int i = 0; i < fragment.armies.length; i++) {
                    fragment.armies[i].setCampaignCount(fragment.armies[i].getCount());
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.enableRootView();
                // Fixed states again: reset enabled and all disabled, whatever the counts are.
                fragment.setButtonsEnabled(true, false);
                break;
            case R.id.cancel:
                // Cancel drops the unit's selection without touching its campaign count, then
                // setupFooter swaps the slider footer back for the main one.
                fragment.selectedItem.setSelected(false);
                fragment.adapter.notifyDataSetChanged();
                fragment.setupFooter();
                fragment.enableRootView();
                break;
            case R.id.select:
                // Select stores the slider value as the unit's campaign count, restores the main
                // footer, then recomputes the button states.
                fragment.selectedItem.setCampaignCount(fragment.slider.getValue());
                fragment.selectedItem.setSelected(false);
                fragment.adapter.notifyDataSetChanged();
                fragment.setupFooter();
                fragment.enableRootView();
                fragment.updateButtonStates();
                break;
            case R.id.next:
                // Only armies with a positive campaign count are sent, keyed by type; a later army
                // of the same type replaces an earlier entry.
                Map<String, Units> unitsMap = new HashMap<>();
                for (int i = 0; i < fragment.armies.length; i++) {
                    int amount = fragment.armies[i].getCampaignCount();
                    if (amount > 0) {
                        String key = fragment.armies[i].getType();
                        unitsMap.put(key, new Units(key, amount));
                    }
                }
                Units[] units = unitsMap.values().toArray(new Units[unitsMap.size()]);

                // The picker index becomes seconds: indexes 0 to 3 give 1 to 4 minutes (index 2
                // gives 180), and from 4 each step adds 30 to 240, so 4 gives 270 and 5 gives 300.
                int pos = fragment.selectedTime.value;
                int seconds;
                if (pos < 4) {
                    seconds = (pos + 1) * 60;
                } else {
                    seconds = 30 * (pos - 3) + 4 * 60;
                }
                // The send result goes to CampaignSendCallback, not to this listener.
                AsyncServiceFactory.createAsyncService(CampaingAsyncService.class,
                        new CampaignSendCallback(fragment.controller, fragment.controller.callback)).sendCampaign(seconds, units);
                break;
            default:
                break;
        }
    }
}
