/*
 * Lists every holding's build queue from the model and lets the user act on one queued
 * construction through a footer options panel. Start, cancel, reduce and instant-finish requests
 * go to the controller's all-constructions service. refreshContent rebuilds one row per holding
 * from model.getHoldings(). While any queue has open settings, it retries every 100 ms instead of
 * rebuilding. SelectionState records which queue item owns the panel, and resetSelection clears
 * it. The shared countdown reloads the data when a timer finishes. initUi must run before
 * refreshContent, because it creates the timer, the queue list, the selection and the handler that
 * refreshContent uses.
 */
package app.build.screen;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.build.callbacks.TownHallConstructionsProvider;
import app.countdown.CountdownManager;
import app.model.level.BuildQueueEntry;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueItem;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueOptionsPanel;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueView;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.service.build.AllConstructionsAsyncService;

public class AllConstructionsFragment extends
        AbstractView<TownHallAllConstructionsEntity, TownHallConstructionsProvider>
        implements BuildQueueView.QueueActionListener, BuildQueueOptionsPanel.OptionsPanelListener,
        CountdownManager.CountdownListener {
    /**
     * Built with this fragment as its listener and handed to every queue view, so any finished
     * item countdown reaches onCountdownFinished.
     */
    public CountdownManager timer;
    public LinearLayout itemsContainer;
    public BuildQueueOptionsPanel optionsPanel;

    /**
     * Current panel target. The values -1, -1 and null mean no item is selected.
     */
    public SelectionState selection;

    public TextView emptyText;
    public DiamondDiscountBanner discountBanner;
    /**
     * Banner countdown. It is created once on the first refresh that has a discount and reused
     * afterwards; onDestroyView resets it.
     */
    public CountdownManager discountListener;

    /**
     * Rebuilt on each full refresh. It is scanned for open settings before rebuilding and by
     * onItemClicked to find the tapped entry.
     */
    public List<BuildQueueView> queueViews;

    public Handler handler;
    /**
     * Last deferred refresh, kept so onDestroyView can remove it from the handler.
     */
    public Runnable refreshTask;

    /**
     * Mutable record of the selected holding id, item index within that holding's queue, and the
     * queue view that shows it.
     */
    public class SelectionState {
        public int holdingId;
        public int itemIndex;
        public BuildQueueView queueView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_all_constructions;
    }

    @Override
    public void initUi(View view) {
        timer = new CountdownManager(this);
        timer.scheduleTick();

        queueViews = new ArrayList<BuildQueueView>();
        
        // Created without attributes and placed in the base view footer, separate from the
        // scrolling item list.
        optionsPanel = new BuildQueueOptionsPanel(getActivity(), null);
        baseViewFooter.addView(optionsPanel);

        optionsPanel.showRulesOrHide();
        optionsPanel.setShowRulesAvailable(false);
        optionsPanel.setStartButtonTextId(R.string.start_building);
        optionsPanel.setCancelButtonTextId(R.string.cancel_building);
        // Panel callbacks (start, cancel, reduce, shown, dismissed) come back to this fragment.
        optionsPanel.setOnOptionsPanelClickListener(this);

        selection = new SelectionState();
        // selection must exist before resetSelection writes its fields.
        resetSelection();

        itemsContainer = (LinearLayout) view.findViewById(R.id.items_container);
        discountBanner = (DiamondDiscountBanner) view.findViewById(R.id.diamond_discount_banner);
        emptyText = (TextView) view.findViewById(R.id.no_buildings_text_view);

        setupTouchHandling(R.id.items_container);

        handler = new Handler();
    }

    @Override
    public void refreshContent() {
        // Rebuilding would discard the open settings, so the refresh is re-posted after 100 ms and
        // retried until no queue has settings open.
        if (queueViews != null) {
            for (BuildQueueView queue : queueViews) {
                if (queue.hasOpenSettings()) {
                    refreshTask = new Runnable() {
                        @Override
                        public void run() {
                            refreshContent();
                        }
                    };
                    // if there is an open queue options panel, don't update
                    handler.postDelayed(refreshTask, 100);
                    return;
                }
            }
        }

        // Clears any previous selection before the rows are recreated. The old queue views are
        // about to be dropped.
        resetSelection();

        TownHallAllConstructionsEntity.HoldingsItem[] holdings = model.getHoldings();

        // With no activity the list is left as is, but the banner, the empty text and the panel
        // below are still updated from the model.
        if (getActivity() != null) {
            itemsContainer.removeAllViews();
            queueViews.clear();

            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            if (holdings != null) {
                for (TownHallAllConstructionsEntity.HoldingsItem holding : holdings) {
                    // Inflated without a parent and then added, one list item per holding, each
                    // with its own name and queue view.
                    View itemView = layoutInflater.inflate(
                            R.layout.all_constructions_list_item, null);
                    itemsContainer.addView(itemView);

                    String name = holding.getName();

                    TextView nameView = (TextView) itemView.findViewById(R.id.holding_name_view);

                    nameView.setText(name);

                    BuildQueueView queue = (BuildQueueView) itemView.findViewById(R.id.build_queue);
                    View queueContainer = itemView.findViewById(R.id.queue_container);
                    queueContainer.setBackgroundResource(R.drawable.img_queue_all_constructions);
                    // All queues share one timer, so one countdown manager drives every item's
                    // remaining time.
                    queue.setTimer(timer);
                    queue.setItems(holding.getQueue());
                    int holdingId = holding.getId();
                    queue.setHoldingId(holdingId);
                    queue.setQueueActionListener(this);
                    queue.setItemImagesVoiced(true);
                    if (selection.holdingId == holdingId) {
                        queue.setItemWithSelectedSettingsIndex(selection.itemIndex);
                        selection.queueView = queue;
                    }
                    this.queueViews.add(queue);
                    queue.updateItemStates();
                }
            }
        }

        // The banner is only made visible here. A later refresh without a discount does not hide
        // it.
        BuildScreenEntity.DiamondDiscount diamondDiscount = model.getDiamondDiscount();
        if (diamondDiscount != null) {
            String percent = diamondDiscount.getDiamondDiscountPercent();
            String title = diamondDiscount.getTitle();
            long countdown = diamondDiscount.getTimeLeft();

            discountBanner.setDiscount(percent, title);
            if (discountListener == null) {
                discountListener = new CountdownManager(this);
                discountListener.showDays = false;
            }
            // The time left is multiplied by 1000 before it is passed to startTimer; for example,
            // 90 becomes 90000.
            discountBanner.startTimer(countdown * 1000, discountListener);
            discountBanner.setVisibility(View.VISIBLE);
        }

        // A null or zero-length holdings array shows the empty text and hides the footer.
        if (holdings != null && holdings.length != 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setText(getString(R.string.all_constructions_empty_text));
            emptyText.setVisibility(View.VISIBLE);
            // disable panel
            hideFooter();
        }

        // The panel is set up only when at least one queue row was built.
        if (queueViews != null && queueViews.size() > 0 && optionsPanel != null && model != null) {
            if (this.model.isCanCutShort()) {
                // A cut-short source of "worldboss" sets the fourth createButtons flag; any other
                // source leaves all but the first flag false.
                if( this.model.getCutShortFrom() != null && this.model.getCutShortFrom().equals("worldboss")){
                    optionsPanel.setViews(optionsPanel.createButtons(true, false, false, true));
                    optionsPanel.setVisibility(View.VISIBLE);
                    // The listener is this fragment, so onPanelShown runs and shows the footer.
                    if (optionsPanel.listener != null) {
                        optionsPanel.listener.onPanelShown();
                    }
                }else {
                    optionsPanel.setViews(optionsPanel.createButtons(true, false, false, false));
                    optionsPanel.setVisibility(View.VISIBLE);
                    if (optionsPanel.listener != null) {
                        optionsPanel.listener.onPanelShown();
                    }
                }

                // After the cut-short panel is shown, any item selection is dropped along with its
                // queue's settings state.
                BuildQueueView queueView = selection.queueView;
                if (queueView != null) {
                    queueView.clearSelectedSettings();
                    resetSelection();
                }
            } else {
                // Without cut-short, the selection is cleared and the panel falls back to
                // showRulesOrHide.
                BuildQueueView queueView = selection.queueView;
                if (queueView != null) {
                    queueView.clearSelectedSettings();
                    resetSelection();
                }
                optionsPanel.showRulesOrHide();
            }
        }


    }

    /**
     * Called from initUi, from each refresh and whenever the panel is hidden or dismissed.
     */
    public final void resetSelection() {
        selection.holdingId = -1;
        selection.itemIndex = -1;
        selection.queueView = null;
    }

    @Override
    public void onItemAction(int itemType, int itemIndex, final BuildQueueEntry levelInfo,
            BuildQueueView queueView, boolean settingsClicked) {
        // itemType carries the holding id here, as onItemClicked passes it. A settings click
        // records the item and shows the panel for it. Any other tap hides the panel and clears
        // the selection.
        if (settingsClicked) {
            // The new item replaces any earlier selection, including one in another holding's
            // queue.
            BuildQueueView oldQueueView = selection.queueView;
            selection.holdingId = itemType;
            selection.itemIndex = itemIndex;
            selection.queueView = queueView;
            optionsPanel.show(itemType, levelInfo);
        } else {
            optionsPanel.showRulesOrHide();
            resetSelection();
        }
    }

    @Override
    public void onItemClicked(BuildQueueEntry levelInfo) {
        // Walks every item of every queue. The item whose entity equals levelInfo toggles its
        // settings; every other item is set to unselected, so at most one item across all holdings
        // shows settings.
        if (queueViews != null) {
            for (BuildQueueView queue : queueViews) {
                List<BuildQueueItem> items = queue.getItems();
                if (items == null) {
                    continue;
                }
                for (int i = 0; i < items.size(); i++) {
                    BuildQueueItem item = items.get(i);
                    if (item != null && item.getEntity() != null) {
                        if (item.getEntity().equals(levelInfo)) {
                            // toggle the settings of the clicked item
                            if (item.settingsClicked) {
                                // A second tap on a selected item hides the panel and clears both
                                // the icon and the selection.
                                optionsPanel.showRulesOrHide();
                                item.updateSettingsIcon(false, false);
                                resetSelection();
                                item.setSettingsButtonClicked(false);
                            } else {
                                // Records the item index i within this queue and shows the panel
                                // for it.
                                onItemAction(queue.getHoldingId(), i, levelInfo, queue, true);
                                item.updateSettingsIcon(true, false);
                                item.setSettingsButtonClicked(true);
                            }
                        } else {
                            item.updateSettingsIcon(false, false);
                            item.setSettingsButtonClicked(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPanelShown() {
        this.showFooter();
    }

    @Override
    public void onPanelDismissed() {
        // Clears the queue's settings highlight only if something was selected. The footer is
        // hidden in either case.
        BuildQueueView queueView = selection.queueView;
        if (queueView != null) {
            queueView.clearSelectedSettings();
            resetSelection();
        }
        hideFooter();
    }

    @Override
    public void onStartClicked(int holdingId, final BuildQueueEntry levelInfo) {
        int id = levelInfo.getId();
        String code = levelInfo.getCode();
        // Sends the holding id with the entry's id and code to move the entry to the front of its
        // queue.
        controller.getAllConstructionsService().moveToFront(holdingId, id, code);
    }

    @Override
    public void onCancelClicked(final int holdingId, final BuildQueueEntry levelInfo) {
        ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(
                CancelBuildDialog.class,
                CancelBuildDialog.createCancelArgs(levelInfo),
                new ButtonDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(ButtonDialog baseDialog, Bundle args, int buttonId) {
                        // Only button id 111 acts. Other buttons just close the dialog, and its
                        // dismiss listener still runs.
                        if (buttonId == 111) {
                            // check if the item is still in the queue, and in that case
                            // remove it
                            boolean contains = false;
                            // The model may have been reloaded while the dialog was open. The
                            // current holdings are searched again so a finished construction is
                            // reported with construction_finished_text instead of being cancelled.
                            TownHallAllConstructionsEntity.HoldingsItem[] holdings = model.getHoldings();

                            if (holdings != null) {
                                // The labelled break exits both loops on the first matching queue
                                // item.
                                loop: for (int i = 0; i < holdings.length; i++) {
                                    TownHallAllConstructionsEntity.HoldingsItem.QueueItem[] queueItems = holdings[i].getQueue();
                                    for (TownHallAllConstructionsEntity.HoldingsItem.QueueItem queueItem : queueItems) {
                                        if (queueItem.equals(levelInfo)) {
                                            contains = true;
                                            break loop;
                                        }
                                    }
                                }
                            }

                            if (contains) {
                                int id = levelInfo.getId();
                                String code = levelInfo.getCode();
                                controller.getAllConstructionsService().cancel(holdingId, id, code);
                            } else {
                                showErrorCode(R.string.construction_finished_text);
                            }
                        }
                    }
                });

        ButtonDialog.DismissListener listener = new ButtonDialog.DismissListener() {

            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                onDialogClosed();
            }
        };
        // Any close of the dialog, confirmed or not, reaches onDialogClosed.
        dialog.dismissListeners.add(listener);
        dialog.show(getFragmentManager(), "cancel item dialog");
    }

    @Override
    public void onRulesClicked() {
    }

    @Override
    public String getTitle() {
        return getString(R.string.all_constructions);
    }

    // A closed cancel dialog refreshes the hot offers, as on the build screens.
    public void onDialogClosed() {
        this.controller.openHotOffersShop();
    }

    @Override
    public void onReduceClicked() {
        AllConstructionsAsyncService service = controller.getAllConstructionsService();
        // Asks the service to reduce with a null argument. Which entry is affected is left to the
        // service.
        service.reduce(null);
    }

    @Override
    public boolean canGoBack() {
        // Always false: this screen never handles back navigation itself.
        return false;
    }

    @Override
    public void onCountdownFinished(int time) {
        // Item timers and the discount timer both report here. A reload happens only while the
        // fragment is attached and visible.
        if (isAdded() && isVisible()) {
            controller.getAllConstructionsService().load();
        }
    }

    @Override
    public void onItemSlotChanged(int holdingId, final BuildQueueEntry levelInfo, BuildQueueItem item) {
        int availableDiamonds = model.getAvailableDiamonds();
        // The entry's duration is used as the diamond price. With 50 diamonds, a duration of 40
        // finishes the entry immediately, while 60 opens the not-enough-diamonds dialog.
        int price = levelInfo.getDuration();

        // Equal amounts count as enough.
        if (availableDiamonds >= price) {
            item.prepareLayout();
            int id = levelInfo.getId();
            String code = levelInfo.getCode();
            controller.getAllConstructionsService().doImmediate(holdingId, id, code);
        } else {
            // Confirming opens diamond purchase, and closing opens the hot offers shop through the
            // two listeners.
            ButtonDialog notEnoughDiamondsDialog = AppUtils
                    .createDialogFragmentWithListener(
                            NotEnoughDiamondsDialog.class,
                            NotEnoughDiamondsDialog.newArguments(availableDiamonds, price),
                            new ReloadOnConfirmListener(this));
            ConstructionsDismissListener dismissListener = new ConstructionsDismissListener(this);
            notEnoughDiamondsDialog.dismissListeners.add(dismissListener);
            notEnoughDiamondsDialog.show(getFragmentManager(), "DIAMONDS");
        }
    }

    @Override
    public void onDestroyView() {
        // Both countdowns are reset and dropped, and the pending deferred refresh is removed.
        // Otherwise they could call back into a fragment whose views are gone. This happens before
        // super.onDestroyView.
        if (discountListener != null) {
            discountListener.reset();
            discountListener = null;
        }
        if (timer != null) {
            timer.reset();
            timer = null;
        }
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            refreshTask = null;
        }
        super.onDestroyView();
    }
}
