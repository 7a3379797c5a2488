/*
 * Bare holder; the adapter finds the row's child views on each bind.
 */
package app.alliance.premium;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BonusViewHolder extends RecyclerView.ViewHolder {
    public BonusViewHolder(View view) {
        super(view);
    }
}
