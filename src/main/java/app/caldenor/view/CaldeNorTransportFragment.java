/*
 * Lists the holdings a depot station can move resources from: each row shows wood, iron, stone,
 * remaining capacity and a send button. The footer has four image buttons that send one resource
 * type or everything. applyParams starts the transport load, and the model then feeds loadItems,
 * getEmptyText and refreshContent. Footer clicks go through one shared FooterClickListener, and
 * row clicks open the per-holding screen through ProvinceSendClickListener. FooterLockHandler
 * greys the footer for the SHORTCUTS reward. When an entity result arrives, its message is handled
 * and personal missions are reloaded.
 */
package app.caldenor.view;

import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.wellevia.WelleViaBase;
import app.wellevia.LockStateListener;
import app.ui.controller.ViewController;
import app.ui.details.CaldeNorTransportController;
import app.ui.details.MissionsTabCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.ListTabFragment;

/**
 * Depot station transport fragment.
 */

public class CaldeNorTransportFragment
        extends ListTabFragment<CaldeNorTransportEntity, CaldeNorTransportController, Serializable>
        implements HoldingsController.HoldingListener {

    /**
     * A single listener serves all four footer buttons and tells them apart by view id. It is
     * built during field initialization with this fragment.
     */
    public View.OnClickListener footerClickListener = new FooterClickListener(this);
    /**
     * The four footer buttons are assigned in initUi and are null before that. refreshContent and
     * setFooterClickListeners therefore need initUi to have run first.
     */
    public android.widget.ImageButton woodButton;
    public android.widget.ImageButton stoneButton;
    public android.widget.ImageButton ironButton;
    public android.widget.ImageButton allButton;

    public CaldeNorTransportFragment() {
        baseFooterLayout = R.layout.footer_depot_station_transport;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result,
                                                                            Bundle extras) {
        // Only BaseEntity results are handled. Anything else, including null, is ignored and
        // triggers no mission reload.
        if (result != null && result instanceof BaseEntity) {
            handleEntityMessage((BaseEntity) result);
            CaldeNorTransportController transportController = controller;
            // Personal missions are reloaded through the controller's own callback, with 0 as the
            // last callback argument.
            AsyncServiceFactory
                    .createAsyncService(
                            MissionsPersonalService.class,
                            new MissionsTabCallback(transportController, transportController.callback, 0))
                    .loadPersonalMissions();
        }
    }

    /**
     * Lock handler for the footer. createRewards asks only for SHORTCUTS, and onFeatureLocked acts
     * only on that reward.
     */
    private class FooterLockHandler extends WelleViaBase {
        @Override
        public org.pelrirel.android.v6.util.LevelsReward[] createRewards() {
            return new org.pelrirel.android.v6.util.LevelsReward[]{org.pelrirel.android.v6.util.LevelsReward.SHORTCUTS};
        }

        @Override
        public void bindLockView(View view) {

        }

        @Override
        public void onFeatureLocked(org.pelrirel.android.v6.util.LevelsReward reward, GlobalData.LockedFeatureInfo info,
                                    boolean isIcon) {
            if (reward == org.pelrirel.android.v6.util.LevelsReward.SHORTCUTS) {
                // While the footer is hidden, lock changes leave the buttons and padlock
                // untouched.
                if (!isFooterHidden()) {
                    setButtonGrayscale(woodButton, isIcon);
                    setButtonGrayscale(ironButton, isIcon);
                    setButtonGrayscale(stoneButton, isIcon);
                    setButtonGrayscale(allButton, isIcon);
                    View padlock_circle = baseViewFooter.findViewById(R.id.padlock_circle);
                    setViewVisible(padlock_circle, isIcon);
                    // When isIcon is true, the buttons stay grey, the padlock is shown and the
                    // dialog gets all five views. Otherwise the grey is removed, the padlock
                    // hidden and the click listeners reattached.
                    if (isIcon) {
                        showWelleViaDialog(reward, info, getFragmentManager(),
                                new View[]{woodButton, ironButton, stoneButton, allButton, padlock_circle});
                    } else {
                        // Unlocked again: the footer buttons get their click listener back
                        setFooterClickListeners();
                    }
                }
            }
        }
    }

    /**
     * Called from initUi and from the lock handler's unlock branch. It attaches the same shared
     * listener to all four buttons.
     */
    public final void setFooterClickListeners() {
        woodButton.setOnClickListener(footerClickListener);
        ironButton.setOnClickListener(footerClickListener);
        stoneButton.setOnClickListener(footerClickListener);
        allButton.setOnClickListener(footerClickListener);
    }

    @Override
    public LockStateListener createWelleViaManager() {
        return new FooterLockHandler();
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        // Registers this fragment as the controller's holding listener before the buttons are
        // looked up.
        controller.updateListener = this;
        hideDividerForRefresh();
        woodButton = view.findViewById(R.id.depot_station_footer_wood);
        ironButton = view.findViewById(R.id.depot_station_footer_iron);
        stoneButton = view.findViewById(R.id.depot_station_footer_stone);
        allButton = view.findViewById(R.id.depot_station_footer_all);
        // Listeners are attached here, after all four finds, so none of the buttons is null when
        // it gets a listener.
        setFooterClickListeners();
    }

    @Override
    public void refreshContent() {
        // Visibility changes only once holdings are loaded. For a distant holding, wood, iron and
        // stone are hidden, while the all button always stays visible.
        if (model.getHoldings() != null) {
            if (model.isFromDistantHolding()) {
                woodButton.setVisibility(View.GONE);
                ironButton.setVisibility(View.GONE);
                stoneButton.setVisibility(View.GONE);
            } else {
                woodButton.setVisibility(View.VISIBLE);
                ironButton.setVisibility(View.VISIBLE);
                stoneButton.setVisibility(View.VISIBLE);
            }
        }
        // The base refresh runs after the footer visibility has been set.
        super.refreshContent();
    }

    @Override
    public String getEmptyText() {
        // The busy text needs both conditions. With all stations busy but holdings still null, the
        // no-provinces text is shown instead.
        if (model.isAllDepotStationsBusy() && model.getHoldings() != null) {
            return getStringRes(R.string.depot_station_busy);
        } else {
            return getStringRes(R.string.depot_station_transport_no_provinces);
        }
    }

    @Override
    public Serializable[] loadItems() {
        // Uses the same test as getEmptyText, so the busy text always comes with no items.
        // Otherwise the holdings are returned as they are, possibly null.
        if (model.isAllDepotStationsBusy() && model.getHoldings() != null) {
            return null;
        } else {
            return model.getHoldings();
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean isTelviDexView() {
        return true;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Transport data is requested each time params are applied, after the base class has
        // handled them.
        controller.transportService().loadTransport();
    }

    @Override
    public int getItemLayoutId(int index) {
        return R.layout.list_item_depot_station_transport;
    }

    @Override
    public void bindItemView(View v, int index, Serializable item) {
        // The cast assumes every item from loadItems is a HoldingsItem.
        CaldeNorTransportEntity.HoldingsItem holdingsItem = (CaldeNorTransportEntity.HoldingsItem) item;
        TextView textView = (TextView) v.findViewById(R.id.depot_station_transport_province_name);
        textView.setText(holdingsItem.getName());
        CaldeNorTransportEntity.HoldingsItem.Resources resources = holdingsItem.getResources();
        // A holding without a Resources object shows 0 for all three amounts.
        setResourceText(v, resources != null ? resources.getWood() : 0L, R.id.depot_station_transport_wood);
        setResourceText(v, resources != null ? resources.getIron() : 0L, R.id.depot_station_transport_iron);
        setResourceText(v, resources != null ? resources.getStone() : 0L, R.id.depot_station_transport_stone);

        textView = (TextView) v.findViewById(R.id.depot_station_transport_capacity_left_value);
        // The long capacity is capped before the int cast. For example, 3,000,000,000 is shown as
        // 2,147,483,647, where a plain cast would wrap to a negative number.
        int capacityLeft = (int) (holdingsItem.getCapacity() > Integer.MAX_VALUE ? Integer.MAX_VALUE
                : holdingsItem.getCapacity());
        textView.setText(NumberUtils.formatObject(capacityLeft));

        Button sendBtn = (Button) v.findViewById(R.id.depot_station_transport_button);
        // A new listener is made on each bind, so the button always carries the item currently
        // bound to this row.
        sendBtn.setOnClickListener(new ProvinceSendClickListener(this, holdingsItem));
    }

    public final void setResourceText(View v, long amount, int textViewId) {
        TextView textView = (TextView) v.findViewById(textViewId);
        textView.setText(NumberUtils.formatObject(amount));
    }

    @Override
    public void updateEmptyText() {
        // The footer is hidden before the base class updates the empty text.
        hideFooter();
        super.updateEmptyText();
    }

    /**
     * Shrinks the button to 70% in 70 ms. ButtonScaleAnimatorListener then grows it back to 100%
     * in another 70 ms, so a press takes 140 ms in total.
     */
    public static void animateButtonPress(CaldeNorTransportFragment fragment, ImageButton v) {
        WeakReference<ImageButton> reference = new WeakReference<>(v);
        float targetSide = 0.7f;
        AnimatorListenerAdapter listener = new ButtonScaleAnimatorListener(fragment, reference);
        v.animate()
                .scaleX(targetSide)
                .scaleY(targetSide)
                .setDuration(70L)
                .setListener(listener)
                .start();
    }
}
