/*
 * Lists market offers for one resource and prices a buy order against them. loadItems keeps the
 * full offers array but gives the list at most five rows. refreshContent resets the order field,
 * fills the header, and sums all offer amounts into totalOffered. The text watcher clamps the
 * typed order to totalOffered and fills it from the offers in array order. This yields the
 * will-pay and average texts and notEnoughInMarket, which BuyClickListener reads along with
 * orderEdit, willPayText, buyButton and resourceType. The header views exist only after
 * onHeaderReady has run.
 */
package app.market.merchant;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.market.callbacks.BuyController;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import tabs.ListTabFragment;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Lists the market offers of a resource and lets the player buy from them.
 */
public class MarketBuyFragment extends ListTabFragment implements TextWatcher,
		View.OnFocusChangeListener {

	public EditText orderEdit;

	public TextView yourGoldText;

	public TextView cheapestPriceText;

	public TextView avgPriceText;

	public TextView willPayText;

	public InputMethodManager inputMethodManager;

	public int resourceType;

	public boolean notEnoughInMarket;

	/**
	 * The full array from loadItems. Pricing walks all of it, not only the five rows shown.
	 */
	public MarketBuyEntity.OffersItem[] offers;
	/**
	 * One listener is shared by the buy button and the first offer's amount.
	 */
	public AbstractView<MarketBuyEntity, BuyController>.ViewClickListener clickListener = new BuyClickListener(this);

	public Button buyButton;

	/**
	 * The sum of all offer amounts, and the upper bound for the order field.
	 */
	public long totalOffered;

	@Override
	public void initUi(View view) {
		super.initUi(view);
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		itemsEnabled = false;
		// The root takes focus so that the order field does not start focused, since its focus
		// handler clears it and opens the keyboard.
		viewRoot.setFocusable(true);
		viewRoot.setFocusableInTouchMode(true);
		viewRoot.requestFocus();
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		// Setting "0" fires afterTextChanged, so the prices are recomputed for an empty order.
		orderEdit.setText("0");
		orderEdit.setMaxEms(17);
		MarketBuyEntity.Resource resource = ((MarketBuyEntity) model).getResource();
		long availableGold = ((MarketBuyEntity) model).getAvailableGold();
		double lowestPrice;
		if (resource != null) {
			lowestPrice = resource.getLowestPrice();
			yourGoldText.setPaintFlags(yourGoldText.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);
		} else {
			lowestPrice = 0;
		}
		buyButton.setVisibility(View.VISIBLE);
		cheapestPriceText.setText(String.valueOf(lowestPrice));
		yourGoldText.setText(NumberUtils.formatObject(availableGold));
		yourGoldText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSoundFx();
				// The typed maximum is then clamped by the watcher to totalOffered.
				long max = ((MarketBuyEntity) model).getMaxToBuy();
				orderEdit.setText(String.valueOf(max));
			}
		});
		MarketBuyEntity.OffersItem[] items = ((MarketBuyEntity) model).getOffers();

		if (items == null || items.length == 0) {
			orderEdit.setEnabled(false);
			buyButton.setEnabled(false);
			totalOffered = 0;
		} else {
			orderEdit.setEnabled(true);
			buyButton.setEnabled(true);
			totalOffered = 0;
			for (MarketBuyEntity.OffersItem offer : items) {
				// Adds only while there is room, and otherwise pins the total at Long.MAX_VALUE.
				// With a total of MAX-10 and an offer of 20, the result is MAX.
				if (Long.MAX_VALUE - totalOffered > offer.getAmount()) {
					totalOffered += offer.getAmount();
				} else {
					totalOffered = Long.MAX_VALUE;
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String amount = s.toString();
		if (amount != null && !amount.equals("")) {
			long value;
			try {
				value = Long.parseLong(amount);
			} catch (NumberFormatException e) {
				// Text too long for a long is clamped; the rewrite re-enters this method.
				orderEdit.setText(String.valueOf(totalOffered));
				return;
			}
			// Each setText here re-enters this method at once. The rest of this pass then runs
			// again on the rewritten text, so "007" is priced as 7.
			if (amount.startsWith("0") && amount.length() > 1) {
				orderEdit.setText(String.valueOf(value));
			}
			// The order cannot exceed what the market holds: with 500 offered, typing 800 gives
			// 500.
			if (value > totalOffered) {
				orderEdit.setText(String.valueOf(totalOffered));
			}
			// The field is read again so that any rewrite above is used.
			long orderAmount = getOrderAmount();
			long totalAmount = orderAmount;
			int i = 0;
			long willPay = 0;
			while (totalAmount > 0) {
				if (offers == null) {
					notEnoughInMarket = true;
					break;
				}
				if (i >= offers.length) {
					notEnoughInMarket = true;
					break;
				}
				long offerAmount = offers[i].getAmount();
				double offerPrice = offers[i].getPrice();
				long amountOffer = totalAmount > offerAmount ? offerAmount
						: totalAmount;
				totalAmount = totalAmount > offerAmount ? totalAmount
						- offerAmount : 0;
				// The cost of each slice is truncated to a long on its own before it is added.
				willPay += (long) (amountOffer * offerPrice);
				i++;
				notEnoughInMarket = false;
			}
			// Zero becomes -1 to avoid dividing by zero. willPay is 0 then, so the average shows
			// 0.
			orderAmount = orderAmount == 0 ? -1 : orderAmount;
			long averagePrice = willPay / orderAmount;
			avgPriceText.setText(String.valueOf(averagePrice));
			willPayText.setText(NumberUtils.formatObject(willPay));

			int length = orderEdit.getText().toString().length();
			// The cursor moves to the end after any rewrite.
			orderEdit.setSelection(length, length);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public Object[] loadItems() {
		offers = ((MarketBuyEntity) model).getOffers();
		MarketBuyEntity.OffersItem[] memItems = null;
		if (offers != null) {
			// At most five offers are shown. When offers is null, the model's getOffers() result
			// is returned as it is.
			int memItemSize = offers.length > 5 ? 5 : offers.length;
			memItems = new MarketBuyEntity.OffersItem[memItemSize];
			int i = 0;
			while (i < memItemSize) {
				memItems[i] = offers[i];
				i++;
			}
		} else {
			memItems = ((MarketBuyEntity) model).getOffers();
		}
		return memItems;
	}

	@Override
	public void bindItemView(View itemView, int position, Object item) {
		MarketBuyEntity.OffersItem offer = (MarketBuyEntity.OffersItem) item;
		TextView amountText = (TextView) itemView.findViewById(R.id.amount);
		int resId = R.drawable.img_res_wood;
		// Type 2 shows the iron icon, type 3 the stone icon, and any other value the wood icon.
		switch (resourceType) {
		case 2:
			resId = R.drawable.img_res_iron;
			break;
		case 3:
			resId = R.drawable.img_res_stone;
			break;
		}
		amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		amountText.setCompoundDrawablePadding(10);
		int amount = offer.getAmount();
		amountText.setText(NumberUtils.formatObject(amount));
		// Only the first row is bold, underlined and clickable, because that is the offer
		// BuyClickListener copies.
		if (position == 0) {
			amountText.setTypeface(null, Typeface.BOLD);
			amountText.setPaintFlags(amountText.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);
			amountText.setOnClickListener(clickListener);
		}
		TextView priceText = (TextView) itemView.findViewById(R.id.offer);
		priceText.setText(String.valueOf(offer.getPrice()));
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.header_market_buy;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_market_buy;
	}

	@Override
	public void onHeaderReady(View header) {
		yourGoldText = (TextView) header.findViewById(R.id.your_gold);
		cheapestPriceText = (TextView) header
				.findViewById(R.id.cheepest_price);
		avgPriceText = (TextView) header.findViewById(R.id.avarage_price);
		avgPriceText.setText("0");
		willPayText = (TextView) header.findViewById(R.id.will_pay);
		willPayText.setText("0");
		orderEdit = (EditText) header.findViewById(R.id.order);
		orderEdit.setOnFocusChangeListener(this);
		orderEdit.addTextChangedListener(this);
		buyButton = (Button) header.findViewById(R.id.buy);
		buyButton.setOnClickListener(clickListener);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() == R.id.order && hasFocus) {
			// Clearing leaves empty text, which the watcher ignores. Losing focus, or focus on
			// another view, hides the keyboard.
			orderEdit.setText("");
			inputMethodManager.showSoftInput(v, 1);
		} else {
			inputMethodManager.hideSoftInputFromWindow(
					orderEdit.getWindowToken(), 0);
		}
	}

	public final long getOrderAmount() {
		String amountStr = orderEdit.getText().toString();
		// Empty text counts as 0.
		amountStr = amountStr.equals("") ? "0" : amountStr;
		return Long.valueOf(amountStr);
	}

	@Override
	public void showErrorText(String errorText) {
		ButtonDialog dialog = AppUtils.newErrorDialog(errorText);
		ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {

			@Override
			public void onDismissOrCancel(DialogInterface dialog) {
				MarketBuyFragment.this.enableRootView();
			}
		};
		// Closing or cancelling the error dialog re-enables the root view.
		dialog.dismissListeners.add(dismissListener);
		dialog.show(getFragmentManager(), "error_dialog");
	}

	@Override
	public void showReconnectDialog() {
		super.showReconnectDialog();
		// Brings back the buy button that the buy click hid while the request was pending.
		if (buyButton.getVisibility() == View.GONE) {
			buyButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean canGoBack() {
		return true;
	}
}
