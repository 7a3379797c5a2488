/*
 * Singleton click handler that reports a click to the header's shared listener as a diamond revive
 * request.
 */
package app.elvetor.ui;

import android.view.View;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;

public final class DetailsClickListener implements View.OnClickListener {

    public static final DetailsClickListener INSTANCE = new DetailsClickListener();

    @Override
    public final void onClick(View v) {
        UnitsInfo.UnitsActionListener listener = AllUnitsViewHolder.getClickListener();
        listener.onDiamondReviveRequested();
    }
}
