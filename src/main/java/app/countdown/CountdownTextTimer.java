/*
 * Counts down with Android's CountDownTimer at one-second intervals, writing the formatted
 * remaining time into a weakly held TextView on each tick and calling the callback once when time
 * runs out.
 */
package app.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.ui.helpers.TimeFormatter;

public class CountdownTextTimer extends CountDownTimer {

    /**
     * Not set by the constructor; until it is assigned, onTick updates nothing.
     */
    public WeakReference<TextView> textRef;
    public CountdownCallback manager;

    /**
     * Instantiates a new countdown text timer
     * @param millis the total countdown duration in milliseconds
     * @param manager the callback manager
     */
    public CountdownTextTimer(long millis, CountdownCallback manager) {
        super(millis, 1000);
        this.manager = manager;
    }

    @Override
    public void onFinish() {
        if(manager != null) {
            manager.onExpired();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(textRef != null && textRef.get() != null) {
            String text = TimeFormatter.formatDuration(millisUntilFinished, true);
            textRef.get().setText(text);
        }
    }

    public interface CountdownCallback {
        void onExpired();
    }

}
