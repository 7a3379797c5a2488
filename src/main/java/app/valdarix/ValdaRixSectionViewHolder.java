/*
 * Plain RecyclerView holder that only wraps the given view, adding nothing more.
 */
package app.valdarix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ValdaRixSectionViewHolder extends RecyclerView.ViewHolder {
    public ValdaRixSectionViewHolder(View view) {
        super(view);
    }
}
