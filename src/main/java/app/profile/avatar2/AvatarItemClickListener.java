/*
 * Handles a click on one avatar grid cell by making that cell's position the adapter's selection
 * and redrawing the grid. A click on a cell that is already selected does nothing.
 */
package app.profile.avatar2;

import android.view.View;

public class AvatarItemClickListener implements View.OnClickListener {
    public final AvatarTabFragment.AvatarAdapter adapter;
    public final int position;

    public AvatarItemClickListener(AvatarTabFragment.AvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            // A full rebind is needed so the previously selected cell drops its enlarged scale as
            // well.
            adapter.notifyDataSetChanged();
        }
    }
}
