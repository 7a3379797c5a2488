/*
 * Shows the date of the next council and, when the model allows time shifting, the controls for
 * moving the council forward by 1 to 23 hours for a diamond price. Otherwise it shows a minute
 * countdown that CouncilCountdown runs on a Handler, sharing remainingSeconds with it. Clicking
 * the hours field opens a number picker, and HoursPickerListener writes the chosen hours back into
 * the field. The move button sends that value through the async service. Having fewer than 10
 * diamonds opens NotEnoughDiamondsDialog, both before a request and when the model carries a
 * particular error message.
 */
package app.ui.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.animation.flash.AppUtils;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.settings2.CouncilModule;
import app.settings2.CouncilOfPrincipalsCallback;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.CouncilOfPrincipalsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class CouncilOfPrincipalsFragment
        extends AbstractView<CouncilOfPrincipalsEntity, CouncilModule> {
    public Button moveForwardButton;
    public TextView timeToCouncilView;
    public TextView moveCouncilText;
    public TextView hoursLabel;
    public TextView diamondsView;
    public ColonTextView nextCouncilView;
    public EditText hoursInput;
    public TextView timeLeftView;

    /**
     * One instance serves both the hours field and the move button; it dispatches on the view id.
     */
    public ViewClickListener hoursClickListener;
    public boolean isActive;
    /**
     * Seconds until the council, set from the model and decremented by CouncilCountdown every run.
     */
    public int remainingSeconds;
    public Runnable countdownTask;
    public Handler handler;

    @Override
    public void dismissView() {
        super.dismissView();
        // Stops the countdown so it no longer updates this view after dismissal.
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    @Override
    public void initUi(View view) {
        hoursClickListener = new MoveForwardClickListener(this);
        timeToCouncilView = (TextView) view.findViewById(R.id.tv_time_to_council);
        moveCouncilText = (TextView) view.findViewById(R.id.move_council_text);
        hoursLabel = (TextView) view.findViewById(R.id.tv_hours);
        diamondsView = (TextView) view.findViewById(R.id.tv_diamonds);
        nextCouncilView = (ColonTextView) view.findViewById(R.id.tv_next_council);
        hoursInput = (EditText) view.findViewById(R.id.et_hours);
        // A click on the field opens the picker instead of typing, and disabling long click blocks
        // paste.
        hoursInput.setOnClickListener(hoursClickListener);
        hoursInput.setLongClickable(false);
        // Defaults to one hour, which the picker maps to index 0.
        hoursInput.setText(String.valueOf(1));
        timeLeftView = (TextView) view.findViewById(R.id.tv_time_left);
        moveForwardButton = (Button) view.findViewById(R.id.btn_move_forward);
        moveForwardButton.setOnClickListener(hoursClickListener);
    }

    @Override
    public void pauseView() {
        super.pauseView();
        // Pausing removes pending countdown posts; they start again only when refreshContent next
        // meets the countdown condition.
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    @Override
    public void refreshContent() {
        isActive = model.isTimeShiftingPossible();
        String councilDate = model.getDateOfNextMeeting();
        timeToCouncilView.setText(councilDate);
        // Only the first message is read, and a non-null array is assumed to hold at least one
        // element.
        boolean isLocked = model.getMessages() != null &&
                model.getMessages()[0].getType() == 6;
        // The countdown runs only when shifting is not possible, the view is not locked, and time
        // remains; each such refresh creates a new Handler and task.
        if (!isActive && !isLocked && model.getTimeLeft() > 0) {
            remainingSeconds = model.getTimeLeft();
            countdownTask = new CouncilCountdown(this);
            handler = new Handler();
            handler.post(countdownTask);
        }

        // Shifting possible: the move controls and price are shown and the countdown text is
        // hidden; otherwise only the dates and the countdown stay visible.
        if (isActive) {
            moveCouncilText.setVisibility(View.VISIBLE);
            hoursLabel.setVisibility(View.VISIBLE);
            diamondsView.setVisibility(View.VISIBLE);
            diamondsView.setText(NumberUtils.formatObject(model.getCouncilDiamondsPrice()));
            hoursInput.setVisibility(View.VISIBLE);
            moveForwardButton.setVisibility(View.VISIBLE);
            nextCouncilView.setVisibility(View.VISIBLE);
            timeToCouncilView.setVisibility(View.VISIBLE);
            timeLeftView.setVisibility(View.GONE);
        } else {
            moveCouncilText.setVisibility(View.GONE);
            hoursLabel.setVisibility(View.GONE);
            diamondsView.setVisibility(View.GONE);
            hoursInput.setVisibility(View.GONE);
            moveForwardButton.setVisibility(View.GONE);
            nextCouncilView.setVisibility(View.VISIBLE);
            timeToCouncilView.setVisibility(View.VISIBLE);
            timeLeftView.setVisibility(View.VISIBLE);
        }
        String nextCouncilMessage = getStringRes(R.string.council_second_message);
        nextCouncilView.setText(nextCouncilMessage);
    }

    public final void showNotEnoughDiamonds(int availableDiamonds) {
        Class<? extends ButtonDialog> clazz = NotEnoughDiamondsDialog.class;
        // 10 is passed as the required amount, the same threshold as the checks in this class.
        Bundle args = NotEnoughDiamondsDialog.newArguments(availableDiamonds, 10);
        ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                // Closing the dialog restores the screen whichever way it is closed.
                hideLoading();
                enableLayout();
            }
        };
        ButtonDialog.ButtonListener listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle arguments, int button) {
                // The dialog button leads to buying diamonds through the controller.
                controller.loadBuyDiamonds();
            }
        };
        ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(clazz, args,
                listener);
        dialog.dismissListeners.add(dismissListener);
        dialog.show(getFragmentManager(), "not_enough_diamonds");
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.council_of_principals);
    }

    @Override
    public void closeView() {
        closeCurrentView();
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    @Override
    public void showErrorDialogNoAction(String message) {
        // The special dialog appears only when the first message has this id and fewer than 10
        // diamonds are available; every other error uses the plain dialog.
        if (model.getMessages() != null && model.getMessages()[0].getId().equals("1323") &&
                model.getAvailableDiamonds() < 10) {
            int availableDiamonds = model.getAvailableDiamonds();
            showNotEnoughDiamonds(availableDiamonds);
        } else {
            showErrorDialogCallback(message, null);
        }
    }

    @Override
    public boolean canGoBack() {
        // Always false, so this view does not allow going back.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.council_of_principals;
    }

    private class MoveForwardClickListener extends ViewClickListener {
        private final CouncilOfPrincipalsFragment fragment;

        MoveForwardClickListener(CouncilOfPrincipalsFragment fragment) {
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void handleClick(View v) {
            switch (v.getId()) {
                case R.id.et_hours: {
                    CouncilOfPrincipalsFragment myFragment = fragment;

                    // 23 labels, one for each hour from 1 to 23, in order.
                    int[] hoursResources = {R.string.hours_forward_1, R.string.hours_forward_2,
                            R.string.hours_forward_3, R.string.hours_forward_4,
                            R.string.hours_forward_5, R.string.hours_forward_6,
                            R.string.hours_forward_7, R.string.hours_forward_8,
                            R.string.hours_forward_9, R.string.hours_forward_10,
                            R.string.hours_forward_11, R.string.hours_forward_12,
                            R.string.hours_forward_13, R.string.hours_forward_14,
                            R.string.hours_forward_15, R.string.hours_forward_16,
                            R.string.hours_forward_17, R.string.hours_forward_18,
                            R.string.hours_forward_19, R.string.hours_forward_20,
                            R.string.hours_forward_21, R.string.hours_forward_22,
                            R.string.hours_forward_23};
                    // Picker value i stands for i + 1 hours, so value 0 is one hour.
                    PickerDialogValue[] hours = new PickerDialogValue[23];
                    for (int i = 0; i < 23; i++) {
                        String hour = myFragment.getStringRes(hoursResources[i]);
                        hours[i] = new PickerDialogValue(hour, i);
                    }

                    String hoursForward = fragment.hoursInput.getText().toString();
                    int pickerValue = 0;
                    if (hoursForward != null && !hoursForward.equals("")) {
                        // The field holds one-based hours: "5" preselects picker value 4; an empty
                        // field preselects 0.
                        pickerValue = Integer.parseInt(hoursForward) - 1;
                    }

                    NumberPickerDialog pickerDialog = AppUtils.showPickerDialogById(
                            R.string.move_forward_dialog_title, R.string.set, hours,
                            pickerValue,
                            new HoursPickerListener(myFragment));
                    // Dismissing the picker only hides the loading state; the chosen value arrives
                    // through HoursPickerListener.
                    pickerDialog.dismissListeners.add(new DialogDismissListener(myFragment));
                    pickerDialog.show(myFragment.getFragmentManager(),
                            "move_forward_dialog");
                }
                break;

                case R.id.btn_move_forward: {
                    String hoursForward = fragment.hoursInput.getText().toString();
                    // With an empty field no request is sent; only the loading state is cleared.
                    if (hoursForward == null || hoursForward.equals("")) {
                        fragment.hideLoading();
                        return;
                    }

                    int availableDiamonds = fragment.model.getAvailableDiamonds();
                    // Checked locally so the request is never sent without the 10 diamonds.
                    if (availableDiamonds < 10) {
                        fragment.showNotEnoughDiamonds(availableDiamonds);
                        return;
                    }

                    int inputHours = Integer.parseInt(hoursForward);
                    CouncilOfPrincipalsAsyncService service =
                            AsyncServiceFactory.createAsyncService(CouncilOfPrincipalsAsyncService.class,
                                    new CouncilOfPrincipalsCallback(fragment.controller, fragment.controller.callback));
                    // The one-based hours from the field are sent, and the result is handled by
                    // CouncilOfPrincipalsCallback.
                    service.moveCouncil(inputHours);
                }
                break;
            }
        }
    }
}
