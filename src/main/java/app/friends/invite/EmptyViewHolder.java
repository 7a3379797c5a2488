/*
 * Holder for the empty-table row, shown when the invite has no ranking entries.
 */
package app.friends.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(final View view) {
        super(view);
    }
}
