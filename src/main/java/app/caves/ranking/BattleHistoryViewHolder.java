package app.caves.ranking;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class represents a view holder for a battle history item view.
 */
public final class BattleHistoryViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Creates a {@link BattleHistoryViewHolder} to manage the specified
	 * {@link android.view.View}.
	 * 
	 * @param item
	 *            the item view
	 */
	public BattleHistoryViewHolder(@NonNull final View item) {
		// Holds no view references; the adapter looks up the row's views on each bind.
		super(item);
	}
}
