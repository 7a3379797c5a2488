/*
 * Counts down to the weekly reset for the prizes screen. Each tick writes the remaining time into
 * the fragment's weekly timer label. When the count ends, it asks the daily-quests service to
 * reload, and the result goes to the fragment's controller callback.
 */
package app.dailyquests.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.ui.helpers.TimeFormatter;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import service.callbacks.dailyquests.DailyQuestsModule;
import service.callbacks.dailyquests.ResultCallback;

public class DailyQuestsCountDownTimer extends CountDownTimer {
    public final DailyQuestsPrizesFragment fragment;

    public DailyQuestsCountDownTimer(DailyQuestsPrizesFragment fragment, long millisInFuture,
                              long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView weeklyTimerText = fragment.weeklyTimerText;
        // The label field is read on every tick and may still be null, so ticks that come before
        // the fragment sets it change nothing.
        if (weeklyTimerText != null) {
            weeklyTimerText.setText(TimeFormatter.formatDuration(millisUntilFinished, true));
        }
    }

    @Override
    public void onFinish() {
        // Reloading when the countdown ends lets the screen pick up the new week's data.
        DailyQuestsModule controller = (DailyQuestsModule) fragment.controller;
        AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
                new ResultCallback(controller, controller.callback))
                .load();
    }
}
