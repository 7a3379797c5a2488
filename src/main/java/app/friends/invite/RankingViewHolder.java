/*
 * Holder for one ranking table row; the adapter looks up its text views on every bind.
 */
package app.friends.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RankingViewHolder extends RecyclerView.ViewHolder {
    public RankingViewHolder(final View view) {
        super(view);
    }
}
