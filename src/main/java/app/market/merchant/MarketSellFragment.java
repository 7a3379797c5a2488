/*
 * Runs the sell form for one resource: a slider picks the amount and an EditText the price per
 * unit. Every change recomputes the fees, profit and instant-sale payout shown below.
 * refreshContent copies limits, fees and prices from the MarketSellEntity model and resets the
 * form; it must run before any focus change, because it fetches the InputMethodManager that
 * onFocusChange uses. Button taps go to SellClickListener, which hides buttons when a request
 * starts; refreshContent and showReconnectDialog show them again. resourceType picks the icons and
 * the resource sent to the sell service, and sellMode picks between updateEarnings' two fee
 * formulas.
 */
package app.market.merchant;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.util.BundleFactory;
import app.market.callbacks.SellController;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;

public abstract class MarketSellFragment extends BaseTabFragment<MarketSellEntity, SellController> implements CustomSlider.ValueChangedListener, TextWatcher, View.OnFocusChangeListener {
   /**
    * Resource code: 2 shows iron icons, 3 stone, and any other value wood (see getResourceIcon).
    */
   public int resourceType;
   /**
    * Copy of model.getSellType() taken in refreshContent. In mode 1 the fixed fee is taken from
    * the sale total and shown with a gold icon; in any other mode it is taken out of the units
    * posted.
    */
   public int sellMode;
   /**
    * When true, onViewVisible clears it and asks the sell service to sell resourceType;
    * refreshContent resets it to false.
    */
   public boolean pendingSell;
   public TextView youReceiveText;
   public TextView imperialEarningText;
   public Button instantButton;
   public TextView commissionValueText;
   public TextView itemCountText;
   public IOButton useItemButton;
   public URLImageView itemImage;
   public LinearLayout itemsHolder;
   public CustomSlider amountSlider;
   public TextView rightAlignedText;
   public EditText pricePerUnitInput;
   public TextView lowestPriceText;
   public TextView fixedCommissionText;
   public TextView tradeCommissionText;
   public TextView possibleProfitText;
   public TextView marketEarningText;
   public Button publishButton;
   public InputMethodManager inputMethodManager;
   /**
    * One listener shared by the publish, instant and use-item buttons. It is created at field
    * initialisation, so it already holds this fragment when initUi attaches it.
    */
   public AbstractView<MarketSellEntity, SellController>.ViewClickListener clickListener = new SellClickListener(this);
   public TextView postAmountLabel;
   public TextView postAmountText;

   @Override
   public boolean canGoBack() {
      return true;
   }

   @Override
   public void initUi(View view) {
      this.amountSlider = (CustomSlider)view.findViewById(R.id.sell_res_slider);
      this.amountSlider.setInputInfoText(this.getStringRes(R.string.market_sell_amount));
      this.amountSlider.setOnSliderValueChangedListener(this);
      this.pricePerUnitInput = (EditText)view.findViewById(R.id.price_per_unit);
      // Starts at "0", which getPricePerUnit parses as 0, so formatCommission shows no minus sign.
      this.pricePerUnitInput.setText("0");
      this.pricePerUnitInput.addTextChangedListener(this);
      this.pricePerUnitInput.setOnFocusChangeListener(this);
      this.lowestPriceText = (TextView)view.findViewById(R.id.lowest_price_per_unit);
      this.fixedCommissionText = (TextView)view.findViewById(R.id.fixed_comision);
      this.tradeCommissionText = (TextView)view.findViewById(R.id.trade_comision);
      this.postAmountLabel = (TextView)view.findViewById(R.id.lbl_post_amount);
      this.postAmountText = (TextView)view.findViewById(R.id.post_amount);
      this.possibleProfitText = (TextView)view.findViewById(R.id.posible_profit);
      this.marketEarningText = (TextView)view.findViewById(R.id.earning_per_market_sell);
      this.publishButton = (Button)view.findViewById(R.id.publish);
      this.publishButton.setOnClickListener(this.clickListener);
      this.youReceiveText = (TextView)view.findViewById(R.id.you_receive);
      this.imperialEarningText = (TextView)view.findViewById(R.id.earning_per_imperial_sell);
      this.instantButton = (Button)view.findViewById(R.id.instant);
      this.instantButton.setOnClickListener(this.clickListener);
      this.rightAlignedText = (TextView)view.findViewById(R.id.right_aligned_text_view);
      // In right-to-left layouts the resource icon goes on the left of the max-amount text,
      // otherwise on the right, so it follows the number in reading order.
      if(LocaleHelper.isRtl) {
         TextView rtlText = this.rightAlignedText;
         rtlText.setCompoundDrawablesWithIntrinsicBounds(this.getResourceIcon(this.resourceType), 0, 0, 0);
         this.rightAlignedText.bringToFront();
      } else {
         TextView ltrText = this.rightAlignedText;
         ltrText.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.getResourceIcon(this.resourceType), 0);
      }

      this.rightAlignedText.setCompoundDrawablePadding(10);
      // With the slider holding focus, the price field does not start focused; onFocusChange
      // clears the price and opens the keyboard only when that field gains focus.
      this.amountSlider.setFocusable(true);
      this.amountSlider.setFocusableInTouchMode(true);
      this.amountSlider.requestFocus();
      this.commissionValueText = (TextView)view.findViewById(R.id.view_market_sell_tv_commission_value);
      this.itemCountText = (TextView)view.findViewById(R.id.item_count);
      this.useItemButton = (IOButton)view.findViewById(R.id.use_item);
      this.useItemButton.setOnClickListener(this.clickListener);
      this.itemImage = (URLImageView)view.findViewById(R.id.item_img);
      this.itemsHolder = (LinearLayout)view.findViewById(R.id.items_holder);
   }

   @Override
   public void refreshContent() {
      this.inputMethodManager = (InputMethodManager)this.getActivity().getSystemService("input_method");
      this.fixedCommissionText.setCompoundDrawablePadding(10);
      this.postAmountText.setCompoundDrawablePadding(10);
      int value = this.model.getSellType();
      this.sellMode = value;
      // Sell type 1 hides the post-amount row and puts gold on the fixed commission. Type 2 shows
      // the row and puts the resource icon on both texts. Any other value leaves these views as
      // they were.
      switch(value) {
      case 1:
         this.postAmountLabel.setVisibility(View.GONE);
         this.postAmountText.setVisibility(View.GONE);
         if(LocaleHelper.isRtl) {
            this.fixedCommissionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
         } else {
            this.fixedCommissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
         }
         break;
      case 2:
         this.postAmountLabel.setVisibility(View.VISIBLE);
         this.postAmountText.setVisibility(View.VISIBLE);
         if(LocaleHelper.isRtl) {
            TextView postText = this.postAmountText;
            postText.setCompoundDrawablesWithIntrinsicBounds(this.getResourceIcon(this.resourceType), 0, 0, 0);
            TextView feeText = this.fixedCommissionText;
            feeText.setCompoundDrawablesWithIntrinsicBounds(this.getResourceIcon(this.resourceType), 0, 0, 0);
         } else {
            TextView postText = this.postAmountText;
            postText.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.getResourceIcon(this.resourceType), 0);
            TextView feeText = this.fixedCommissionText;
            feeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.getResourceIcon(this.resourceType), 0);
         }
      }

      // With no offer slot free, the slider is capped at 0, so the amount stays 0 and
      // updateEarnings shows zeros.
      if(this.model.getCanPostOffer()) {
         MarketSellEntity.Resource resource = this.model.getResource();
         value = resource.getMaxAmount();
         this.amountSlider.setMaxValue(value);
         BundleFactory.setCountText(value, this.rightAlignedText);
         this.lowestPriceText.setText(String.valueOf(resource.getLowestPrice()));
         TextView feeText = this.fixedCommissionText;
         long roundedFee = Math.round(this.model.getFee());
         // The first number is 0 here and the rounded rate sits in brackets without a percent
         // sign; updateEarnings rewrites the text on the next change.
         feeText.setText(LocaleHelper.format("%d(%d)", Integer.valueOf(0), Long.valueOf(roundedFee)));
         TextView commissionText = this.tradeCommissionText;
         value = Math.round(this.model.getTradeCommission());
         commissionText.setText(LocaleHelper.format("%d(%d)", Integer.valueOf(0), Integer.valueOf(value)));
         this.possibleProfitText.setText("0");
         this.marketEarningText.setText("0");
         this.youReceiveText.setText("0");
         this.postAmountText.setText("0");
         String merchantPrice = String.valueOf(resource.getImperialMerchantPrice());
         this.imperialEarningText.setText(merchantPrice);
         this.commissionValueText.setText(String.valueOf(this.model.getMerchantDiamondsPrice()));
      } else {
         this.amountSlider.setMaxValue(0);
         this.rightAlignedText.setText("0");
      }

      // Resetting the text fires onTextChanged, which recalculates with price 0 and the current
      // slider value.
      this.pricePerUnitInput.setText("0");
      this.publishButton.setVisibility(View.VISIBLE);
      this.instantButton.setVisibility(View.VISIBLE);
      this.pendingSell = false;
      // Only the first imperial item is shown, loaded from its URL at the R.dimen.dp40 pixel size
      // in both dimensions. The count text is set to "1", not read from the item.
      if(this.model.getImperialItems() != null && this.model.getImperialItems().length > 0) {
         this.itemsHolder.setVisibility(View.VISIBLE);
         this.itemCountText.setText("1");
         int imageSize = this.getResources().getDimensionPixelSize(R.dimen.dp40);
         URLImageView image = this.itemImage;
         String imageUrl = this.model.getImperialItems()[0].getImage();
         this.getContext();
         image.loadUrl(imageUrl, imageSize, imageSize);
      } else {
         this.itemsHolder.setVisibility(View.GONE);
      }
   }

   /**
    * Parses the trimmed text as a double. Empty or malformed text gives 0.0, for example the ""
    * left right after the field gains focus.
    */
   public final double getPricePerUnit() {
      String text = this.pricePerUnitInput.getText().toString().trim();

      try {
         double price = Double.parseDouble(text);
         return price;
      } catch (NumberFormatException e) {
         return 0.0D;
      }
   }

   public final void updateEarnings(int amount, double pricePerUnit) {
      // Amount 0 becomes the -1 sentinel, so the branch below shows zeros instead of computing a
      // per-unit profit from a zero amount.
      if(amount == 0) {
         amount = -1;
      }

      // With no model yet, every text keeps its current value.
      if(this.model == null) {
         return;
      }

      double fee = this.model.getFee();
      int tradeCommission = this.model.getTradeCommission();
      if(amount == -1) {
         TextView feeText = this.fixedCommissionText;
         // This format uses "%%", so the bracket shows a percent sign, for example "0 (5%)",
         // unlike refreshContent's "0(5)".
         feeText.setText(LocaleHelper.format("%d (%d%%)", Integer.valueOf(0), Long.valueOf(Math.round(fee))));
         TextView commissionText = this.tradeCommissionText;
         commissionText.setText(LocaleHelper.format("%d (%d%%)", Integer.valueOf(0), Integer.valueOf(tradeCommission)));
         this.possibleProfitText.setText("0");
         this.marketEarningText.setText("0");
         this.youReceiveText.setText("0");
         this.postAmountText.setText("0");
      } else {
         // Mode 1 takes both fees from the money total. Example: 500 units at 1.5 give a total of
         // 750. A fee of 5 gives fixedFee 37 (37.5 truncated), and a trade commission of 10 gives
         // 75. Profit is then 638, or 1.276 per unit.
         if(this.sellMode == 1) {
            double amountValue = (double)amount;
            // The (long) cast truncates toward zero.
            long total = (long)(amountValue * pricePerUnit);
            double totalValue = (double)total;
            long fixedFee = (long)(totalValue * fee / 100.0D);
            String formatted = NumberUtils.formatObject(fixedFee);
            this.formatCommission(this.fixedCommissionText, fee, formatted, pricePerUnit);
            // Long arithmetic multiplies before dividing by 100, so the fee is truncated once: 750
            // * 10 / 100 = 75.
            long tradeFee = total * tradeCommission / 100L;
            formatted = NumberUtils.formatObject(tradeFee);
            this.formatCommission(this.tradeCommissionText, (double)tradeCommission, formatted, pricePerUnit);
            long profit = total - fixedFee - tradeFee;
            String profitText = NumberUtils.formatObject(profit);
            this.possibleProfitText.setText(profitText);
            profitText = NumberUtils.formatObject((double)profit / amountValue);
            this.marketEarningText.setText(profitText);
         } else {
            // Other modes take the fixed fee in units first. Example: 500 units with fee 5 give
            // fixedFee 25 and postAmount 475. At price 1.5 the total is 712 (712.5 truncated). A
            // 10% trade commission is 71, leaving profit 641, about 1.349 per posted unit.
            double amountValue = (double)amount;
            long fixedFee = (long)(amountValue * fee / 100.0D);
            long postAmount = amount - fixedFee;
            // When the fee takes the whole amount, postAmount is 0 and every text in this branch
            // is left unchanged, so nothing is divided by a zero postAmount.
            if(postAmount != 0L) {
               double postAmountValue = (double)postAmount;
               long total = (long)(postAmountValue * pricePerUnit);
               String formatted = NumberUtils.formatObject(fixedFee);
               TextView feeText = this.fixedCommissionText;
               long roundedFee = Math.round(fee);
               feeText.setText(LocaleHelper.format("-%s (%d%%)", formatted, Long.valueOf(roundedFee)));
               // A minus sign appears only for a positive fee, so a fee truncated to 0 reads "0
               // (5%)".
               if(fixedFee > 0L) {
                  TextView negativeFeeText = this.fixedCommissionText;
                  negativeFeeText.setText(LocaleHelper.format("-%s (%d%%)", formatted, Long.valueOf(Math.round(fee))));
               } else {
                  TextView plainFeeText = this.fixedCommissionText;
                  plainFeeText.setText(LocaleHelper.format("%s (%d%%)", formatted, Long.valueOf(Math.round(fee))));
               }

               long tradeFee = tradeCommission * total / 100L;
               formatted = NumberUtils.formatObject(tradeFee);
               this.formatCommission(this.tradeCommissionText, (double)tradeCommission, formatted, pricePerUnit);
               long profit = total - tradeFee;
               String profitText = NumberUtils.formatObject(profit);
               this.possibleProfitText.setText(profitText);
               String earningText = NumberUtils.formatObject((double)profit / postAmountValue);
               this.marketEarningText.setText(earningText);
               String postText = NumberUtils.formatObject(Long.valueOf(postAmount));
               this.postAmountText.setText(postText);
            }
         }

         MarketSellEntity.Resource resource = this.model.getResource();
         // The instant-sale payout uses the full slider amount, not postAmount; for example, 500
         // units at a merchant price of 0.8 show 400.
         if(resource != null) {
            double merchantPrice = resource.getImperialMerchantPrice();
            String receiveText = NumberUtils.formatObject((long)((double)amount * merchantPrice));
            this.youReceiveText.setText(receiveText);
         }
      }

   }

   /**
    * Adds a leading minus only for a positive price, because a price of 0 makes the total and both
    * money fees 0. The percent is rounded to a whole number, so 7.6 shows as "8%".
    */
   public final void formatCommission(TextView view, double percent, String value, double pricePerUnit) {
      if(pricePerUnit > 0.0D) {
         long roundedPercent = Math.round(percent);
         view.setText(LocaleHelper.format("-%s (%d%%)", value, Long.valueOf(roundedPercent)));
      } else {
         long roundedPercent = Math.round(percent);
         view.setText(LocaleHelper.format("%s (%d%%)", value, Long.valueOf(roundedPercent)));
      }

   }

   @Override
   public void onValueChanged(int value) {
      double price = this.getPricePerUnit();
      this.updateEarnings(value, price);
   }

   @Override
   public void onViewVisible() {
      super.onViewVisible();
      // Cleared before calling sell, so a later visibility change does not send the request again.
      if(this.pendingSell) {
         this.pendingSell = false;
         int type = this.resourceType;
         this.controller.getSellService().sell(type);
      }

   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      // Gaining focus on the price clears it, so the watcher computes with 0 until a new price is
      // typed. Flag 1 is InputMethodManager.SHOW_IMPLICIT. Any other focus event, including the
      // price field losing focus, hides the keyboard.
      if(view.getId() == R.id.price_per_unit && hasFocus) {
         this.pricePerUnitInput.setText("");
         this.inputMethodManager.showSoftInput(view, 1);
      } else {
         this.inputMethodManager.hideSoftInputFromWindow(this.pricePerUnitInput.getWindowToken(), 0);
      }
   }

   @Override
   public int getLayoutId() {
      return R.layout.view_market_sell;
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      double price = this.getPricePerUnit();
      // Prices above 20 are replaced with "20.0". That setText re-enters this method, where 20 no
      // longer exceeds the cap, so it recurses only once.
      if(price > 20.0D) {
         this.pricePerUnitInput.setText(String.valueOf(20.0D));
         price = 20.0D;
      }

      int amount = this.amountSlider.getValue();
      this.updateEarnings(amount, price);
      // A new filter is set on every text change, so the digit limits apply from the first edit
      // on.
      InputFilter[] filters = new InputFilter[]{new MarketSellFragment.DecimalInputFilter(3, 2)};
      this.pricePerUnitInput.setFilters(filters);
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void showReconnectDialog() {
      super.showReconnectDialog();
      if(this.publishButton.getVisibility() == View.GONE) {
         this.publishButton.setVisibility(View.VISIBLE);
      }

      if(this.instantButton.getVisibility() == View.GONE) {
         this.instantButton.setVisibility(View.VISIBLE);
      }

      if(this.model.getImperialItems() != null && this.model.getImperialItems().length > 0) {
         this.itemsHolder.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Type 2 maps to iron and 3 to stone; 1 and every other value fall back to wood.
    */
   public final int getResourceIcon(int type) {
      int icon;
      switch(type) {
      case 2:
         icon = R.drawable.img_res_iron;
         break;
      case 3:
         icon = R.drawable.img_res_stone;
         break;
      default:
         icon = R.drawable.img_res_wood;
      }

      return icon;
   }

   // Limits the price input to the given number of integer and fraction digits
   public class DecimalInputFilter implements InputFilter {
      /**
       * Compiled once per filter and always matched against the whole text before the edit.
       */
      public Pattern pattern;

      /**
       * The bounds are one less than the limits because filter checks the text before the edit.
       * With (3, 2) the pattern allows 2 integer digits plus an optional point and 1 fraction
       * digit. So "12" still accepts a third digit to become "123", and "12.3" accepts "12.34";
       * after that, insertions are refused. Empty text and a lone point also match.
       */
      public DecimalInputFilter(int integerDigits, int fractionDigits) {
         String regex = "[0-9]{0," + (integerDigits - 1) + "}+((\\.[0-9]{0," + (fractionDigits - 1) + "})?)||(\\.)?";
         this.pattern = Pattern.compile(regex);
      }

      /**
       * Returning "" drops the inserted text, and returning source keeps it. A deletion has an
       * empty source, so it always goes through and can shorten an over-long value.
       */
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
         return !this.pattern.matcher(dest).matches()?"":source.toString();
      }
   }
}
