/*
 * Runs the shop screen for diamond packages. initUi binds the title, three package grids and the
 * promotion header. refreshContent then shows the operator picker when the store constants match
 * and operators exist, or queries the billing client for the package SKUs, or shows a
 * not-available dialog that closes the screen when there are no packages. onResult handles
 * operator status replies by the state number in its arguments. The purchasing flag is shared with
 * PackageClickListener: it opens the purchase notice only while the flag is false, then sets it.
 */
package app.premium.diamonds;

import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.countdown.CountdownManager;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import premium.callback.PremiumActelService;

public class PremiumBuyDiamondsFragment extends AbstractView<PremiumBuyDiamondsEntity, PremiumActelService> implements CountdownManager.CountdownListener, HoldingsController.HoldingListener {
    public static final int STATE_NONE = 0;
    /**
     * When false, onDestroy leaves the billing client undisposed.
     */
    public boolean disposeOnDestroy = true;
    public boolean purchasing;
    /**
     * Set on a successful state-2 reply, even when no PIN dialog is open to switch.
     */
    public boolean actelSent;
    public String pendingData;
    public boolean isTablet;
    public TextView titleView;
    public AnimatorSet bannerAnimator;
    public ViewGroup upperGrid;
    public ViewGroup centralGrid;
    public ViewGroup bottomGrid;
    public ActelPinDialog actelPinDialog;

    /**
     * Created in onCreate from the store's payment provider id; refreshContent, onActivityResult
     * and onDestroy all use it.
     */
    public BillingClient2 billingHelper;
    public LayoutInflater inflater;
    /**
     * Rebuilt on every refresh with one id per package plus its scratched id if any; for two
     * packages where only the second has a scratched id, it holds three entries.
     */
    public List<String> skuList;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle arguments) {
        if (entity instanceof SendToActelStatusEntity) {
            SendToActelStatusEntity sendToActelStatusEntity = (SendToActelStatusEntity) entity;

            // A failed status, null arguments or a missing state skips the switch, but the message
            // is still handled below.
            if (sendToActelStatusEntity.isSuccess() && (arguments != null) && arguments.containsKey("actel_sent_data_state")) {
                switch (arguments.getInt("actel_sent_data_state")) {
                    // State 1 (operator chosen) reloads the shop, state 2 switches an open PIN
                    // dialog to PIN entry, and state 3 closes the screen. Other values only show
                    // the message.
                    case 1:
                        controller.loadBuyDiamonds();
                        break;
                    case 2:
                        actelSent = true;
                        if (actelPinDialog != null) {
                            actelPinDialog.resetToPinEntry();
                        }
                        break;
                    case 3:
                        closeCurrentView();
                        break;
                }
            }
            // Runs for every SendToActelStatusEntity, whether or not it succeeded; other entity
            // types are ignored entirely.
            handleEntityMessage(sendToActelStatusEntity);
        }
    }

    public Handler handler;
    @Override
    public void onViewVisible() {
        super.onViewVisible();
        enableLayout();
    }

    public TextView bonusTimer;
    public LinearLayout bonusContainer;
    public URLImageView bonusImage;
    public TextView bonusText;
    public View headerView;
    /**
     * Restarts the banner animation and reposts itself after 5000 ms, so once posted it repeats
     * until removed from the handler. Both handler and bannerAnimator must be set before its first
     * run.
     */
    public Runnable bonusTicker = new Runnable() {
        @Override
        public void run() {
            bannerAnimator.start();
            handler.postDelayed(bonusTicker, 5000L);
        }
    };

    @Override
    public void onCountdownFinished(int countdownId) {
        if (bonusContainer != null) {
            bonusContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tablets get neither the default transition nor the background (see shouldShowBackground),
     * both decided by the same screen check.
     */
    @Override
    public boolean shouldUseDefaultTransition() {
        return !ScreenUtils.isTablet(getActivity());
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.premium_buy_diamonds_title);
    }

    @Override
    public void initUi(View rootView) {
        controller.updateListener = this;
        // The inflater comes from the activity's system service, so initUi needs an attached
        // activity.
        inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        titleView = (TextView) rootView.findViewById(R.id.premium_buy_dimonds_title);

        upperGrid = (ViewGroup) rootView.findViewById(R.id.premium_buy_dimonds_upper_grid);
        // Each grid that is a ThreeColumnLayout is set to two columns with equal-width children; a
        // plain ViewGroup is left as its layout defines it.
        if (upperGrid instanceof ThreeColumnLayout) {
            ((ThreeColumnLayout) upperGrid).setNumberOfColumns(2);
            ((ThreeColumnLayout) upperGrid).setColumnWidith(false);
            ((ThreeColumnLayout) upperGrid).setViewsSameWidth(true);
        }
        centralGrid = (ViewGroup) rootView.findViewById(R.id.premium_buy_dimonds_central_grid);
        if (centralGrid instanceof ThreeColumnLayout) {
            ((ThreeColumnLayout) centralGrid).setNumberOfColumns(2);
            ((ThreeColumnLayout) centralGrid).setColumnWidith(false);
            ((ThreeColumnLayout) centralGrid).setViewsSameWidth(true);
        }
        bottomGrid = (ViewGroup) rootView.findViewById(R.id.premium_buy_dimonds_bottom_grid);
        if (bottomGrid instanceof ThreeColumnLayout) {
            ((ThreeColumnLayout) bottomGrid).setNumberOfColumns(2);
            ((ThreeColumnLayout) bottomGrid).setColumnWidith(false);
            ((ThreeColumnLayout) bottomGrid).setViewsSameWidth(true);
        }

        titleDiamondButton.setVisibility(View.INVISIBLE);

        // isTablet was set in onCreate. On tablets only headerView and bonusTimer are bound, while
        // bonusContainer, bonusImage and bonusText stay null.
        if (!isTablet) {
            headerView = rootView.findViewById(R.id.buy_diamonds_header);
            bonusContainer = (LinearLayout) headerView.findViewById(R.id.premium_promotion_bonus_image_and_timer);
            bonusImage = (URLImageView) headerView.findViewById(R.id.premium_promotion_bonus_image);
            bonusText = (TextView) headerView.findViewById(R.id.premium_promotion_bonus_text);
            bonusTimer = (TextView) headerView.findViewById(R.id.premium_promotion_bonus_remaining_time);
        } else {
            headerView = rootView.findViewById(R.id.diamond_promo_layout);
            bonusTimer = (TextView) rootView.findViewById(R.id.tv_promo_time_left);
        }
    }

    @Override
    public void refreshContent() {
        String playerName;
        // A PLAYER_NAME parameter swaps the hint title for the buy-for-player text, with the name
        // formatted into its template.
        if (params != null && params.containsKey("PLAYER_NAME")) {
            playerName = params.getString("PLAYER_NAME");
            titleView.setText(String.format(getStringRes(R.string.premium_buy_diamonds_for_player_name), playerName));
        } else {
            titleView.setText(getStringRes(R.string.premium_buy_diamons_hint));
        }
        // A null model, null packages or an empty package array all lead to the not-available
        // dialog, which closes the screen.
        if (model != null && model.getPackages() != null && model.getPackages().length != 0) {
            // Both sides are store constants, so which branch runs is fixed per build; the
            // operator branch also needs a non-null operator list.
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)
                    && model.getOperatorsList() != null) {
                PremiumBuyDiamondsEntity.ActelOperator[] operators = model.getOperatorsList();
                PickerDialogValue[] values = new PickerDialogValue[operators.length];
                int index = 0;

                for (PremiumBuyDiamondsEntity.ActelOperator value : operators) {
                    // Each entry carries the operator name, its position in the array and the
                    // operator id; for three operators the positions are 0, 1 and 2.
                    values[index] = new PickerDialogValue(value.getName(), index, value.getId());
                    index++;
                }

                // The picker starts at index 0. A pick goes to OperatorPickListener, and a dismiss
                // re-enables the layout through DismissListener.
                NumberPickerDialog picker = AppUtils.showPickerDialogById(
                        R.string.actel_choose_operator_title,
                        R.string.level_up_choose,
                        values,
                        0,
                        new OperatorPickListener(this));
                picker.dismissListeners.add(new DismissListener(this));
                picker.show(getCallbackFragmentManager(), app.ui.helpers.AppUtils.getObjectClassName(this));

            } else {
                PremiumBuyDiamondsEntity.PackagesItem[] packages = model.getPackages();
                skuList.clear();
                for (PremiumBuyDiamondsEntity.PackagesItem pkg : packages) {
                    skuList.add(pkg.getId8());
                    if (pkg.getScratchedId() != null) {
                        skuList.add(pkg.getScratchedId());
                    }
                }
                // Loading is shown only when at least one SKU exists. On first use, the billing
                // listener is handed to InventoryQueryListener along with setUp; otherwise the
                // inventory is queried at once with it.
                if (!skuList.isEmpty()) {
                    loading = true;
                    updateLoadingState();
                    BuyDiamondsBillingListener billingListener = new BuyDiamondsBillingListener(this);

                    if (!billingHelper.isSetUp()) {
                        billingHelper.setUp(
                                getActivity(),
                                new InventoryQueryListener(this, billingListener)
                        );
                    } else {
                        billingHelper.queryInventory(skuList, true, billingListener);
                    }

                }
            }
        } else {
            showNotAvailableDialog();
        }
    }

    public static void showPurchaseConfirm(PremiumBuyDiamondsFragment fragment, PremiumBuyDiamondsEntity.PackagesItem pkg) {
        // The clicked package's no-bonus message serves as a format template, into which the
        // cheapest price below is inserted.
        String minPriceLabelText = pkg.getNoBonusMessage();
        PremiumBuyDiamondsEntity.PackagesItem[] packages = fragment.model.getPackages();
        String minPriceLabel = "";
        // MAX_VALUE means no candidate yet; if every package has a no-bonus message, the label
        // stays empty. For prices "500" and "200" with display prices "5.00" and "2.00", the label
        // becomes "2.00".
        int minPrice = Integer.MAX_VALUE;

        // Find the display price of the cheapest package without a bonus message
        for (PremiumBuyDiamondsEntity.PackagesItem item : packages) {
            if (item.getNoBonusMessage() == null) {
                // The price is parsed as a whole number, so a non-integer price string throws
                // NumberFormatException.
                int priceValue = Integer.valueOf(item.getPrice());
                if (priceValue < minPrice) {
                    minPrice = priceValue;
                    minPriceLabel = item.getDisplayPrice();
                }
            }
        }

        minPriceLabelText = String.format(minPriceLabelText, minPriceLabel);
        ButtonDialog dialog = AppUtils.newNoticeDialog(minPriceLabelText, null);
        dialog.dismissListeners.add(new DiamondsDialogDismissListener(fragment));
        dialog.show(fragment.getFragmentManager(), "PremiumBuyDiamondsView");
    }

    /**
     * A null group or an empty list changes nothing, including visibility; otherwise the group is
     * made visible and filled by layoutViews for a ThreeColumnLayout, or by addView one at a time.
     */
    public final void addViewsToGroup(ViewGroup group, List<View> views) {
        if (group != null && views.size() > 0) {
            group.setVisibility(View.VISIBLE);
            if (group instanceof ThreeColumnLayout) {
                ((ThreeColumnLayout) group).layoutViews(views);
            } else {
                for (View v : views) {
                    group.addView(v);
                }
            }
        }
    }

    /**
     * True only in the build where the two store constants match, and only for packages marked as
     * additional payment.
     */
    public final boolean isOperatorPackage(PremiumBuyDiamondsEntity.PackagesItem packagesItem) {
        return ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)
                && packagesItem.isAdditionalPayment();
    }

    /**
     * Dismissing this error in any way closes the screen, since there is nothing to buy.
     */
    public final void showNotAvailableDialog() {
        ButtonDialog dialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
        ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                closeCurrentView();
            }
        };
        dialog.dismissListeners.add(dismissListener);
        dialog.show(getCallbackFragmentManager(), "error_dialog");
    }

    public static void showErrorDialog(PremiumBuyDiamondsFragment fragment, String errorMessage) {
        ButtonDialog dialog = AppUtils.newErrorDialog(errorMessage);
        dialog.dismissListeners.add(new CloseDialogListener(fragment));
        dialog.show(fragment.getCallbackFragmentManager(), "error_dialog");
    }

    /**
     * Groups the views of one package card, from its texts and icons to its buy button.
     */
    public class PackageViewHolder {
        public RelativeLayout cardContainer;
        public OutlineTextView packageContent;
        public OutlineTextView plusBonus;
        public OutlineTextView additionalBonusesUpper;
        public TextView price;
        public OutlineTextView additionalBonusesBottom;
        public TextView bandText;
        public StrikeThroughRedTextView regularDiamonds;
        public StrikeThroughRedTextView scratchedPrice;
        public ImageView packageIcon;
        public ImageView threeDiamondsIcon;
        public Button buyButton;
        public TextView bonusText;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing client sees the activity result first; only results it does not handle reach
        // the base class.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed here because initUi, which runs later in the fragment lifecycle, picks the
        // header views from it.
        isTablet = ScreenUtils.isTablet(getActivity());
        skuList = new ArrayList<>();
        billingHelper = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no billing client exists or disposeOnDestroy was cleared.
        if (billingHelper != null && disposeOnDestroy) {
            billingHelper.dispose(null);
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_premium_buy_dimonds;
    }

    @Override
    public boolean shouldShowBackground() {
        return !ScreenUtils.isTablet(getContext());
    }

    @Override
    public boolean isDispatcherView() {
        return false;
    }
}
