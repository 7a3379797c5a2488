/*
 * Shows the first tutorial special offer: a banner, title, description, countdown, a grid of
 * rewarded resources and items, and a footer with price and buy button. refreshContent fills the
 * views from the model. When the model has a package id, it also starts billing setup or an
 * inventory query, whose listener fills the price and shows the footer. Tapping buy logs the
 * intention, sends it to the offer service and starts the purchase, and the listener classes
 * report back through this fragment's public fields and methods. onCreate must run before
 * refreshContent, since it creates the product id list and billing helper.
 */
package app.specialoffers.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppsFlyerTracker;
import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.ui.dialog.ButtonDialog;
import offers.callbacks.MiscOfferScreen;
import app.ui.list.AbstractView;
import l.a.a.a.r.c.shop.ItemDetailDialog;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewHolders;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.specialOffers.TutorialFirstOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.specialOffers.TutorialFirstOfferService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public class TutorialFirstOfferFragment extends AbstractView<TutorialFirstOfferEntity, MiscOfferScreen>
        implements View.OnClickListener, ItemsAdapter.ItemsAdapterListener {
    public ItemsAdapter adapter;
    public TextView diamondsAmountText, descriptionText, priceText, timeText;
    public ImageView bannerImage;
    public IOButton buyButton;
    public GridSpacingDecoration decoration;
    public RecyclerView recyclerView;

    /**
     * Created in onCreate from the store's payment provider, and disposed in onDestroy only while
     * no purchase has completed.
     */
    public BillingClient2 billingHelper;
    /**
     * Holds at most the model's package id; it is rebuilt on each refresh and read by the
     * inventory listener.
     */
    public List<String> productIds;

    public boolean notYetPurchased = true;

    @Override
    public int getLayoutId() {
        return R.layout.tutorial_first_offer_view;
    }

    @Override
    public void initUi(@NonNull View view) {
        if (titleDiamondButton != null) {
            titleDiamondButton.setVisibility(View.INVISIBLE);
        }

        recyclerView = view.findViewById(R.id.recycler);
        // Six spans per row let rows of three items (2 spans each), two items (3 spans) or one
        // item (6 spans) all fill the width.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Returns 0 until the spacing decoration has been added after the recycler is
                // measured.
                if (decoration == null) {
                    return 0;
                }
                // Three items per row; items of an incomplete last row are widened to fill it
                int visibleSpans = 2;
                int itemCount = adapter.getItemCount();
                int remainder = itemCount % 3;
                // For example, 8 items leave remainder 2, so positions above 8-1-2=5 (that is, 6
                // and 7) get 3 spans each; with 7 items only position 6 passes and takes all 6
                // spans.
                if (remainder != 0 && position > itemCount - 1 - remainder) {
                    visibleSpans = remainder == 1 ? 6 : 3;
                }
                return visibleSpans;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ItemsAdapter(false, this);
        recyclerView.setAdapter(adapter);
        ViewHolders.whenSizeKnown(recyclerView, new ViewHolders.SizeCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                if (decoration == null) {
                    // The decoration is created only once, from a third of the measured recycler
                    // width.
                    decoration = new GridSpacingDecoration(width / 3);
                    recyclerView.addItemDecoration(decoration);
                }
            }
        });

        diamondsAmountText = view.findViewById(R.id.diamonds_amount);
        descriptionText = view.findViewById(R.id.description);
        timeText = view.findViewById(R.id.diamonds_time);
        bannerImage = view.findViewById(R.id.banner);

        // The footer is inflated against baseViewFooter for its layout params but attached by
        // hand; it holds the price text and buy button that the billing listeners update.
        View footer = LayoutInflater.from(view.getContext()).inflate(R.layout.war_child_footer, baseViewFooter, false);
        priceText = footer.findViewById(R.id.price);
        buyButton = footer.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);
        // The diamond animation stays off until showFooter confirms the product exists.
        buyButton.setDisableDiamondAnimation(true);
        baseViewFooter.addView(footer);
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onTimersFinished() {
    }

    @Override
    public void refreshContent() {
        if (model == null) {
            return;
        }

        String imageUrl = model.getImage();
        // Remote banners load through Picasso with ALPHA_8 config; a missing or empty URL falls
        // back to a bundled image.
        if (imageUrl != null && !imageUrl.equals("")) {
            RequestCreator request = Picasso
                    .get()
                    .load(imageUrl);
            request.config(Bitmap.Config.ALPHA_8);
            request.into(bannerImage, null);
        } else {
            bannerImage.setImageResource(R.drawable.sunset_castle);
        }

        String title = model.getTitle();
        if (title == null || title.equals("")) {
            title = getString(R.string.marketing_title);
        }
        setTitleText(title);

        // Resources come first in fixed order (gold, wood, iron, stone), each only when its amount
        // is positive, followed by the model's items.
        ArrayList<ImperialItem> imperialItems = new ArrayList<>();
        addResourceItem(imperialItems, R.drawable.resource_gold_big, model.getGold());
        addResourceItem(imperialItems, R.drawable.resource_wood_big, model.getWood());
        addResourceItem(imperialItems, R.drawable.resource_iron_big, model.getIron());
        addResourceItem(imperialItems, R.drawable.resource_stone_big, model.getStone());
        if (model.getItems() != null) {
            imperialItems.addAll(model.getItems());
        }
        adapter.items = imperialItems;
        adapter.notifyDataSetChanged();

        diamondsAmountText.setText(NumberUtils.formatObject(model.getDiamonds()));

        // Clearing first keeps a previous package id from surviving a refresh whose model has
        // none.
        productIds.clear();
        String packageId = model.getPackageId();
        if (packageId != null && !packageId.equals("")) {
            productIds.add(packageId);
        }
        if (!productIds.isEmpty()) {
            // Loading is set before the billing call; the inventory listener clears it once a
            // result arrives.
            loading = true;
            updateLoadingState();
            BillingClient2.InventoryListener listener = new InventoryQueryListener(this);
            // Without a finished setup, the query is deferred to BillingSetupListener.onSetupDone,
            // which reuses the same inventory listener.
            if (!billingHelper.isSetUp()) {
                BillingSetupListener setupListener = new BillingSetupListener(this, listener);
                billingHelper.setUp(getActivity(), setupListener);
            } else {
                billingHelper.queryInventory(productIds, true, listener);
            }
        }

        String description = model.getDescription();
        if (description != null && !description.equals("")) {
            descriptionText.setText(description);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        // The value is multiplied by 1000 before formatting, so 90 becomes 90000; zero or negative
        // hides the countdown.
        int remainingTime = model.getExpirationTime();
        if (remainingTime > 0) {
            String timeString = TimeFormatter.formatDurationCompact(remainingTime * 1000, true);
            timeText.setText(timeString);
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Adds an expirable local-image entry in the "resource" group; zero or negative quantities add
     * nothing.
     */
    public final void addResourceItem(@NonNull ArrayList<ImperialItem> imperialItems, @DrawableRes int imageId, int quantity) {
        if (quantity > 0) {
            ItemsAdapter.ImperialItemLocalImage resourceItem = new ItemsAdapter.ImperialItemLocalImage();
            resourceItem.setGroup("resource");
            resourceItem.setQuantityVisual(NumberUtils.formatObject(quantity));
            resourceItem.setImageId(imageId);
            resourceItem.setExpirable(true);
            imperialItems.add(resourceItem);
        }
    }

    @Override
    public void onItemClicked(ImperialItem item) {
        // Resource entries open no dialog; any other item shows a read-only detail dialog.
        if (!(item instanceof ItemsAdapter.ImperialItemLocalImage)) {
            disableLayout();
            disableRootView();
            ItemDetailDialog itemDialog = ItemDetailDialog.newInstance(item, 0);
            itemDialog.readOnly = true;
            itemDialog.show(getChildFragmentManager(), "items_dialog");
            enableLayout();
            enableRootView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets the first chance at activity results, and the base class
        // receives only those it does not handle.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        disableRootView();
        disableLayout();
        if (v.getId() == R.id.buy_button) {
            String productId = model.getPackageId();
            String intention = model.getIntention();
            String intentionId = model.getIntentionId();
            AppsFlyerTracker.logEvent("PurchaseIntention", null);
            // The intention is sent with the real price that the inventory listener stored on the
            // model.
            AsyncServiceFactory.createAsyncService(TutorialFirstOfferService.class, null)
                    .sendIntention(intention, true, model.getRealPrice());
            // 25857 is passed as the request code, and the outcome is reported to a new
            // PurchaseEventListener.
            billingHelper.purchase(productId, intentionId, getActivity(), 25857, true, new PurchaseEventListener(this));
            enableRootView();
            enableLayout();
        } else {
            enableRootView();
            enableLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productIds = new ArrayList<>();
        billingHelper = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal is skipped after a successful purchase, when the consume callbacks dispose the
        // helper instead.
        if (billingHelper != null && notYetPurchased) {
            billingHelper.dispose(null);
        }
    }

    @Override
    public void showFooter() {
        super.showFooter();
        // Showing the footer also turns on the buy button's diamond animation and diamond
        // background.
        buyButton.setDisableDiamondAnimation(false);
        buyButton.setBackgroundResource(R.drawable.button_diamonds_selector_small);
    }

    /**
     * Shared by the inventory and purchase listeners; dismissing the dialog re-enables the
     * fragment's layout.
     */
    public static void showErrorDialog(TutorialFirstOfferFragment view, String message) {
        ButtonDialog errorDialog = AppUtils.newErrorDialog(message);
        errorDialog.dismissListeners.add(new ErrorDismissListener(view));
        errorDialog.show(view.getCallbackFragmentManager(), "error_dialog");
    }

    public static boolean wasShown;

}
