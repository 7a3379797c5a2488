/*
 * Rebuilds the owning tab's secondGraphLayout from its skills adapter whenever the adapter reports
 * a data change. All existing children are removed, then one view per adapter position is appended
 * in adapter order.
 */
package app.meldenor.profile3;

import android.database.DataSetObserver;
import android.view.View;

public class ChildViewsObserver extends DataSetObserver {

    public final GeneralGovernorTabView owner;

    public ChildViewsObserver(GeneralGovernorTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        GeneralGovernorTabView owner = this.owner;
        int adapterCount = owner.skillsAdapter.getCount();
        owner.secondGraphLayout.removeAllViews();
        for (int i = 0; i < adapterCount; i++) {
            // Passing null for convertView and parent offers the adapter no view to reuse, so each
            // position gets a fresh view on each change.
            View skillView = owner.skillsAdapter.getView(i, null, null);
            owner.secondGraphLayout.addView(skillView);
        }
    }
}
