/*
 * Plain RecyclerView holder; it wraps the view and defines no behaviour.
 */
package app.valdarix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ValdaRixRowViewHolder extends RecyclerView.ViewHolder {
    public ValdaRixRowViewHolder(View view) {
        super(view);
    }
}
