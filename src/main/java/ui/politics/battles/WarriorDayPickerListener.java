/*
 * Reacts to a date chosen in the warrior-of-the-day picker. It shows the choice in the fragment's
 * date field, disables the fragment's input, converts the date to the server's form and requests
 * that date's ranking through WarriorOfTheDayDetailCallback. The button id is not checked: any
 * click whose arguments carry a "result" value sends the request, and a click without one does
 * nothing.
 */
package ui.politics.battles;

import android.os.Bundle;

import app.animation.flash.AppUtils;
import app.rallenex.RalleNexModule;
import app.rallenex.WarriorOfTheDayDetailCallback;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.politics.battlesoftheday.PoliticsBattlesOfTheDayAsyncService;

public class WarriorDayPickerListener implements ButtonDialog.ButtonListener {

    public final WarriorOfTheDayFragment fragment;

    public WarriorDayPickerListener(WarriorOfTheDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonId) {
        PickerDialogValue value = arguments.getParcelable("result");
        if (value != null) {
            String newDate = value.name;
            fragment.dateField.setText(newDate);
            fragment.disableRootView();
            fragment.disableLayout();
            RalleNexModule controller = fragment.controller;
            // Convert the displayed "dd.MM.yyyy" date back to the server's "yyyy-MM-dd" form
            String oldDateFormat = "";
            if (newDate != null && !newDate.equals("")) {
                String[] parts = newDate.split("\\.");
                if (parts.length >= 3) {
                    // With flagThree, the third part also carries a time after a space, and that
                    // time is moved to the end: "aa.bb.cccc t" becomes "cccc-bb-aa t". Otherwise
                    // "aa.bb.cccc" becomes "cccc-bb-aa". A value with fewer than three parts
                    // leaves the string empty, and the empty string is what gets requested.
                    oldDateFormat = AppUtils.flagThree ?
                            LocaleHelper.format("%s-%s-%s %s", parts[2].split(" ")[0], parts[1], parts[0], parts[2].split(" ")[1])
                            : LocaleHelper.format("%s-%s-%s", parts[2], parts[1], parts[0]);
                }
            }
            AsyncServiceFactory.createAsyncService(PoliticsBattlesOfTheDayAsyncService.class,
                    new WarriorOfTheDayDetailCallback(controller, controller.callback))
                    .showWarriorOfTheDay(oldDateFormat);
        }
    }
}
