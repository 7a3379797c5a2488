/*
 * Toggles the selection of one quest row: the selected flag captured when the listener was made
 * decides whether the click unselects or selects the item at position.
 */
package app.quests.ui;

import android.view.View;

public class SelectionClickListener implements View.OnClickListener {
    public final QuestsFragment.QuestsAdapter adapter;
    public final boolean selected;
    public final int position;

    public SelectionClickListener(QuestsFragment.QuestsAdapter questsAdapter, boolean selected, int position) {
        this.adapter = questsAdapter;
        this.selected = selected;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.selected) {
            this.adapter.unselectItem(this.position, true);
        } else {
            this.adapter.selectItem(this.position, true);
        }
    }
}
