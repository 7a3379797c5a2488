/*
 * Toggles one row of a BadgeMedalsAdapter: built on each bind with the row's position and expanded
 * state, it calls unselectItem for an expanded row and selectItem otherwise.
 */
package app.profile.badges;

import android.view.View;

public class BadgeMedalClickListener implements View.OnClickListener {

    public final BadgeMedalsDialog.BadgeMedalsAdapter adapter;
    public final boolean isExpanded;
    public final int position;

    public BadgeMedalClickListener(BadgeMedalsDialog.BadgeMedalsAdapter adapter, boolean isExpanded, int position) {
        this.adapter = adapter;
        this.isExpanded = isExpanded;
        this.position = position;
    }

    /**
     * isExpanded is the value captured at the last bind, so a fresh listener is needed after every
     * rebind; true is passed here, while the dialog's initial selection passes false.
     */
    @Override
    public void onClick(View view) {
        if (isExpanded) {
            adapter.unselectItem(position, true);
        } else {
            adapter.selectItem(position, true);
        }
    }
}
