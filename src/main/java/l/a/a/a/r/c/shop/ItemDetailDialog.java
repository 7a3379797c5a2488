/*
 * Displays one inventory item in a dialog, with its image, count, name, description, how many more
 * are needed, and optional use, open and buy buttons. newInstance builds the ButtonDialog
 * arguments and sets item and requiredCount. Callers set the other public flags before inflation,
 * and onViewInflated reads all of them. For some item types the use button hands off to
 * ShakeClickListener, which stores a delayed click in handler and pendingClick, and onDestroyView
 * cancels that click.
 */
package l.a.a.a.r.c.shop;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

public class ItemDetailDialog extends ButtonDialog {
	public ImperialItem item;
	/**
	 * showBuyButton, readOnly and hideCount start false and are only read in onViewInflated, so
	 * they must be set before the view is inflated.
	 */
	public boolean showBuyButton;
	public boolean readOnly;
	public int requiredCount;
	public boolean hideCount;
	public Handler handler;
	public Runnable pendingClick;

	public static boolean isConsumable(ImperialItem item) {
		return item.getType() == 1031 || item.getType() == 1032 || item.getType() == 1033
				|| item.getType() == 1034 || item.getType() == 1035 || item.getType() == 27;
	}

	public static ItemDetailDialog newInstance(ImperialItem item, int requiredCount) {
		Bundle args = new Bundle();
		// Because && binds tighter than ||, the use button is configured whenever isReady is true,
		// and otherwise only when the count is above zero and the type is consumable.
		if (PelriRelV6App.isReady || item.getItemCount() > 0 && isConsumable(item)) {
			args.putBoolean("positive_bnt", true);
			args.putInt("positive_bnt_txt_id", R.string.use_item);
			args.putInt("btn_background_res", R.drawable.button_green_selector);
		}
		args.putInt("title_txt_id", R.string.tab_title_inventory_items);
		args.putInt("layout_r_id", R.layout.shop_dialog_item);
		ItemDetailDialog itemDetailDialog = AppUtils.createDialogFragment(ItemDetailDialog.class, args);
		itemDetailDialog.item = item;
		itemDetailDialog.requiredCount = requiredCount;
		return itemDetailDialog;
	}

	@Override
	public void onViewInflated(View view) {
		Resources res = getResources();
		TextView noItemsMessage = (TextView) view.findViewById(R.id.no_items_message);
		// A requiredCount of -1 shows the no-items message whatever the item count is.
		if (requiredCount == -1) {
			noItemsMessage.setText(R.string.no_items_available);
			noItemsMessage.setVisibility(View.VISIBLE);
		} else if (requiredCount > item.getItemCount()) {
			if(requiredCount>0) {
				noItemsMessage.setText(getString(R.string.more_items_needed, String.valueOf(requiredCount - item.getItemCount())));
				noItemsMessage.setVisibility(View.VISIBLE);
			}else {
				noItemsMessage.setVisibility(View.GONE);
			}
		} else {
			noItemsMessage.setVisibility(View.GONE);
		}

		// URL image
		int dimenPx = res.getDimensionPixelSize(R.dimen.dp70);
		URLImageView itemImage = (URLImageView) view.findViewById(R.id.item_img);
		itemImage.loadUrl(item.getImage(), dimenPx, dimenPx);
		// With clipping off, the inner image can draw outside this view, as it does when
		// ShakeClickListener scales it to 1.3x.
		itemImage.setClipChildren(false);
		itemImage.setClipToPadding(false);
		final ImageView imageView = (ImageView) itemImage.findViewById(R.id.url_image_view_img);

		// Item count text view
		TextView itemCount = (TextView) view.findViewById(R.id.item_count);
		if (hideCount) {
			itemCount.setVisibility(View.GONE);
		} else {
			itemCount.setVisibility(View.VISIBLE);
			int count = item.getItemCount();
			itemCount.setText(String.valueOf(count));
			// A count of -1 or less hides the count even when hideCount is false.
			if (count <= -1) {
				itemCount.setVisibility(View.GONE);
			}
		}
		// Quantity visual
		final TextView quantityVisual = (TextView) view.findViewById(R.id.quantity_visual);
		if (item.getQuantityVisual() != null && !item.getQuantityVisual().equals("")) {
			quantityVisual.setText(item.getQuantityVisual());
		} else {
			quantityVisual.setVisibility(View.GONE);
		}
		// Item name text view
		((TextView) view.findViewById(R.id.item_title)).setText(item.getName());

		// Item desc text view
		String description = item.getDescription().replace("\\n", "\n");
		((TextView) view.findViewById(R.id.item_desc)).setText(description);

		// The divider and use button show only for usable or consumable items and never in
		// readOnly mode; positiveButton is null-checked before every use.
		if ((item.isCanUseFromInventory() || isConsumable(item)) && !readOnly) {
			divider.setVisibility(View.VISIBLE);
			if (positiveButton != null) {
				positiveButton.setVisibility(View.VISIBLE);
				positiveButton.setOnClickListener(this);
			}
		} else {
			divider.setVisibility(View.GONE);
			if (positiveButton != null) {
				positiveButton.setVisibility(View.GONE);
			}
		}
		final ImageButton closeButton;
		// For types 55 to 58 the use button becomes an open button whose click plays the shake
		// before the dialog's own click handling runs, and readOnly skips this.
		switch (item.getType()) {
			case 55:
			case 56:
			case 57:
			case 58:
				if (readOnly) {
					break;
				}
				closeButton = (ImageButton) view.findViewById(R.id.close_ib);
				if (positiveButton != null) {
					positiveButton.setText(R.string.open);
					positiveButton.setOnClickListener(new ShakeClickListener(ItemDetailDialog.this, closeButton, imageView));
				}
		}

		// The buy row needs all three of the caller's request, a marketable item and a dialog that
		// is not readOnly, and the price shown is getDiamondsCost.
		if (showBuyButton && item.isMarketable() && !readOnly) {
			view.findViewById(R.id.item_buy_divider).setVisibility(View.VISIBLE);

			IOButton buyButton = (IOButton) view.findViewById(R.id.buy_button);
			buyButton.setVisibility(View.VISIBLE);
			buyButton.setOnClickListener(this);

			TextView priceTv = (TextView) view.findViewById(R.id.price);
			priceTv.setVisibility(View.VISIBLE);
			priceTv.setText(String.valueOf(item.getDiamondsCost()));
		}
	}

	@Override
	public void onDestroyView() {
		// Removing the delayed click stops it from calling onClick after the view is gone.
		if (handler != null && pendingClick != null) {
			handler.removeCallbacks(pendingClick);
		}
		super.onDestroyView();
	}
}
