/*
 * Runs the resource exchange screen. The player picks a resource to sell, which reloads the model
 * through controller.loadExchange, and a resource to buy, which is kept only in selectedResource.
 * The player then types an amount. A text watcher clamps that amount and calls updateSummary,
 * which works out the commission, the result, the buy icon and the button look. The exchange
 * button repeats the same checks as toasts and, when they pass, starts the async exchange service.
 * Every click first disables the root and layout. Only local branches re-enable them at once.
 */
package app.market.merchant;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import net.drasato.pocketkingdom.R;

import app.market.callbacks.ExchangeCallback;
import app.market.callbacks.ExchangeLoader;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.IOEditText;
import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.ExchangeAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The resource exchange screen
 */

public class ExchangeFragment extends AbstractView<ExchangeEntity, ExchangeLoader> implements View.OnClickListener {

    /**
     * The exchange summary text
     */
    public TextView resultText;

    /**
     * The commission text
     */
    public TextView commissionText;

    /**
     * The max amount text
     */
    public TextView maxAmountText;

    /**
     * The icons of the bought and the sold resource
     */
    public ImageView buyImage, sellImage;

    /**
     * The amount to exchange
     */
    public IOEditText amountEdit;

    /**
     * The exchange button
     */
    public IOButton exchangeButton;

    /**
     * The resource selected to buy
     */
    public String selectedResource;

    /**
     * The views for selling
     */
    public View sellGoldView, sellWoodView, sellStoneView, sellIronView;

    /**
     * The views for buying
     */
    public View buyGoldView, buyWoodView, buyStoneView, buyIronView;

    public ExchangeFragment() {
        baseFooterLayout = R.layout.exchange_footer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.exchange_layout;
    }

    @Override
    public void initUi(View root) {
        // Each of the eight tabs gets its icon and this fragment as click listener, and onClick
        // tells them apart by view id.
        sellGoldView = root.findViewById(R.id.sell_gold);
        setupResourceButton(sellGoldView, R.drawable.resource_flag_gold);
        sellWoodView = root.findViewById(R.id.sell_wood);
        setupResourceButton(sellWoodView, R.drawable.resource_flag_wood);
        sellStoneView = root.findViewById(R.id.sell_stone);
        setupResourceButton(sellStoneView, R.drawable.resource_flag_stone);
        sellIronView = root.findViewById(R.id.sell_iron);
        setupResourceButton(sellIronView, R.drawable.resource_flag_iron);

        buyGoldView = root.findViewById(R.id.buy_gold);
        setupResourceButton(buyGoldView, R.drawable.resource_flag_gold);
        buyWoodView = root.findViewById(R.id.buy_wood);
        setupResourceButton(buyWoodView, R.drawable.resource_flag_wood);
        buyStoneView = root.findViewById(R.id.buy_stone);
        setupResourceButton(buyStoneView, R.drawable.resource_flag_stone);
        buyIronView = root.findViewById(R.id.buy_iron);
        setupResourceButton(buyIronView, R.drawable.resource_flag_iron);

        maxAmountText = (TextView) root.findViewById(R.id.max_amount);

        amountEdit = (IOEditText) root.findViewById(R.id.edit_text);
        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String amountText = s.toString();
                long amount = 0;
                try {
                    // Empty or non-numeric text, including a number too large for a long, leaves
                    // amount at 0.
                    amount = Long.parseLong(amountText);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Negative input or negative stock is replaced by max(available, 0), so available
                // -5 gives 0. Otherwise a positive available stock caps the amount: with 300
                // available, typing 500 gives 300.
                if (amount < 0 || model.getAvailableResource() < 0) {
                    amount = Math.max(model.getAvailableResource(), 0);
                } else {
                    if (model.getAvailableResource() > 0 && amount > model.getAvailableResource()) {
                        amount = model.getAvailableResource();
                    }
                }
                updateSummary(amount);
                String amountTextToSet = String.valueOf(amount);
                // setText fires this watcher again. The text is rewritten only when it differs, so
                // the second pass sees equal text and stops. For example, "007" becomes "7", and
                // empty text becomes "0".
                if (!amountText.equals(amountTextToSet)) {
                    amountEdit.setText(amountTextToSet);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        resultText = (TextView) root.findViewById(R.id.result);
        commissionText = (TextView) root.findViewById(R.id.commission);
        sellImage = (ImageView) root.findViewById(R.id.sell_img);
        buyImage = (ImageView) root.findViewById(R.id.buy_img);
        exchangeButton = (IOButton) root.findViewById(R.id.exchange_btn);
        exchangeButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        // A buy resource is picked only when none is set yet, and it is kept across reloads. It is
        // wood when gold is being sold and gold otherwise, so the default never equals the sold
        // resource.
        if (selectedResource == null && model.getSelling().equals("gold")) {
            selectedResource = "wood";
        } else if (selectedResource == null) {
            selectedResource = "gold";
        }
        updateTabHighlight(sellGoldView, "gold", model.getSelling());
        updateTabHighlight(sellWoodView, "wood", model.getSelling());
        updateTabHighlight(sellStoneView, "stone", model.getSelling());
        updateTabHighlight(sellIronView, "iron", model.getSelling());

        updateBuyButtons();

        maxAmountText.setText(NumberUtils.formatObject(model.getAvailableResource()));
        // A stock of zero or less is shown in red.
        if (model.getAvailableResource() <= 0) {
            maxAmountText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorRed));
        } else {
            maxAmountText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorInDefaultBackground));
        }
        sellImage.setImageResource(getResourceIcon(model.getSelling()));
        // Setting "0" fires the watcher, which calls updateSummary(0) and so refreshes the summary
        // and button for the new model.
        amountEdit.setText("0");
    }

    @DrawableRes
    public final int getResourceIcon(@Nullable String resourceType) {
        // A null or unknown resource name falls back to the dummy icon.
        if (resourceType == null) {
            return R.drawable.dummy;
        }
        @DrawableRes int drawable;
        switch (resourceType) {
            case "gold":
                drawable = R.drawable.resource_flag_gold;
                break;
            case "iron":
                drawable = R.drawable.resource_flag_iron;
                break;
            case "wood":
                drawable = R.drawable.resource_flag_wood;
                break;
            case "stone":
                drawable = R.drawable.resource_flag_stone;
                break;
            default:
                drawable = R.drawable.dummy;
                break;
        }
        return drawable;
    }

    /**
     * Reads the raw text without clamping. Null text or any parse failure returns 0.
     */
    public final long getAmount() {
        long amount = 0;
        Editable text = amountEdit.getText();
        if (text != null) {
            String amountString = text.toString();
            try {
                amount = Long.parseLong(amountString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return amount;
    }

    public final void setupResourceButton(View button, @DrawableRes int imageRes) {
        // Each tab layout must contain an ImageView with id image, or this cast or call fails.
        ImageView image = (ImageView) button.findViewById(net.drasato.pocketkingdom.R.id.image);
        image.setImageResource(imageRes);
        button.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return getString(R.string.exchange_title);
    }

    public final void updateBuyButtons() {
        updateTabHighlight(buyGoldView, "gold", selectedResource);
        updateTabHighlight(buyWoodView, "wood", selectedResource);
        updateTabHighlight(buyStoneView, "stone", selectedResource);
        updateTabHighlight(buyIronView, "iron", selectedResource);
    }

    public final void updateTabHighlight(View view, @NonNull String resType, @Nullable String selectedResType) {
        // A null selection highlights no tab.
        if (selectedResType != null && selectedResType.equals(resType)) {
            view.setBackgroundResource(R.drawable.glowing_tab);
        } else {
            view.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
        }
    }

    public final void updateSummary(long amount) {
        // The model's commission applies only when a buy resource is set, is not empty, and
        // differs from the sold one. Otherwise it is 100 percent, which makes the result 0.
        int commission = (selectedResource != null && !selectedResource.equals("")
                && !model.getSelling().equals(selectedResource)) ? model.getCommissionPercent() : 100;
        commissionText.setText(LocaleHelper.format("%d%%", commission));
        float amountFloat = (float) amount;
        // The result is (1 - commission/100) * amount, truncated to a long. With a commission of
        // 20 and an amount of 1000, that is 0.8 * 1000 = 800. It is computed in float, so very
        // large amounts are rounded to float precision first.
        float result = (1 - (float) commission / 100) * amountFloat;
        buyImage.setImageResource(getResourceIcon(selectedResource));
        resultText.setText(NumberUtils.formatObject((long) result));
        // The button looks inactive in the same three cases, and in the same order, as the checks
        // in onClick.
        if (selectedResource != null && selectedResource.equals(model.getSelling())) {
            exchangeButton.setBackgroundResource(R.drawable.img_button_inactive);
        } else if (model.getAvailableResource() < 0) {
            exchangeButton.setBackgroundResource(R.drawable.img_button_inactive);
        } else if (amount <= 0) {
            exchangeButton.setBackgroundResource(R.drawable.img_button_inactive);
        } else {
            exchangeButton.setBackgroundResource(R.drawable.button_default_selector);
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Input is blocked before the click is handled. Each branch either re-enables it or leaves
        // it to the load or exchange path.
        disableRootView();
        disableLayout();
        switch (v.getId()) {
            case R.id.sell_gold:
                // Choosing a sell resource reloads the model, and the view stays disabled here.
                controller.loadExchange("gold");
                break;
            case R.id.sell_wood:
                controller.loadExchange("wood");
                break;
            case R.id.sell_stone:
                controller.loadExchange("stone");
                break;
            case R.id.sell_iron:
                controller.loadExchange("iron");
                break;
            case R.id.buy_gold:
                // Choosing a buy resource is local only, so the tabs and summary are updated and
                // input is re-enabled at once.
                selectedResource = "gold";
                updateBuyButtons();
                updateSummary(getAmount());
                enableRootView();
                enableLayout();
                break;
            case R.id.buy_wood:
                selectedResource = "wood";
                updateBuyButtons();
                updateSummary(getAmount());
                enableRootView();
                enableLayout();
                break;
            case R.id.buy_stone:
                selectedResource = "stone";
                updateBuyButtons();
                updateSummary(getAmount());
                enableRootView();
                enableLayout();
                break;
            case R.id.buy_iron:
                selectedResource = "iron";
                updateBuyButtons();
                updateSummary(getAmount());
                enableRootView();
                enableLayout();
                break;
            case R.id.exchange_btn:
                hideKeyboard(amountEdit);
                // The watcher has already clamped this text, so the amount is within the stock
                // unless the stock is zero.
                long amount = getAmount();
                if (selectedResource != null && selectedResource.equals(model.getSelling())) {
                    showInfoToast(getString(R.string.exchange_same_res_error), R.drawable.img_system_messages_negative, 0);
                    enableRootView();
                    enableLayout();
                } else if (model.getAvailableResource() < 0) {
                    showInfoToast(getString(R.string.exchange_negative_res_error), R.drawable.img_system_messages_negative, 0);
                    enableRootView();
                    enableLayout();
                } else if (amount <= 0) {
                    showInfoToast(getString(R.string.exchange_zero_res_error), R.drawable.img_system_messages_negative, 0);
                    enableRootView();
                    enableLayout();
                } else {
                    ExchangeLoader exchangeLoader = controller;
                    // The callback is built from the loader and its callback field. The view stays
                    // disabled while the exchange of the sold resource for selectedResource runs.
                    AsyncServiceFactory.createAsyncService(ExchangeAsyncService.class,
                            new ExchangeCallback(exchangeLoader, exchangeLoader.callback))
                            .doExchange(model.getSelling(), selectedResource, amount);
                }
                break;
            default:
                // Unknown ids re-enable input so the screen is not left locked.
                enableRootView();
                enableLayout();
                break;
        }
    }
}
