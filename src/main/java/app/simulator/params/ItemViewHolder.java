/*
 * Bare row holder; the adapter looks up each child view by id on every bind.
 */
package app.simulator.params;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
