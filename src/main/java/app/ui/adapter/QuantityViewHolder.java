/*
 * Holds an item row's image, quantity, count, tick and plus views. They are looked up once when
 * the holder is created, so binding code can reuse them.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;

public final class QuantityViewHolder extends RecyclerView.ViewHolder {


	public URLImageView image;
	public TextView quantityText;
	public TextView countText;
	public ImageView tickView;
	public ImageView plusView;

	public QuantityViewHolder(View view){
		super(view);
		// Each cast fails with ClassCastException if the layout gives these ids a different view
		// type.
		this.image = (URLImageView) view.findViewById(R.id.item_img);
		this.quantityText = (TextView)view.findViewById(R.id.quantity_visual);
		this.countText = (TextView)view.findViewById(R.id.item_count);
		this.tickView = (ImageView)view.findViewById(R.id.tick);
		this.plusView = (ImageView)view.findViewById(R.id.plus_image);
	}

}
