/*
 * Plain RecyclerView holder that only wraps the given view, adding nothing.
 */
package app.valdarix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ValdaRixFooterViewHolder extends RecyclerView.ViewHolder {
    public ValdaRixFooterViewHolder(View view) {
        super(view);
    }
}
