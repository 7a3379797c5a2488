/*
 * Wraps one ranking row view; the adapter looks up row widgets through its itemView field.
 */
package alliance.boss.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RankingViewHolder extends RecyclerView.ViewHolder {

    public final View itemView;

    public RankingViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
