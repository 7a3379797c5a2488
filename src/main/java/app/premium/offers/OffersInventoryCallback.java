/*
 * Receives the store's answers for the offers screen. When the inventory arrives, it writes each
 * offer's display price and real price from the offer's own SKU. It then fills the full price
 * either by multiplying that price by the offer's multiplier or by reading a separate full-price
 * SKU. Inventory errors show an error dialog, and both consume outcomes clear the fragment's
 * loading flag.
 */
package app.premium.offers;

import java.math.BigDecimal;
import java.util.Map;

import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public class OffersInventoryCallback extends BillingClient2.InventoryListener {

    public final SpecialOffersFragment fragment;

    public OffersInventoryCallback(SpecialOffersFragment specialOffersFragment) {
        this.fragment = specialOffersFragment;
    }

    @Override
    public void onInventoryLoaded(final Map<String, ProductDetails> inventory) {
        // Offers are updated in place on the fragment's model and null entries are skipped; this
        // method does not clear loading, which only the consume callbacks do.
        final SpecialOffersEntity.OffersItem[] items = ((SpecialOffersEntity) fragment.model).getOffers();
        for(final SpecialOffersEntity.OffersItem specialOffer : items) {
            if (specialOffer != null) {
                String offerId = specialOffer.getId();
                String fullPriceOfferId = specialOffer.getIdFullPrice();
                ProductDetails offerSkuDetails = inventory.get(offerId);
                ProductDetails fullPriceSkuDetails = inventory.get(fullPriceOfferId);
                if(offerSkuDetails != null) {
                    specialOffer.setDisplayPrice(offerSkuDetails.getPrice());
                    specialOffer.setRealPrice(BillingProvider.getRealPrice(offerSkuDetails));
                }
                // The multiplier wins: the full-price SKU is read only when the multiplier is not
                // positive or the offer's own SKU is missing from the inventory.
                if(specialOffer.getMultiplier() > 0 && offerSkuDetails != null) {
                    String[] prices = offerSkuDetails.getPrice().split("\\s+");
                    String amount;
                    String currency;
                    // The store price is split on whitespace; with a single token the whole string
                    // is the amount and the currency is empty, so that token must be a bare number
                    // for BigDecimal.
                    if(prices.length < 2) {
                        amount = prices[0];
                        currency = "";
                    } else {
                        // In the CAFE_BAZAAR stores the amount comes first and the currency
                        // second; in other stores the order is reversed.
                        amount = SpecialOffersFragment.isBazaarStore(fragment) ? prices[0] : prices[1];
                        currency = SpecialOffersFragment.isBazaarStore(fragment) ? prices[1] : prices[0];
                    }
                    // BigDecimal rejects the U+066C character, so it is removed from the amount
                    // before parsing.
                    amount = amount.replaceAll("\u066c", "");
                    BigDecimal bd = new BigDecimal(amount);
                    if(SpecialOffersFragment.isBazaarStore(fragment)) {
                        // BigDecimal multiplication keeps the result exact; for example "4.99 X"
                        // with multiplier 3 gives the string "14.97 X" before the digits are
                        // converted.
                        String fullPrice = bd.multiply(new BigDecimal(specialOffer.getMultiplier())) + " " + currency;
                        // Each ASCII digit in the result is replaced by a Unicode digit character
                        // in the U+0660 to U+0669 range before the string is stored as the full
                        // price.
                        String fullPriceFa = fullPrice.replace("1", "\u0661")
                                .replace("2", "\u0662")
                                .replace("3", "\u0663")
                                .replace("4", "\u0664")
                                .replace("5", "\u0665")
                                .replace("6", "\u0666")
                                .replace("7", "\u0667")
                                .replace("8", "\u0668")
                                .replace("9", "\u0669")
                                .replace("0", "\u0660")
                                .replace("1", "\u06f1")
                                .replace("2", "\u06f2")
                                .replace("3", "\u06f3")
                                .replace("4", "\u06f4")
                                .replace("5", "\u06f5")
                                .replace("6", "\u06f6")
                                .replace("7", "\u06f7")
                                .replace("8", "\u06f8")
                                .replace("9", "\u06f9")
                                .replace("0", "\u06f0");
                        specialOffer.setDisplayFullPrice(fullPriceFa);
                    } else {
                        // Outside the Bazaar stores the currency leads; for example "USD 4.99"
                        // with multiplier 3 becomes "USD 14.97".
                        StringBuilder builder = new StringBuilder();
                        builder.append(currency).append(" ").append(bd.multiply(new BigDecimal(specialOffer.getMultiplier())));
                        specialOffer.setDisplayFullPrice(builder.toString());
                    }
                }
                else if(fullPriceSkuDetails != null) {
                    specialOffer.setDisplayFullPrice(fullPriceSkuDetails.getPrice());
                }
            }
        }
    }

    @Override
    public void onInventoryError(String errorMessage) {
        // Dismissing this error dialog re-enables the layout while keeping the screen open.
        SpecialOffersFragment.showErrorDialog(fragment, errorMessage);
    }

    @Override
    public void onConsumeDone() {
        // Consume success and failure end the same way: loading is turned off and the indicator is
        // refreshed.
        fragment.loading = false;
        fragment.updateLoadingState();
    }

    @Override
    public void onConsumeFailed(String ex) {
        fragment.loading = false;
        fragment.updateLoadingState();
    }
}
