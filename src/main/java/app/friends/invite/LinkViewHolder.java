/*
 * Holder for the link section at position 0; the adapter wires its copy and share buttons on bind.
 */
package app.friends.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LinkViewHolder extends RecyclerView.ViewHolder {
    public LinkViewHolder(final View view) {
        super(view);
    }
}
