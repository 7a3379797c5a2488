/*
 * Holds the three views of one reward row, looked up once by id when the holder is created so
 * binding does not search the layout again. These are the medal image, the rank range text and the
 * nested list of reward items. The casts fail if the layout gives these ids other view types.
 */
package app.caves.ranking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView;

public final class RewardViewHolder extends RecyclerView.ViewHolder {
    public final TextView placeNumber;
    public final ExpandableHeightRecyclerView rewardItemsList;
    public final ImageView topPlaceImage;

    public RewardViewHolder(View view) {
        super(view);
        View topPlaceImageView = this.itemView.findViewById(R.id.top_place_image);
        this.topPlaceImage = (ImageView) topPlaceImageView;
        View placeNumberView = this.itemView.findViewById(R.id.place_number);
        this.placeNumber = (TextView) placeNumberView;
        View rewardItemsView = this.itemView.findViewById(R.id.reward_items_layout);
        this.rewardItemsList = (ExpandableHeightRecyclerView) rewardItemsView;
    }
}
