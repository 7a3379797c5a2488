/*
 * Handles the sell form's three buttons for a MarketSellFragment, reading its model, slider and
 * price field and sending requests through the controller's sell service. Each branch first hides
 * the buttons it uses and shows them again on the errors it reports itself. When a request is sent
 * they stay hidden until refreshContent or showReconnectDialog shows them. Instant sale needs a
 * free offer slot and enough diamonds, and publishing needs a slot, at least 100 units and a
 * price. Using an item needs a slot and a held item; otherwise an item dialog with a buy button
 * opens.
 */
package app.market.merchant;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.view.market.ResourceInstant;
import org.pelrirel.android.v6.mvc.view.market.ResourcePublish;

import app.animation.flash.AppUtils;
import app.market.callbacks.SellController;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import l.a.a.a.r.c.shop.ItemDetailDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public class SellClickListener extends AbstractView<MarketSellEntity, SellController>.ViewClickListener {
   public final MarketSellFragment fragment;

   public SellClickListener(MarketSellFragment fragment) {
      // ViewClickListener is an inner class of AbstractView, so its constructor needs an enclosing
      // instance; the qualified super call supplies the fragment.
      fragment.super();
      this.fragment = fragment;
   }

   @Override
   public void handleClick(View view) {
      switch(view.getId()) {
      case R.id.instant:
         // Hidden before any check, so a second tap cannot reach this branch again while a request
         // is pending; each refusal below shows them again.
         this.fragment.instantButton.setVisibility(View.GONE);
         this.fragment.itemsHolder.setVisibility(View.GONE);
         String message;
         if(!this.fragment.model.getCanPostOffer()) {
            message = this.fragment.getStringRes(R.string.market_sell_no_offers_left_merchant);
            this.fragment.showErrorDialogWithCallback(message, null);
            this.fragment.instantButton.setVisibility(View.VISIBLE);
            // The item row comes back only when the model has imperial items, as in
            // refreshContent.
            if(this.fragment.model.getImperialItems() != null && this.fragment.model.getImperialItems().length > 0) {
               this.fragment.itemsHolder.setVisibility(View.VISIBLE);
            }
         } else {
            int availableDiamonds = this.fragment.model.getAvailableDiamonds();
            // With too few diamonds, NotEnoughDiamondsDialog opens with the held and needed counts
            // and two listeners attached, and the instant button is shown again at once.
            if(availableDiamonds < this.fragment.model.getMerchantDiamondsPrice()) {
               ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class, NotEnoughDiamondsDialog.newArguments(availableDiamonds, this.fragment.model.getMerchantDiamondsPrice()), new ReloadDialogListener(this.fragment));
               SellRefreshDismissListener dismissListener = new SellRefreshDismissListener(this.fragment);
               dialog.dismissListeners.add(dismissListener);
               dialog.show(this.fragment.getFragmentManager(), "not_enough_diamonds");
               this.fragment.instantButton.setVisibility(View.VISIBLE);
               if(this.fragment.model.getImperialItems() != null && this.fragment.model.getImperialItems().length > 0) {
                  this.fragment.itemsHolder.setVisibility(View.VISIBLE);
               }
            } else {
               // The request carries the slider amount and the fragment's resourceType; unlike
               // publishing, no price is sent.
               int amount = this.fragment.amountSlider.getValue();
               ResourceInstant instant = new ResourceInstant();
               instant.setAmount(amount);
               instant.setType(this.fragment.resourceType);
               this.fragment.controller.getSellService().instantSell(instant);
            }
         }
         break;
      case R.id.publish:
         this.fragment.publishButton.setVisibility(View.GONE);
         if(!this.fragment.model.getCanPostOffer()) {
            this.fragment.showErrorDialogWithCallback(this.fragment.getStringRes(R.string.market_sell_no_offers_left), null);
            this.fragment.publishButton.setVisibility(View.VISIBLE);
         } else {
            int amount = this.fragment.amountSlider.getValue();
            String priceText = this.fragment.pricePerUnitInput.getText().toString();
            // Checks run in this order. An amount under 100 with empty price text gives the
            // minimum-amount error. Empty or "0" price text gives the no-price error. Otherwise an
            // amount under 100 gives the minimum-amount error. For example, 50 units at "0" report
            // the missing price, and 50 units at "1.5" the minimum.
            if(amount >= 100 || !priceText.equals("")) {
               if(!priceText.equals("") && !priceText.equals("0")) {
                  if(amount < 100) {
                     this.fragment.showErrorDialogWithCallback(this.fragment.getStringRes(R.string.market_sell_min_to_sell), null);
                     this.fragment.publishButton.setVisibility(View.VISIBLE);
                  } else {
                     // The price sent is parsed by getPricePerUnit, not taken from the raw text.
                     double price = this.fragment.getPricePerUnit();
                     ResourcePublish publish = new ResourcePublish();
                     publish.setPrice(price);
                     publish.setAmount(amount);
                     publish.setType(this.fragment.resourceType);
                     this.fragment.controller.getSellService().publishOffer(publish);
                  }
               } else {
                  this.fragment.showErrorDialogWithCallback(this.fragment.getStringRes(R.string.market_sell_no_price), null);
                  this.fragment.publishButton.setVisibility(View.VISIBLE);
               }
            } else {
               this.fragment.showErrorDialogWithCallback(this.fragment.getStringRes(R.string.market_sell_min_to_sell), null);
               this.fragment.publishButton.setVisibility(View.VISIBLE);
            }
         }
         break;
      case R.id.use_item:
         this.fragment.instantButton.setVisibility(View.GONE);
         this.fragment.itemsHolder.setVisibility(View.GONE);
         if(!this.fragment.model.getCanPostOffer()) {
            message = this.fragment.getStringRes(R.string.market_sell_no_offers_left_merchant);
            this.fragment.showErrorDialogWithCallback(message, null);
            this.fragment.instantButton.setVisibility(View.VISIBLE);
            this.fragment.itemsHolder.setVisibility(View.VISIBLE);
         } else if(this.fragment.model.getImperialItems() != null && this.fragment.model.getImperialItems().length != 0) {
            // Only the first imperial item is used, the same one refreshContent displays.
            ImperialItem item = this.fragment.model.getImperialItems()[0];
            int count = item.getItemCount();
            // With the item held, the sale goes through instantSellByItem with the slider amount.
            // With none held, ItemDetailDialog opens showing its buy button, and
            // ItemBuyDialogListener receives the item.
            if(count > 0) {
               int amount = this.fragment.amountSlider.getValue();
               ResourceInstant instant = new ResourceInstant();
               instant.setAmount(amount);
               instant.setType(this.fragment.resourceType);
               this.fragment.controller.getSellService().instantSellByItem(true, instant);
            } else {
               ItemDetailDialog dialog = ItemDetailDialog.newInstance(item, -1);
               dialog.showBuyButton = true;
               dialog.listener = new ItemBuyDialogListener(this.fragment, item);
               SellDismissListener dismissListener = new SellDismissListener(this.fragment);
               dialog.dismissListeners.add(dismissListener);
               dialog.show(this.fragment.getFragmentManager(), "item_dialog_tag");
            }
         } else {
            // With no imperial items, no request is sent and only the fragment's root view and
            // layout are re-enabled.
            this.fragment.enableRootView();
            this.fragment.enableLayout();
         }
      }

   }
}
