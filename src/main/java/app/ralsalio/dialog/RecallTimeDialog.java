/*
 * A dialog that counts down a given number of seconds and has a single OK button. The duration is
 * stored in the arguments as milliseconds, read back when the view is inflated and shown at once,
 * then handed to a CountdownManager that updates the time text. The dialog closes itself when the
 * countdown finishes or on any click, and resets the manager when its view is destroyed.
 */
package app.ralsalio.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.TimeFormatter;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

public class RecallTimeDialog extends ButtonDialog implements CountdownManager.CountdownListener {

    public long durationMillis;
    public CountdownManager ticker;

    public static RecallTimeDialog newInstance(long durationSeconds) {
        Bundle bundle = BundleFactory.bundleWithIntAndBoolean("layout_r_id", R.layout.recall_time_dialog,"positive_bnt",true);
        bundle.putInt("positive_bnt_txt_id", R.string.ok);
        bundle.putInt("btn_background_res", R.drawable.button_default_selector_small);
        // Seconds become milliseconds in long arithmetic, e.g. 90 becomes 90000. The arguments
        // keep the duration when the dialog is recreated.
        bundle.putLong("duration_millis", durationSeconds * 1000L);
        return AppUtils.createDialogFragment(RecallTimeDialog.class, bundle);
    }

    @Override
    public void onViewInflated(View view) {
        // Halve the padding of the dialog's content view
        if (contentView != null) {
            contentView.setPadding(contentView.getPaddingLeft() / 2, contentView.getPaddingTop() / 2,
                    contentView.getPaddingRight() / 2, contentView.getPaddingBottom() / 2);
        }
        Bundle args = getArguments();
        if (args != null) {
            // The field's current value is the fallback when the key is missing; for a fresh
            // instance that is zero.
            durationMillis = args.getLong("duration_millis", durationMillis);
        }
        TextView timer = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.time);
        // Set here so the full duration shows before the manager's first update.
        timer.setText(TimeFormatter.formatDuration(durationMillis, true));
        ticker = new CountdownManager(this);
        ticker.addEntry(new CountdownManager.Entry2(durationMillis, net.drasato.pocketkingdom.R.id.time, timer));
    }

    @Override
    public void onCountdownFinished(int id) {
        // dismissAllowingStateLoss does not throw after the activity has saved its state, which
        // matters because the countdown can end while the activity is stopped.
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // The manager is reset and dropped before the base teardown; the null check covers a
        // destroy that had no prior inflate.
        if (ticker != null) {
            ticker.reset();
            ticker = null;
        }
        super.onDestroyView();
    }
}
