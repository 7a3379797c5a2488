/*
 * Plain RecyclerView holder that only wraps the given view, adding no state.
 */
package app.valdarix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ValdaRixHeaderViewHolder extends RecyclerView.ViewHolder {
    public ValdaRixHeaderViewHolder(View view) {
        super(view);
    }
}
