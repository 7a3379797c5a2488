/*
 * Stateless singleton click handler that reports any click to the header's shared listener as a
 * dismissal.
 */
package app.elvetor.ui;

import android.view.View;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;

public final class CancelClickListener implements View.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(View v) {
        UnitsInfo.UnitsActionListener listener = AllUnitsViewHolder.getClickListener();
        listener.onDismissed();
    }
}
