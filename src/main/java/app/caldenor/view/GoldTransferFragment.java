/*
 * Drives the gold transfer tab: it shows amounts and the wagon count from a
 * CaldeNorGoldTransferEntity, lets the player pick an ally in a picker dialog and choose an amount
 * with a slider, then sends gold through CaldeNorGoldTransferAsyncService. Slider moves are
 * debounced: each change restarts a one-second delayed SelectAllyTask, which calls selectAlly with
 * the slider value at run time. allyMembers, selectedAllyIndex and selectedAllyId are shared with
 * AllySelectListener, which writes them when a pick is confirmed. The sendPending flag makes
 * onResult skip the first result after a send, and it is cleared on any result, on new params and
 * on errors.
 */
package app.caldenor.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.dialog.NumberPickerDialog;
import app.ui.controller.ViewController;
import app.ui.details.ForwardingCallback;
import app.ui.details.MissionsDetailsController;
import app.ui.details.PersonalMissionsCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorGoldTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorGoldTransferAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class GoldTransferFragment extends BaseTabFragment<CaldeNorGoldTransferEntity, MissionsDetailsController>
        implements View.OnClickListener, CustomSlider.ValueChangedListener, HoldingsController.HoldingListener {

    public TextView wagonsCountText;
    public ViewGroup selectedAllyLayout;
    public TextView goldAmountText;
    public Button sendButton;
    public TextView timeText;
    public View rootView;
    public EditText allyNameInput;
    public CustomSlider slider;
    public Handler handler;
    /**
     * A single task instance is reused, so removeCallbacks can cancel the pending post before a
     * new one is queued.
     */
    public SelectAllyTask refreshTask;
    /**
     * Set when a send is issued; while true the next onResult keeps the current model, then the
     * flag is cleared.
     */
    public boolean sendPending;

    public CaldeNorGoldTransferEntity.AllianceMembersItem[] allyMembers;
    /**
     * -1 means no ally is chosen; the index points into allyMembers and the id is what the service
     * receives.
     */
    public int selectedAllyIndex = -1;
    public int selectedAllyId = -1;

    public GoldTransferFragment() {
        baseFooterLayout = R.layout.component_depo_station_gold_transfer_footer;
        handler = new Handler();
        refreshTask = new SelectAllyTask(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_depot_station_gold_transfer;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup footer) {
        super.setupFooter(inflater, footer);

        sendButton = (Button) footer.findViewById(R.id.transfer_gold_send_btn);
        sendButton.setOnClickListener(this);
        // Stays disabled until onValueChanged sees a slider value above zero.
        sendButton.setEnabled(false);

        timeText = (TextView) footer.findViewById(R.id.transfer_gold_time);
    }

    @Override
    public void initUi(View view) {
        rootView = view;

        wagonsCountText = (TextView) view.findViewById(R.id.transfer_gold_wagons_count);

        allyNameInput = (EditText) view.findViewById(R.id.transfer_gold_ally_name);
        allyNameInput.setOnClickListener(this);

        selectedAllyLayout = (ViewGroup) view.findViewById(R.id.transfer_gold_selected_ally_layout);

        slider = (CustomSlider) view.findViewById(R.id.transfer_gold_slider);
        slider.setOnSliderValueChangedListener(this);

        goldAmountText = (TextView) view.findViewById(R.id.component_gold_txt_v);
        // The controller is dereferenced here, so it must already be set when initUi runs.
        controller.updateListener = this;
    }

    @Override
    public void refreshContent() {
        bindResourceRow(R.string.depot_station_gold_transfer_gold_to_receive, model.getGoldToReceive(),
                R.id.transfer_gold_to_receive, rootView);
        bindResourceRow(R.string.depot_station_gold_transfer_gold_to_send, model.getGoldToSend(),
                R.id.transfer_gold_to_send, rootView);
        String formatted = NumberUtils.formatObject(model.getSupplyWagonCount());
        wagonsCountText.setText(formatted);

        // A missing member list or a missing server-side selection clears the local choice.
        // Otherwise a local index still inside the array refreshes the id and name. An
        // out-of-range index, for example 5 with 3 members, leaves the fields untouched.
        allyMembers = model.getAllianceMembers();
        if (allyMembers == null) {
            allyNameInput.setText("");
            selectedAllyIndex = -1;
            selectedAllyId = -1;
        } else if (model.getSelectedMember() == null) {
            allyNameInput.setText("");
            selectedAllyIndex = -1;
            selectedAllyId = -1;
        } else if (selectedAllyIndex != -1 && selectedAllyIndex < allyMembers.length) {
            selectedAllyId = allyMembers[selectedAllyIndex].getId();
            String allyName = allyMembers[selectedAllyIndex].getName();
            allyNameInput.setText(allyName);
        }

        CaldeNorGoldTransferEntity.SelectedMember selectedMember = model.getSelectedMember();
        if (selectedMember != null) {
            selectedAllyLayout.setVisibility(View.VISIBLE);

            // detach the listener while the slider range is updated
            slider.valueChangedListener = null;
            // The maximum is the smaller of the capacity and what the ally can still receive,
            // capped at Integer.MAX_VALUE before the int cast. For example, capacity 5000 and room
            // 3200 gives 3200.
            int maxGoldToTransfer = (int) Math.min(Math.min(model.getCapacity(),
                    selectedMember.getGoldToReceive()), Integer.MAX_VALUE);
            String formattedGold = NumberUtils.formatObject(maxGoldToTransfer);
            goldAmountText.setText(formattedGold);
            // With the listener detached, the value is read before the range changes and written
            // back after, so the player's amount is kept without running onValueChanged.
            int currentValue = slider.getValue();
            slider.setMaxValue(maxGoldToTransfer);
            slider.setValue(currentValue);
            slider.setActualMaxValueWithCurrent(maxGoldToTransfer);
            slider.setOnSliderValueChangedListener(this);

            bindResourceRow(R.string.depot_station_gold_transfer_tax, selectedMember.getTax(),
                    R.id.transfer_gold_tax, rootView);
            bindResourceRow(R.string.depot_station_gold_transfer_gold_to_arrive, selectedMember.getGoldToArrive(),
                    R.id.transfer_gold_gold_to_arrive, rootView);

            long toReceiveMore = selectedMember.getGoldToReceive();
            // The resource string is a format pattern filled with the selected ally's name.
            String allyMessage = String.format(getStringRes(R.string.depot_station_gold_transfer_ally_to_receive),
                    selectedMember.getName());
            bindAmountRow(allyMessage, toReceiveMore, R.id.transfer_gold_ally_can_receive_more, rootView);
        } else {
            selectedAllyLayout.setVisibility(View.GONE);
        }

        // without a selected ally, hide the footer
        CaldeNorGoldTransferEntity.SelectedMember currentSelectedMember = model.getSelectedMember();
        // The footer, with its send button and time, appears only once the model carries a
        // selected member.
        if (currentSelectedMember == null) {
            hideFooter();
        } else {
            showFooter();
            String time = currentSelectedMember.getTime();
            timeText.setText(time);
        }
    }

    public void bindResourceRow(int titleResId, long amount, int rowViewId, final View parent) {
        bindAmountRow(getStringRes(titleResId), amount, rowViewId, parent);
    }

    public void bindAmountRow(String title, long amount, int rowViewId, final View parent) {
        // Each row must contain views with the ids transfer_gold_description and
        // transfer_gold_amount, since every row is bound through these shared ids.
        final View row = parent.findViewById(rowViewId);
        ((TextView) row.findViewById(R.id.transfer_gold_description)).setText(title);
        String formatted = NumberUtils.formatObject(amount);
        ((TextView) row.findViewById(R.id.transfer_gold_amount)).setText(formatted);
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        // Only entity results are applied, and only when no send is pending. The flag is cleared
        // below in every case, so exactly one result is skipped after a send.
        if (!sendPending && result != null && result instanceof CaldeNorGoldTransferEntity) {
            model = (CaldeNorGoldTransferEntity) result;
            refreshContent();
        }

        sendPending = false;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // New params drop any pending-send state, so the next result redraws the tab.
        sendPending = false;
    }

    // called after slider is moved
    @Override
    public void onValueChanged(int newValue) {
        // Sending is possible only for a positive amount.
        sendButton.setEnabled(newValue > 0);
        // refresh the selected ally one second after the last change
        handler.removeCallbacks(refreshTask);
        // Because the earlier post is removed first, five moves within one second lead to a single
        // selectAlly call, one second after the last move.
        handler.postDelayed(refreshTask, 1000);
    }

    @Override
    public void onClick(View view) {
        playSoundFx();
        switch (view.getId()) {
            case R.id.transfer_gold_ally_name:
                // The picker opens only when members exist. The current selectedAllyIndex, -1 if
                // none, is passed as the preselected entry.
                if (allyMembers != null && allyMembers.length != 0) {
                    int count = allyMembers.length;
                    PickerDialogValue[] contents = new PickerDialogValue[count];
                    for (int i = 0; i < count; i++) {
                        String name = allyMembers[i].getName();
                        contents[i] = new PickerDialogValue(name, i);
                    }
                    int title = R.string.depot_station_gold_transfer_choose_ally;
                    int btnText = R.string.depot_station_gold_transfer_ally_set_btn;
                    NumberPickerDialog allyDialog = AppUtils.showPickerDialogById(title, btnText, contents, selectedAllyIndex,
                            new AllySelectListener(this));
                    // The dismiss listener calls back into onDialogDismissed however the picker
                    // closes.
                    allyDialog.dismissListeners.add(new GoldTransferDismissListener(this));
                    allyDialog.show(getFragmentManager(), "AttackView");
                }
                break;
            case R.id.transfer_gold_send_btn:
                int amount = slider.getValue();
                // The error appears only when wagons and gold are both available and the amount is
                // zero. If either count is zero, the request goes out even with amount 0.
                if (model.getSupplyWagonCount() > 0 &&
                        model.getGold() > 0 && amount == 0) {
                    showErrorText(getStringRes(R.string.depo_station_gold_transfer_send_error));
                } else {
                    // The flag is set and the delayed refresh is cancelled before sending, so a
                    // queued selectAlly does not run after the send.
                    sendPending = true;
                    if (handler != null && refreshTask != null) {
                        handler.removeCallbacks(refreshTask);
                    }
                    // Sending uses a ForwardingCallback, while the ally selection calls use other
                    // callback types.
                    AsyncServiceFactory.createAsyncService(CaldeNorGoldTransferAsyncService.class,
                            new ForwardingCallback(controller, controller.callback)).sendGold(selectedAllyId, amount);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removes any queued refresh so SelectAllyTask does not run after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        super.onDestroy();
    }

    @Override
    public void showErrorText(String s) {
        // Clearing the flag on errors lets later results redraw the tab again.
        sendPending = false;
        showErrorDialogWithCallback(s, null);
    }

    /**
     * The constructor argument is ignored.
     */
    public class SelectAllyTask implements Runnable {

        public SelectAllyTask(AllySelectListener allySelectListener) {

        }

        @Override
        public void run() {
            // The slider value is read when the task runs, not when it was posted. An invisible
            // fragment sends no request.
            if (isVisible()) {
                int amount = slider.getValue();
                AsyncServiceFactory.createAsyncService(CaldeNorGoldTransferAsyncService.class,
                        new PersonalMissionsCallback(controller, controller.callback))
                        .selectAlly(selectedAllyId, amount);
            }
        }
    }
}
