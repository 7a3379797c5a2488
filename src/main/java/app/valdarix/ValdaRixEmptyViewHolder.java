/*
 * Plain RecyclerView holder; the resource count animators find their text views through its
 * itemView.
 */
package app.valdarix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ValdaRixEmptyViewHolder extends RecyclerView.ViewHolder {
    protected ValdaRixEmptyViewHolder(View view) {
        super(view);
    }
}
