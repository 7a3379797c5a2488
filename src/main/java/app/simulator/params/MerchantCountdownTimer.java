/*
 * Counts down the merchant's remaining time in one-second ticks and writes the formatted duration
 * into the fragment's timer label. When time runs out it closes the fragment's current view. The
 * fragment starts a new one on each refresh and cancels it before restarting and when its view is
 * destroyed.
 */
package app.simulator.params;

import android.os.CountDownTimer;
import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.util.NumberUtils;

public final class MerchantCountdownTimer extends CountDownTimer {
    public final TravellingMerchantFragment fragment;

    public MerchantCountdownTimer(TravellingMerchantFragment travellingMerchantFragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = travellingMerchantFragment;
    }

    @Override
    public final void onFinish() {
        this.fragment.closeCurrentView();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Milliseconds are cut to whole seconds before formatting; for example, 90500 ms becomes
        // 90.
        String formatDurationDays = NumberUtils.formatDurationDays(millisUntilFinished / 1000, this.fragment.getActivity());
        View view = this.fragment.getView();
        DrawableSizeTextView drawableSizeTextView = null;
        // A tick can arrive when the fragment has no view or the label is missing; in that case
        // the update is skipped.
        if (view != null) {
            drawableSizeTextView = (DrawableSizeTextView) view.findViewById(R.id.ap_timer);
        }
        if (drawableSizeTextView != null) {
            drawableSizeTextView.setText(formatDurationDays);
        }
    }
}
