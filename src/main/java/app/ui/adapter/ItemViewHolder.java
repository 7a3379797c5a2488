/*
 * Holds one regular item cell's image, quantity text, count text and selected mark, each found by
 * id once in the constructor, so ImperialItemAdapter's binding can set them directly without
 * repeated lookups.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public URLImageView image;

    public TextView quantity;

    public TextView count;

    public ImageView selectedMark;

    public ItemViewHolder(View itemView) {
        super(itemView);

        image = (URLImageView) itemView.findViewById(R.id.item_img);
        quantity = (TextView) itemView.findViewById(R.id.quantity_visual);
        count = (TextView) itemView.findViewById(R.id.item_count);
        selectedMark = (ImageView) itemView.findViewById(R.id.selected_mark);
    }
}
