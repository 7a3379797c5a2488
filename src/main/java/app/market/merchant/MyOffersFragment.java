/*
 * Lists the player's market offers, with a countdown on each row, a gold total in the footer and a
 * cancel button on rows that allow it. loadItems feeds the list from model.getOffers. The adapter
 * is a CountdownAdapter, and its running flag is cleared whenever the list is hidden, emptied or
 * rebuilt. Each row's time left serves as its item id: onItemBound stores the id it is given back
 * as the offer's time left, and isItemSelectable checks that value. onExpired reloads the offers
 * from the service while the fragment is shown, and cancelling calls the service and rebuilds the
 * adapter straight away.
 */
package app.market.merchant;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.market.callbacks.MyOffersController;
import app.ui.adapter.CountdownAdapter;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import app.ui.list.BaseEntityListFragment;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class MyOffersFragment extends BaseEntityListFragment<MyOffersEntity, MyOffersController, Object>
	        implements View.OnClickListener {

    @Override
    public boolean isTelviDexView() {
        return true;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        itemsEnabled = false;
    }

    @Override
    public void onViewHidden() {
        super.onViewHidden();
        // Stops the countdown while hidden; onViewVisible builds a fresh adapter on return.
        if (adapter != null) {
            ((CountdownAdapter) adapter).running = false;
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.market_my_offers);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        MyOffersEntity.OffersItem[] items = model.getOffers();
        // The footer appears whenever the offers array exists, even when it is empty, in which
        // case the total reads 0.
        if (items != null) {
            LinearLayout footerLayout = new LinearLayout(getActivity());
            footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            footerLayout.setLayoutParams(linearLayoutParams);

            TextView totalText = new TextView(getActivity());
            totalText.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (LocaleHelper.isRtl) {
                totalText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
            } else {
                totalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
            }
            // Summed as a long, so large profits add up without wrapping: two offers of
            // 1,500,000,000 give 3,000,000,000.
            long total = 0;
            for (MyOffersEntity.OffersItem offersItem : items) {
                total += offersItem.getProfit();
            }
            // The formatted total is inserted into the localized market_total_income string.
            String formatPrice = LocaleHelper.format(getStringRes(R.string.market_total_income), NumberUtils.formatObject(total));
            totalText.setText(formatPrice);
            footerLayout.addView(totalText);

            setFooterView(footerLayout);
            showFooter();
        } else {
            hideFooter();
        }
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.market_no_offers);
    }

    @Override
    public Object[] loadItems() {
        // With no offers the countdown stops here, before the list shows its empty text.
        if (model.getOffers() == null && adapter != null) // stop countdown immediately if we've not offers
            ((CountdownAdapter) adapter).running = false;
        return model.getOffers();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Each time the list becomes visible, the old countdown is stopped and the adapter is
        // rebuilt.
        reloadOffers();
    }

    @Override
    public void bindItemView(View itemView, int position, Object item) {
        MyOffersEntity.OffersItem offersItem = (MyOffersEntity.OffersItem) item;

        TextView timeLeftText = (TextView) itemView.findViewById(R.id.tv_timeleft);
        // Converts seconds to milliseconds: 90 seconds left becomes 90000.
        long price = offersItem.getTimeLeft() * 1000;
        timeLeftText.setText(TimeFormatter.formatDurationDetailed(price, false, true));

        TextView amountText = (TextView) itemView.findViewById(R.id.tv_resource_amount);
        MyOffersEntity.OffersItem.Resource resource = offersItem.getResource();
        // Defaults used when the offer has no resource: amount 0, price 0.00 and type 0, which
        // matches no icon case.
        int amount = 0;
        double unitPrice = 0;
        int resourceType = 0;
        if (resource != null) {
            resourceType = resource.getType();
            unitPrice = resource.getPrice();
            amount = resource.getAmount();
        }

        int icon = 0;
        // Types 1 to 3 pick the wood, iron and stone icons; any other value leaves icon 0, so no
        // drawable is set.
        switch (resourceType) {
            // wood
            case 1:
                icon = R.drawable.img_res_wood;
                break;
            // iron
            case 2:
                icon = R.drawable.img_res_iron;
                break;
            // stone
            case 3:
                icon = R.drawable.img_res_stone;
                break;
        }

        if (LocaleHelper.isRtl) {
            amountText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        } else {
            amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }
        int pad = (int) getResources().getDimension(R.dimen.dp5);
        amountText.setCompoundDrawablePadding(pad);
        amountText.setText(NumberUtils.formatObject(amount));

        TextView priceText = (TextView) itemView.findViewById(R.id.tv_price);
        if (LocaleHelper.isRtl) {
            priceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
        } else {
            priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
        }
        priceText.setCompoundDrawablePadding(pad);
        String formatPrice = LocaleHelper.format("%.2f", unitPrice);
        priceText.setText(formatPrice);

        boolean canCancel = offersItem.getCanCancel();
        Button cancelButton = (Button) itemView.findViewById(R.id.btn_cancel);
        // Only cancellable offers get a visible button, tagged with the offer id for onClick.
        // Otherwise the listener is removed, so a row that was bound earlier as cancellable
        // doesn't keep it, and INVISIBLE keeps the button's space in the row.
        if (canCancel) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setTag(offersItem.getId());
            cancelButton.setOnClickListener(this);
        } else {
            cancelButton.setVisibility(View.INVISIBLE);
            cancelButton.setOnClickListener(null);
        }

        TextView fromProvinceText = (TextView) itemView.findViewById(R.id.from_province);
        fromProvinceText.setText(offersItem.getFromHolding());

        TextView incomeText = (TextView) itemView.findViewById(R.id.tv_income);
        incomeText.setText(NumberUtils.formatObject(offersItem.getProfit()));
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.market_myoffers_listitem;
    }

    @Override
    public void setupTouchHandling(int itemViewType) {
    }

    @Override
    public void onClick(View view) {
        playSoundFx();
        // The tag set in bindItemView is read back as a String and parsed into the offer id.
        int offerId = Integer.valueOf((String) view.getTag());
        controller.getOffersService().cancelOffer(offerId);
        // The list is rebuilt straight after cancelOffer returns.
        reloadOffers();
    }

    /**
     * Stops the old countdown before replacing the adapter, and does nothing before the first
     * adapter exists.
     */
    public void reloadOffers() {
        if (adapter != null) {
            ((CountdownAdapter) adapter).running = false;
            adapter = createAdapter();
            listView.setAdapter(adapter);
        }
    }

    @Override
    public long getItemId(Object item) {
        MyOffersEntity.OffersItem offersItem = (MyOffersEntity.OffersItem) item;
        return offersItem.getTimeLeft();
    }

    @Override
    public boolean isItemSelectable(Object item) {
        MyOffersEntity.OffersItem offersItem = (MyOffersEntity.OffersItem) item;
        // An offer is selectable only while time remains; 0 or less is not selectable.
        return offersItem.getTimeLeft() > 0;
    }

    @Override
    public void onItemBound(Object item, long newId) {
        MyOffersEntity.OffersItem offersItem = (MyOffersEntity.OffersItem) item;
        offersItem.setTimeLeft((int) newId);
    }

    @Override
    public void onExpired(Object item) {
        MyOffersEntity.OffersItem offersItem = (MyOffersEntity.OffersItem) item;
        // Reloads only while the fragment is added and visible and its window has focus, so a
        // hidden screen sends no request.
        if (isAdded() && isVisible() && hasWindowFocus()) {
            controller.getOffersService().loadMyOffers();
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    /**
     * Overridden with an empty body, so a call here shows nothing.
     */
    @Override
    public void showNoticeDialog(String settingNoticeDialog) {
    }
}
