package app.caves.ranking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

/**
 * This class represents a view holder for a ranking item view.
 */
public final class RankingViewHolder extends RecyclerView.ViewHolder {

    /**
     * The rank text.
     */
    @NonNull
    public final TextView rankText;

    /**
     * The level text.
     */
    @NonNull
    public final TextView levelText;

    /**
     * The player name text.
     */
    @NonNull
    public final TextView playerNameText;

    /**
     * The alliance name text.
     */
    @NonNull
    public final TextView allianceNameText;

    /**
     * Creates a {@link RankingViewHolder} to manage the specified
     * {@link View}.
     *
     * @param item the item view
     */
    public RankingViewHolder(@NonNull final View item) {
        super(item);

        // Views are resolved once here, so binding repeats no lookups. The layout must provide a
        // TextView for each of these ids; the fields are declared non-null.
        final View rankView = itemView.findViewById(R.id.rank);
        rankText = (TextView) rankView;

        final View levelView = itemView.findViewById(R.id.current_level);
        levelText = (TextView) levelView;

        final View playerNameView = itemView.findViewById(R.id.player_name);
        playerNameText = (TextView) playerNameView;

        final View allianceNameView = itemView.findViewById(R.id.alliance_name);
        allianceNameText = (TextView) allianceNameView;
    }
}
