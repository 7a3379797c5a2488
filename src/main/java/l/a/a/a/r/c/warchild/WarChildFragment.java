/*
 * Screen that lists the model's items in a three-per-row grid, shows its diamonds amount, and
 * sells a single package through a billing client. refreshContent rebuilds skus from the model's
 * package id, then starts billing setup or an inventory query. InventoryCallback fills the price
 * footer. The buy button sends an intention request and then starts the purchase, and
 * PurchaseListener closes the screen on completion. onCreate must run before refreshContent
 * because it creates skus and billingHelper. onActivityResult offers each activity result to
 * billingHelper first.
 */
package l.a.a.a.r.c.warchild;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppsFlyerTracker;
import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.missions.base.MissionsBaseScreen;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ViewHolders;
import app.ui.list.AbstractView;
import l.a.a.a.r.c.shop.ItemDetailDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.warchild.WarChildEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.warchild.WarChildAsyncService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public class WarChildFragment extends AbstractView<WarChildEntity, MissionsBaseScreen> implements View.OnClickListener, ItemsAdapter.ItemsAdapterListener {
    public RecyclerView recyclerView;
    public ItemsAdapter itemsAdapter;
    /**
     * Its spacing is one third of the recycler width, which is the width of one span-2 cell.
     */
    public SpanOffsetDecoration spanDecoration;
    public TextView priceText;
    public IOButton buyButton;
    public TextView diamondsAmount;
    /**
     * Holds zero or one package id and is rebuilt on every refreshContent.
     */
    public List<String> skus;
    public BillingClient2 billingHelper;
    /**
     * PurchaseListener.onPurchaseDone clears this so onDestroy leaves billingHelper undisposed
     * after a completed purchase.
     */
    public boolean disposeOnDestroy = true;

    @Override
    public int getLayoutId() {
        return R.layout.war_child_view;
    }

    @Override
    public void initUi(View view) {
        if (titleDiamondButton != null) {
            titleDiamondButton.setVisibility(View.INVISIBLE);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // Six spans let a row hold three items of span 2, two of span 3, or one of span 6.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(), 6);

        // Three items per row; items of an incomplete last row share the full width
        ((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Until the size callback creates the decoration, the lookup answers 0 for every
                // position.
                if (spanDecoration == null) {
                    return 0;
                }
                int maxPos = itemsAdapter.getItemCount() - 1;
                // With 7 items, maxPos is 6 and n is 1, so positions 0 to 5 get span 2 and
                // position 6 gets span 6. With 8 items, n is 2, so positions 6 and 7 get span 3
                // each.
                int n = itemsAdapter.getItemCount() % 3;
                if ((n == 0) || (position <= maxPos - n))  {
                    return 2;
                }
                if (n == 1) {
                    return 6;
                }

                return 3;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        itemsAdapter = new ItemsAdapter(false, this);
        recyclerView.setAdapter(itemsAdapter);

        ViewHolders.whenSizeKnown(recyclerView, new ViewHolders.SizeCallback() {

            @Override
            public void onSizeReady(int width, int height) {
                if (spanDecoration == null) {
                    // The null check stops a second decoration from being added if the callback
                    // fires again. For a 900-wide recycler the spacing is 300.
                    spanDecoration = new SpanOffsetDecoration(width / 3);
                    recyclerView.addItemDecoration(spanDecoration);
                }
            }
        });

        diamondsAmount = (TextView) view.findViewById(R.id.diamonds_amount);

        View footer = LayoutInflater.from(view.getContext()).inflate(R.layout.war_child_footer, baseViewFooter, false);
        priceText = (TextView) footer.findViewById(R.id.price);
        buyButton = (IOButton) footer.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);
        // The diamond animation stays off until showFooter turns it on after a price loads.
        buyButton.setDisableDiamondAnimation(true);
        baseViewFooter.addView(footer);
    }

    @Override
    public void refreshContent() {
        // Needs a non-null model. skus and billingHelper come from onCreate.
        itemsAdapter.items = model.getItems();
        itemsAdapter.notifyDataSetChanged();
        diamondsAmount.setText(NumberUtils.formatObject(model.getDiamonds()));

        // Clearing first drops a package id the model no longer has. A null or empty id leaves the
        // list empty, and then no billing work starts.
        skus.clear();
        String id = model.getPackageId();
        if ((id != null) && (!id.equals("")))  {
            skus.add(id);
        }
        if (!skus.isEmpty()) {
            // Loading is set before the asynchronous billing call, and InventoryCallback clears
            // it.
            loading = true;
            updateLoadingState();
            final InventoryCallback callback = new InventoryCallback(this);
            // SetupCallback chains the same InventoryCallback into queryInventory once setup
            // finishes.
            if (!billingHelper.isSetUp()) {
                billingHelper.setUp(getActivity(), new SetupCallback(this, callback));
            } else {
                billingHelper.queryInventory(skus, true, callback);
            }
        }
    }

    @Override
    public void onTimersFinished() {}

    @Override
    public String getTitle() {
        return getString(R.string.war_child_title);
    }

    @Override
    public void onItemClicked(ImperialItem item) {
        disableLayout();
        disableRootView();
        ItemDetailDialog iDetailDialog = ItemDetailDialog.newInstance(item, 0);
        iDetailDialog.readOnly = true;
        iDetailDialog.show(getChildFragmentManager(), "items_dialog");
        enableLayout();
        enableRootView();
    }

    /**
     * Used for inventory and purchase failures. ErrorDismissListener only re-enables the layout,
     * so the screen stays open.
     */
    public static void showErrorDialog(WarChildFragment fragment, String errorText)  {
        ButtonDialog dialog = AppUtils.newErrorDialog(errorText);
        dialog.dismissListeners.add(new ErrorDismissListener(fragment));
        dialog.show(fragment.getCallbackFragmentManager(), "error_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // billingHelper gets first claim on every result, including the one for request code 25857
        // that onClick passes to purchase. Only results it does not handle reach super.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean canGoBack() {
        // Back navigation is refused. The screen closes through closeCurrentView, which
        // CancelDismissListener and PurchaseListener call.
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }
    @Override
    public void onClick(View view) {
        // Input is disabled on every click. The buy case falls through to default, so input is
        // re-enabled as soon as purchase() returns.
        disableRootView();
        disableLayout();
        switch (view.getId()) {
            case R.id.buy_button:
                String packageId = model.getPackageId();
                String intention = model.getIntention();
                String intentionId = model.getIntentionId();
                // This real price was stored on the model by InventoryCallback from the last
                // inventory load.
                PremiumMainAsyncService.RealPrice realPrice = model.getRealPrice();
                AppsFlyerTracker.logEvent("PurchaseIntention", null);
                // The intention request goes out before the purchase starts. It carries the
                // model's intention and the stored real price.
                AsyncServiceFactory.createAsyncService(WarChildAsyncService.class, null).sendIntention(intention, true, realPrice);
                billingHelper.purchase(packageId, intentionId, getActivity(), 25857, true, new PurchaseListener(this));
                // falls through to re-enable the layout
            default:
                enableRootView();
                enableLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skus = new ArrayList<>();
        // The billing client is chosen by the payment provider id of this fixed store constant.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        billingHelper = AppUtils.createPanelForType(store.getPaymentProviderId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onCreate assigned the helper. When
        // disposeOnDestroy is false, the PurchaseListener consume callbacks dispose the helper
        // instead.
        if ((billingHelper != null) && disposeOnDestroy)  {
            billingHelper.dispose(null);
        }
    }

    @Override
    public void showFooter() {
        super.showFooter();
        // Reverses the initUi settings once a product price is shown.
        buyButton.setDisableDiamondAnimation(false);
        buyButton.setBackgroundResource(R.drawable.button_diamonds_selector_small);
    }

    /**
     * Insets span-3 and span-6 cells so that lone and paired items in a last row keep the content
     * width of a span-2 cell.
     */
    public static final class SpanOffsetDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpanOffsetDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // count is the last adapter index, not the item count.
            int count = parent.getAdapter().getItemCount() - 1;
            int pos = parent.getChildAdapterPosition(view);
            int spanSize = ((GridLayoutManager)parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(pos);
            // For 8 items on a 900-wide recycler (spacing 300), position 6 gets a left inset of
            // 150 and position 7 a right inset of 150. Each 450-wide cell then keeps 300 of
            // content, and the pair sits centred. A lone span-6 item gets 300 on both sides.
            if ((spanSize == 3) && (pos == count)) {
                outRect.right = spacing / 2;
            } else if (spanSize == 3) {
                outRect.left = spacing / 2;
            } else if (spanSize == 6) {
                outRect.left = outRect.right = spacing;
            }
        }
    }
}
