/*
 * Singleton click handler that reports a click to the header's shared listener as a confirmed
 * revive.
 */
package app.elvetor.ui;

import android.view.View;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;

public final class ReviveClickListener implements View.OnClickListener {

    public static final ReviveClickListener INSTANCE = new ReviveClickListener();

    @Override
    public final void onClick(View v) {
        UnitsInfo.UnitsActionListener listener = AllUnitsViewHolder.getClickListener();
        listener.onReviveConfirmed();
    }
}
