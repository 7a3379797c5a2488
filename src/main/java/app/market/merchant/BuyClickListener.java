/*
 * Handles two clicks for the market buy screen. Tapping the first offer's amount copies that
 * amount into the order field. The buy button runs its checks in order: an order of at least 100,
 * positive gold, a price within that gold, and enough stock in the market. Only then does it send
 * a ResourceBuy through the controller's buy service. The button is hidden while the checks run
 * and shown again on each failing branch, so it stays hidden only after a purchase is sent.
 */
package app.market.merchant;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.market.callbacks.BuyController;
import app.ui.list.AbstractView;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;
import org.pelrirel.android.v6.mvc.view.market.ResourceBuy;

/**
 * Handles clicks on the buy button and on the amount of the first offer
 * of the {@link MarketBuyFragment}.
 */
public class BuyClickListener extends AbstractView<MarketBuyEntity, BuyController>.ViewClickListener {

	public final MarketBuyFragment buyFragment;

	public BuyClickListener(MarketBuyFragment frag) {
		// The parent is an inner class of a generic view, so it needs an enclosing instance.
		// frag.super() binds the fragment as that instance.
		frag.super();
		buyFragment = frag;
	}

	@Override
	public void handleClick(View view) {
		switch (view.getId()) {
		case R.id.amount:
			// Needs offers to hold at least one entry. Only the first offer row gets this
			// listener.
			int minAmount = buyFragment.offers[0].getAmount();
			String minAmountStr = String.valueOf(minAmount);
			buyFragment.orderEdit.setText(minAmountStr);
			buyFragment.enableRootView();
			break;
		case R.id.buy:
			// Hidden first so repeated taps cannot send a second purchase while this one is
			// handled.
			buyFragment.buyButton.setVisibility(View.GONE);
			if (buyFragment.getOrderAmount() < 100) {
				buyFragment.showErrorText(buyFragment
						.getStringRes(R.string.market_buy_min_error));
				buyFragment.buyButton.setVisibility(View.VISIBLE);
			} else {
				long availableGold = ((MarketBuyEntity) buyFragment.model).getAvailableGold();
				if (availableGold <= 0) {
					buyFragment.showErrorText(buyFragment
							.getStringRes(R.string.market_buy_minus_gold));
					buyFragment.buyButton.setVisibility(View.VISIBLE);
				} else {
					// Spaces are stripped from the shown price before parsing, so a text like "1
					// 250" parses as 1250.
					int willPay = Integer.valueOf(buyFragment.willPayText.getText().toString().replace(" ", ""));
					if (willPay > availableGold) {
						buyFragment
								.showErrorText(buyFragment
										.getStringRes(R.string.market_buy_not_enogh_gold));
						buyFragment.buyButton.setVisibility(View.VISIBLE);
					} else if (buyFragment.notEnoughInMarket) {
						buyFragment
								.showErrorText(buyFragment
										.getStringRes(R.string.market_buy_not_enogh_in_market));
						buyFragment.buyButton.setVisibility(View.VISIBLE);
					} else {
						ResourceBuy purchase = new ResourceBuy();
						purchase.setAmount(buyFragment.getOrderAmount());
						purchase.setType(buyFragment.resourceType);
						purchase.setGoldPrice(willPay);
						((BuyController) buyFragment.controller)
								.getBuyService().purchase(purchase);
					}
				}
			}
			break;
		}
	}
}
