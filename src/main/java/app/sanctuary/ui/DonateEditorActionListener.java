/*
 * Handles the editor action on a relic row's quantity field. An empty field resets that row's
 * quantity to one through the adapter.
 */
package app.sanctuary.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public class DonateEditorActionListener implements TextView.OnEditorActionListener {

    public final SanctuaryFragment.RelicAdapter adapter;
    public final SanctuaryFragment.RelicViewHolder holder;
    public final int position;

    public DonateEditorActionListener(SanctuaryFragment.RelicAdapter adapter, SanctuaryFragment.RelicViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SanctuaryFragment.RelicAdapter.applyDefaultQuantity(adapter, holder, position);
        // Returning false leaves the action unconsumed, so its default handling still runs.
        return false;
    }
}
