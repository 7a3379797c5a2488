/*
 * Base screen for selling one resource type straight to the merchant; subclasses supply only the
 * icon and the resource type number. initUi binds the views once, and refreshContent copies the
 * model's limit and unit price into fields and resets the slider. Slider moves then update the
 * expected income from those fields. Clicks either send an instant sale through the controller's
 * merchant service, paid with diamonds or with the first imperial item, or open a dialog whose
 * listeners enable the view again afterwards. reloadPending, set by MerchantItemBuyListener, makes
 * the next visible event reload this tab.
 */
package app.market.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.market.callbacks.MerchantController;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import l.a.a.a.r.c.shop.ItemDetailDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.view.market.ResourceInstant;
import org.pelrirel.android.v6.util.NumberUtils;
import tabs.BaseTabFragment;

public abstract class MerchantBaseFragment extends BaseTabFragment<MerchantEntity, MerchantController>
        implements View.OnClickListener, CustomSlider.ValueChangedListener {

    public TextView footerText;
    public TextView amountText;
    public TextView commissionText;
    public TextView receiveText;
    public TextView earningsText;
    public Button instantSellButton;
    /**
     * Price per unit from the model's resource; it keeps its last value, initially 0, when a
     * refresh finds no resource.
     */
    public double unitPrice;
    /**
     * Largest sellable amount, used as the slider maximum; like unitPrice, it keeps its previous
     * value when the resource is missing.
     */
    public int availableAmount;
    /**
     * Set by MerchantItemBuyListener before the hot offers shop opens; onViewVisible then reloads
     * this tab once, and refreshContent clears it.
     */
    public boolean reloadPending;
    public CustomSlider amountSlider;

    public TextView itemCountText;
    public IOButton useItemButton;
    public URLImageView itemImage;
    public LinearLayout itemsHolder;

    public MerchantBaseFragment() {
        baseFooterLayout = R.layout.simple_footer;
    }

    @Override
    public void initUi(View view) {
        amountText = (TextView) view.findViewById(R.id.tv_amount);
        commissionText = (TextView) view.findViewById(R.id.tv_commission);
        receiveText = (TextView) view.findViewById(R.id.tv_receive);
        earningsText = (TextView) view.findViewById(R.id.tv_earnings);
        instantSellButton = (Button) view.findViewById(R.id.btn_instant222);

        amountSlider = (CustomSlider) view.findViewById(R.id.sb_slider);
        // Slider moves come back through onValueChanged, which relies on unitPrice set in
        // refreshContent.
        amountSlider.setOnSliderValueChangedListener(this);
        String inputInfoText = getString(R.string.market_sell_amounts);
        amountSlider.setInputInfoText(inputInfoText);

        footerText = (TextView) view.findViewById(R.id.tv_footer);

        // The subclass icon goes in the right-hand drawable slot of the amount text, 5dp away from
        // the text.
        int resourceIconResourceId = getResourceIcon();
        amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceIconResourceId, 0);
        int pad = (int) getResources().getDimension(R.dimen.dp5);
        amountText.setCompoundDrawablePadding(pad);

        viewRoot.setFocusable(true);
        viewRoot.setFocusableInTouchMode(true);
        viewRoot.requestFocus();

        itemCountText = (TextView) view.findViewById(R.id.item_count);
        useItemButton = (IOButton) view.findViewById(R.id.use_item);
        useItemButton.setOnClickListener(this);

        itemImage = (URLImageView) view.findViewById(R.id.item_img);
        itemsHolder = (LinearLayout) view.findViewById(R.id.items_holder);
    }

    @Override
    public void refreshContent() {
        MerchantEntity.Resource resource = model.getResource();
        // With no resource, availableAmount and unitPrice keep their earlier values, so the screen
        // shows the previous limit and price.
        if (resource != null) {
            availableAmount = resource.getMaxAmount();
            unitPrice = resource.getPrice();
        }

        String sellAmount = NumberUtils.formatObject(availableAmount);
        amountText.setText(sellAmount);
        // Income starts at 0 to match the slider, which is reset to 0 further down.
        receiveText.setText(String.valueOf(0));
        String formatPrice = LocaleHelper.format("%.2f", unitPrice);
        earningsText.setText(formatPrice);
        boolean isUnderAttack = model.getUnderAttack();
        // In right-to-left layouts the diamond icon goes on the left of the commission text;
        // otherwise it goes on the right.
        int layoutDirection = LocaleHelper.isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LOCALE;
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            commissionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_diamonds, 0, 0, 0);
        } else {
            commissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_diamonds, 0);
        }
        commissionText.setText(String.valueOf(model.getMerchantDiamondsPrice()));

        instantSellButton.setOnClickListener(this);
        // Both sale buttons, this one and useItemButton below, are disabled while the model
        // reports an attack, and the footer shows the reason.
        instantSellButton.setEnabled(!isUnderAttack);
        if (isUnderAttack) {
            showFooter();
            String string = getStringRes(R.string.market_under_attack_message);
            footerText.setText(string);
        } else {
            hideFooter();
        }
        amountSlider.setMaxValue(availableAmount);
        amountSlider.setValue(0);

        // A refresh settles any pending reload, so onViewVisible won't fetch the tab again.
        reloadPending = false;

        // The item row appears only when at least one imperial item exists; only the first item's
        // image is shown, and the count reads 1.
        if (model.getImperialItem() != null && model.getImperialItem().length > 0) {
            itemsHolder.setVisibility(View.VISIBLE);
            itemCountText.setText(String.valueOf(1));
            int size = getResources().getDimensionPixelSize(R.dimen.dp40);
            itemImage.loadUrl(model.getImperialItem()[0].getImage(), size, size);
            useItemButton.setEnabled(!isUnderAttack);
        } else {
            itemsHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onValueChanged(int newValue) {
        // Income is the amount times the unit price, truncated to an int: 7 units at 2.35 give
        // 16.45, which is shown as 16.
        double totalReceive = newValue * unitPrice;
        String formatPrice = String.valueOf((int) totalReceive);
        receiveText.setText(formatPrice);
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Cleared before the call, so the reload runs once per pending request.
        if (reloadPending) {
            reloadPending = false;
            controller.getMerchantService().loadMerchantTab(getResourceType());
        }
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        switch (v.getId()) {
            case R.id.btn_instant222:
                // Diamond sale: the balance must cover the merchant's diamond price, and the
                // slider must be above 0.
                int sellAmount = amountSlider.getValue();
                int availableDiamonds = model.getAvailableDiamonds();
                // An equal balance passes: 20 diamonds against a price of 20 goes on to the amount
                // check.
                if (availableDiamonds >= model.getMerchantDiamondsPrice()) {
                    if (sellAmount > 0) {
                        ResourceInstant instantResource = new ResourceInstant();
                        instantResource.setAmount(sellAmount);
                        instantResource.setType(getResourceType());

                        controller.getMerchantService().instantSell(instantResource);
                    } else {
                        // Min resources problem
                        showErrorCode(R.string.imperial_merchant_min_resources);
                    }
                } else {
                    // On a shortfall, the NotEnoughDiamondsDialog uses MerchantDialogListener for
                    // its buttons, and MerchantRefreshDismissListener enables the root view again
                    // when it closes.
                    Bundle args = NotEnoughDiamondsDialog.newArguments(availableDiamonds, model.getMerchantDiamondsPrice());
                    ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class, args,
                            new MerchantDialogListener(this));
                    dialog.dismissListeners.add(new MerchantRefreshDismissListener(this));
                    dialog.show(getFragmentManager(), "not_enough_diamonds");
                }
                break;
            case R.id.use_item:
                // With no item there is nothing to use, so the root view and layout are enabled
                // again and nothing is sent.
                if (model.getImperialItem() == null || model.getImperialItem().length == 0) {
                    enableRootView();
                    enableLayout();
                    return;
                }

                int count = amountSlider.getValue();
                // Only the first imperial item is used for item sales.
                ImperialItem item = model.getImperialItem()[0];
                // An item in stock sells the slider amount by item. With none left, the item
                // detail dialog opens with a buy button handled by MerchantItemBuyListener, and
                // MerchantDismissListener enables the layout again on close.
                if (item.getItemCount() > 0) {
                    if (count > 0) {
                        ResourceInstant instantResource = new ResourceInstant();
                        instantResource.setAmount(count);
                        instantResource.setType(getResourceType());

                        controller.getMerchantService().instantSellByItem(true, instantResource);
                    } else {
                        // Min resources problem
                        showErrorCode(R.string.imperial_merchant_min_resources);
                    }
                } else {
                    ItemDetailDialog dialog = ItemDetailDialog.newInstance(item, -1);
                    dialog.showBuyButton = true;
                    dialog.listener = new MerchantItemBuyListener(this, item);
                    dialog.dismissListeners.add(new MerchantDismissListener(this));
                    dialog.show(getFragmentManager(), "item_dialog_tag");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_merchant;
    }

    /**
     * Drawable id placed beside the amount text.
     */
    public abstract int getResourceIcon();

    /**
     * Resource number sent with each sale and tab reload; the subclasses use 1 for wood, 2 for
     * iron and 3 for stone.
     */
    public abstract int getResourceType();

    @Override
    public boolean canGoBack() {
        return true;
    }
}
