/*
 * Holds one unit row and receives the end of its countdowns. The row listener and the release
 * callback are static, so every row shares whatever onCreateViewHolder last stored, and once the
 * callback has fired it stays null until another row is created.
 */
package app.elvetor.ui;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.countdown.CountdownManager;

import kotlin.jvm.internal.Intrinsics;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;

public final class UnitsViewHolder extends RecyclerView.ViewHolder implements CountdownManager.CountdownListener {

    @Nullable
    public static UnitsInfo.UnitsActionListener clickListener;
    @Nullable
    public static UnitsAdapter.ReleaseCallback releaseCallback;


    public UnitsViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    /**
     * Returns the shared listener, throwing an uninitialized-property exception while none is
     * stored.
     */
    public static final UnitsInfo.UnitsActionListener getClickListener() {
        UnitsInfo.UnitsActionListener unitsActionListener = clickListener;
        if (unitsActionListener != null) {
            return unitsActionListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clickListener");
        throw null;
    }

    @Override
    public void onCountdownFinished(int i) {
        // Stops both of this row's timers first, then fires the shared callback and clears it.
        // Among all rows, only the first countdown to finish triggers release until
        // onCreateViewHolder stores a callback again.
        releaseCallbacks();
        if (releaseCallback != null) {
            UnitsAdapter.ReleaseCallback callbackToRelease = releaseCallback;
            if (callbackToRelease != null) {
                callbackToRelease.release();
            }
            releaseCallback = null;
        }
    }

    /**
     * Looks up both sections and resets each one's countdownTimer, skipping any section whose
     * timer is null.
     */
    public final void releaseCallbacks() {
        UnitsInfo freeUnitsInfo = this.itemView.findViewById(R.id.free_units_info);
        UnitsInfo paidUnitsInfo = this.itemView.findViewById(R.id.paid_units_info);
        CountdownManager freeCountdownManager = freeUnitsInfo.countdownTimer;
        if (freeCountdownManager != null) {
            freeCountdownManager.reset();
        }
        CountdownManager paidCountdownManager = paidUnitsInfo.countdownTimer;
        if (paidCountdownManager != null) {
            paidCountdownManager.reset();
        }
    }
}
