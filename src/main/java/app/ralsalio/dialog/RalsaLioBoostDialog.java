/*
 * A dialog fragment that lists price packs in a vertical RecyclerView, one row per pack with its
 * bonus, formatted price and buy button. The mode string picks the header: "boost" gets the boost
 * image and texts, and any other value gets the fortify ones. A click on a row's buy button
 * records that row's pack, forwards the click to the base dialog, then dismisses. getResult
 * exposes the recorded pack under "selected_pack_id".
 */
package app.ralsalio.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity.PricePack;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;

public class RalsaLioBoostDialog extends ButtonDialog {
	public PricePack[] packs;
	public String mode;
	public PricePack selectedPack;
	public PackAdapter adapter;

	/**
	 * Only the layout id goes into the arguments bundle; packs, listener and mode are set as
	 * fields on the new instance.
	 */
	public static RalsaLioBoostDialog newInstance(String mode, PricePack[] packs, ButtonListener buttonListener) {
		Bundle bundle = new Bundle();
		bundle.putInt("layout_r_id_scrollable", R.layout.resource_depot_boost_dialog);
		RalsaLioBoostDialog dialog = AppUtils.createDialogFragment(RalsaLioBoostDialog.class, bundle);
		dialog.packs = packs;
		dialog.listener = buttonListener;
		dialog.mode = mode;
		return dialog;
	}

	@Override
	public void onViewInflated(View view) {
		// Cleared on each inflate so a new view starts with no pack chosen.
		selectedPack = null;
		if (contentView != null) {
			// Each side's padding is halved by integer division: 32 becomes 16, and an odd 15
			// becomes 7.
			contentView.setPadding(contentView.getPaddingLeft() / 2, contentView.getPaddingTop() / 2,
					contentView.getPaddingRight() / 2, contentView.getPaddingBottom() / 2);
		}
		ImageView titleImage = (ImageView)view.findViewById(R.id.title_image);
		TextView titleTV = (TextView)view.findViewById(net.drasato.pocketkingdom.R.id.title);
		TextView descriptionTV = (TextView)view.findViewById(R.id.description);
		// Calling equals on the literal sends a null mode to the fortify branch instead of
		// throwing.
		if ("boost".equals(mode)) {
			titleImage.setImageResource(R.drawable.boost_depot);
			titleTV.setText(R.string.btn_boost);
			descriptionTV.setText(R.string.depot_boost_description);
		} else {
			Bitmap smallImage = BitmapUtils.getDevelopmentImage(257, false);
			titleImage.setImageBitmap(smallImage);
			titleTV.setText(R.string.action_fortify);
			descriptionTV.setText(R.string.depot_fortify_description);
		}

		RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false));
		// The dialog itself is the click listener for every buy button in the list.
		adapter = new PackAdapter(this);
		adapter.packs = packs;
		adapter.notifyDataSetChanged();
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// The tag set in onBindViewHolder carries the row's pack. It is stored before
		// super.onClick runs, so a result read during that call already holds it.
		selectedPack = (PricePack)v.getTag();
		super.onClick(v);
		dismiss();
	}

	@Override
	public Bundle getResult() {
		Bundle bundle = new Bundle();
		// Holds null when no pack was clicked; the purchase listeners then stop at their null
		// check.
		bundle.putSerializable("selected_pack_id", selectedPack);
		return bundle;
	}

	public static class PackViewHolder extends RecyclerView.ViewHolder {
		public TextView bonusTV;
		public TextView priceTV;
		public IOButton buyButton;

		public PackViewHolder(View view) {
			super(view);
			bonusTV = (TextView)view.findViewById(R.id.bonus);
			priceTV = (TextView)view.findViewById(R.id.price);
			buyButton = (IOButton)view.findViewById(R.id.buy_button);
		}
	}

	public static class PackAdapter extends RecyclerView.Adapter {
		public PricePack[] packs;
		public View.OnClickListener clickListener;

		public PackAdapter(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public int getItemCount() {
			// A null pack array gives an empty list instead of failing.
			return (packs == null ? 0 : packs.length);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.resource_depot_boost_item, viewGroup, false);
			return new PackViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			PackViewHolder packViewHolder = (PackViewHolder)viewHolder;
			PricePack pack = packs[position];
			packViewHolder.bonusTV.setText(pack.getBonus());
			packViewHolder.priceTV.setText(NumberUtils.formatObject(Integer.valueOf(pack.getPrice())));
			// The tag and listener are set again on every bind because holders are reused for
			// other positions.
			packViewHolder.buyButton.setTag(pack);
			packViewHolder.buyButton.setOnClickListener(clickListener);
		}
	}
}
