/*
 * Holder for the table header at position 1; the adapter binds nothing into it.
 */
package app.friends.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TableHeaderViewHolder extends RecyclerView.ViewHolder {
    public TableHeaderViewHolder(final View view) {
        super(view);
    }
}
