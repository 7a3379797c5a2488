/*
 * Plain RecyclerView holder; it stores nothing beyond the wrapped view.
 */
package app.valdarix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ValdaRixItemViewHolder extends RecyclerView.ViewHolder {
    public ValdaRixItemViewHolder(View view) {
        super(view);
    }
}
