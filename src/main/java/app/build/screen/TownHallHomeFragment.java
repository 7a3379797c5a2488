/*
 * Runs the town hall menu. loadItems builds the entries, each tagged 1 to 4, and onItemSelected
 * routes on that number to the economy or military build screens, the all-constructions list, or
 * the statistics screen. refreshContent offsets the headers for the diamond discount banner,
 * applies a one-time quest highlight, and restarts the banner countdown. When the countdown ends,
 * applyParams runs again and reloads town hall data through TownHallAsyncService. onDestroyView
 * resets the countdown.
 */
package app.build.screen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.AllConstructionsAsyncService;
import org.pelrirel.android.v6.mvc.service.build.TownHallAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.PelveTorAsyncService;

import app.build.callbacks.BuildScreenLoader;
import app.build.callbacks.TownHallAllConstructionsCallback;
import app.build.callbacks.TownHallHomeCallback;
import app.countdown.CountdownManager;
import app.wellevia.LockStateListener;
import app.tutorial.QuestData;
import app.ui.helpers.ScreenUtils;
import app.ui.list.BaseMenuListFragment;
import app.ui.pelvetor.PelveTorFragment;

public class TownHallHomeFragment extends BaseMenuListFragment<TownHallHomeEntity, BuildScreenLoader>
        implements CountdownManager.CountdownListener {

    /**
     * This flag is static, so it outlives fragment instances. The quest highlight therefore runs
     * once per process, not once per screen.
     */
    public static boolean navigated;

    public List<ListItem> menuItems = new LinkedList<>();
    public CountdownManager discountCallback;

    @Override
    public void onCountdownFinished(int categoryId) {
        // The category id is ignored; re-applying the current params reloads the town hall data,
        // which refreshes the banner.
        applyParams(params);
    }

    @Override
    public LockStateListener createWelleViaManager() {
        return new RewardsLookup(this);
    }

    @Override
    public void initUi(View contentView) {
        super.initUi(contentView);
        baseViewFooter.setVisibility(View.GONE);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        ViewGroup.LayoutParams layoutParams = viewHeadersContainer.getLayoutParams();
        // The header container gets a top margin only while a discount exists, which leaves room
        // for the banner above it. Without a discount the margin goes back to zero.
        boolean bannerVisible = model.getDiamondDiscount() != null;
        if (bannerVisible) {
            int dp = (int) ScreenUtils.pxToDp(90, requireContext());
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, dp, 0, 0);
        } else {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
        }
        viewHeadersContainer.setLayoutParams(layoutParams);
        // Quest step 207 highlights one of the construction categories, only once
        QuestData questData = QuestData.getInstance();
        if (questData.method == 207 && !navigated) {
            int param = questData.param;
            if (param == 3) {
                highlightItem(0);
            } else if (param == 4) {
                highlightItem(1);
            }
            // The flag is set even when the quest param is neither 3 nor 4, so that step is
            // consumed without a highlight.
            navigated = true;
        }

        BuildScreenEntity.DiamondDiscount diamondDiscount = model.getDiamondDiscount();
        if (diamondDiscount != null) {
            String label = diamondDiscount.getDiamondDiscountPercent();
            String txt = diamondDiscount.getTitle();
            long timeLeftSeconds = diamondDiscount.getTimeLeft();
            diamondDiscountBannerTop.setDiscount(label, txt);
            // Created once and reused on every refresh; the banner's countdown leaves out days.
            if (discountCallback == null) {
                discountCallback = new CountdownManager(this);
                discountCallback.showDays = false;
            }
            // The seconds are converted to milliseconds in long arithmetic; 3600 seconds becomes
            // 3,600,000.
            diamondDiscountBannerTop.startTimer(timeLeftSeconds * 1000, discountCallback);
            diamondDiscountBannerTop.setVisibility(View.VISIBLE);
        } else {
            diamondDiscountBannerTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(View view, int padding, ListItem item) {
        playSoundFx();
        // Item taps are disabled before any request starts, and this method does not turn them
        // back on.
        itemsEnabled = false;
        switch(item.rewardIndex) {
            case 1:
            case 2:
                Bundle coordsBundle = getCoordinatesBundle();
                // Economy (1) opens build category 3 and military (2) opens category 4. The
                // coordinates bundle may be null.
                controller.loadBuildScreen(item.rewardIndex + 2, coordsBundle);
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(
                        AllConstructionsAsyncService.class,
                        new TownHallAllConstructionsCallback(controller, controller.callback)
                ).load();
                break;
            case 4:
                AsyncServiceFactory.createAsyncService(PelveTorAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, 
                                        PelveTorFragment.class))
                        .load();
                break;
        }
    }

    @Override
    public ListItem[] loadItems() {
        // Clearing first stops repeated loads from duplicating entries.
        menuItems.clear();
        ListItem economyConstructions = new ListItem(R.string.economy_constructions,
                R.drawable.img_home_economy_constructions, 1);
        menuItems.add(economyConstructions);
        ListItem militaryConstructions = new ListItem(R.string.military_constructions,
                R.drawable.img_home_military_constructions, 2);
        menuItems.add(militaryConstructions);
        ListItem allCurrentConstructions;
        int number = model.getConstructionsNumber();
        // The all-constructions entry and its count appear only when the model reports at least
        // one construction. With zero, the menu has three entries.
        if (number > 0) {
            allCurrentConstructions = new ListItem(R.string.all_constructions,
                    R.drawable.img_home_all_current_constructions, number, 3);
            menuItems.add(allCurrentConstructions);
        }
        ListItem statistics = new ListItem(R.string.statistics, R.drawable.statistics_menu_icon, 4);
        menuItems.add(statistics);
        ListItem[] loadedItems = new ListItem[menuItems.size()];
        loadedItems = menuItems.toArray(loadedItems);
        return loadedItems;
    }

    @Override
    public String getTitle() {
        return getString(R.string.town_hall);
    }

    @Override
    public void applyParams(Bundle newParams) {
        super.applyParams(newParams);
        AsyncServiceFactory.createAsyncService(TownHallAsyncService.class,
                new TownHallHomeCallback(controller, controller.callback)).load();
    }

    @Override
    public void onDestroyView() {
        if (discountCallback != null) {
            // Resetting before the view goes away stops the banner countdown from calling back
            // into a destroyed view.
            discountCallback.reset();
        }
        super.onDestroyView();
    }
    
    @Override
    public LockedItemsHelper createLockedHelper() {
        return new RewardsLookup(this);
    }

    public final Bundle getCoordinatesBundle() {
        Bundle bundle = null;
        // Coordinates are copied only when both x and y are present; otherwise null is returned.
        if (params != null && params.containsKey("x") && params.containsKey("y")) {
            bundle = new Bundle();
            bundle.putInt("x", params.getInt("x"));
            bundle.putInt("y", params.getInt("y"));
        }
        return bundle;
    }
}
