/*
 * A base Android screen that lists buildable items for one building category, shows that
 * category's build queue, and turns taps on items and queue entries into build, cancel, switch,
 * instant-finish and reduce requests to the controller's build service. Results come back through
 * onResult, which either opens a price dialog or passes a new BuildScreenEntity to updateModel.
 * refreshContent then rebinds the item list, the queue, the discount banner and the tutorial and
 * glow highlights from the current model. Several fields are shared between the click handlers and
 * refreshContent: clickLocked, pendingCount, pendingRefresh, refreshing, reservedSlots and
 * scrollPosition. initUi must run before any refresh, because it creates the views, adapters,
 * timer and handler that the refresh uses.
 */
package app.build.screen;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueItem;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueOptionsPanel;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueView;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.BuildingType;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.DiamondDiscount;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.ItemsItem;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.QueueItem;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.util.LevelsReward;

import app.animation.flash.AppUtils;
import app.animation.flash.FLAAnimationCache;
import app.animation.flash.FlaPlayer;
import app.blackmarket.inventory.UseItemsDialog;
import app.build.callbacks.BuildScreenUpdateCallback;
import app.build.callbacks.EmptyBuildScreenCallback;
import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import app.countdown.CountdownManager;
import app.wellevia.WelleViaBase;
import app.wellevia.LockStateListener;
import app.model.level.BuildQueueEntry;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.tutorial.GlobalLayoutGlowListener;
import app.tutorial.QuestData;
import app.tutorial.ScrollGlowListener;
import app.ui.adapter.FactoryListAdapter;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.ItemListDialog;
import app.ui.glow.GlowHelper;
import app.ui.glow.GlowScrollListener;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.ui.settings.OtherSettingsFragment;
import alliance.home.ui.AllianceResearchFragment;

/**
 * Subclasses fix the category through getBuildingCategory and the panel labels through the text-id
 * methods. The class itself serves as listener for countdowns, the queue options panel, queue item
 * actions, holdings, item use and item-list dialogs, so each of those components calls back into
 * this one instance.
 */
public abstract class BuildScreen extends AbstractView<BuildScreenEntity, BuildScreenController>
        implements CountdownManager.CountdownListener, BuildQueueOptionsPanel.OptionsPanelListener,
        BuildQueueView.QueueActionListener, HoldingsController.HoldingListener, UseItemsDialog.Listener, ItemListDialog.ItemClickListener {
    /**
     * Static, so it outlives one screen instance. Once a quest target has been found in the queue
     * it stays true, the quest search is skipped on later refreshes, and the arrows are dismissed
     * instead.
     */
    public static boolean rulesShown;
    public FactoryListAdapter<ItemsItem> itemsAdapter;
    public ListView itemsList;
    public BuildQueueView queueView;
    public BuildQueueOptionsPanel optionsPanel;
    /**
     * Set when an item info dialog is opened; while it is true, further info taps are ignored, so
     * dialogs cannot stack.
     */
    public boolean dialogShowing;
    public DiamondDiscountBanner discountBanner;
    public CountdownManager discountTimer;
    /**
     * Build requests sent since the last refresh. startBuild raises it and the non-deferred
     * refresh branch sets it back to 0. isQueueFull counts it, and while it is above 0
     * onItemSlotChanged does nothing.
     */
    public int pendingCount = 0;
    /**
     * Queue slots held back by locked features; QueueSlotLockListener sets it to 0, 1 or 2.
     * isQueueFull subtracts it from a capacity of four.
     */
    public int reservedSlots = 0;
    /**
     * The list row restored with setSelection on each refresh. It comes from the "position" param
     * in initUi and is then overwritten by the position of each build tap.
     */
    public int scrollPosition = 0;
    public BuildItemAdapter queueAdapter;
    public View.OnClickListener itemClickListener;
    /**
     * Blocks a second build tap until the first one is resolved. Each rejecting branch in the
     * click handler clears it at once. The confirm dialog clears it on dismiss, a started build
     * clears it at the end of the next refresh, and pending messages or a reconnect dialog also
     * clear it.
     */
    public boolean clickLocked;
    /**
     * True while refreshContent is waiting for open queue settings to close; onItemSlotChanged
     * ignores drags in this state.
     */
    public boolean refreshing;
    /**
     * Set when a build is confirmed through showConfirmDialog, so that the next completed refresh
     * prepares the layout of the last filled queue item.
     */
    public boolean pendingRefresh;
    /**
     * One timer shared with queueView for the queue countdowns; it is reset on each refresh and
     * released in onDestroyView or onDestroy.
     */
    public CountdownManager countdownTimer;
    /**
     * The single deferred refresh that is pending; a new deferral removes the old one from handler
     * first, so at most one is queued at a time.
     */
    public Runnable refreshTask;
    public Handler handler;

    /**
     * Text resource for the options panel's start button, read once in initUi.
     */
    @SuppressWarnings("SameReturnValue")
    public abstract int getStartTextId();

    /**
     * Text resource for the options panel's cancel button, read once in initUi.
     */
    public abstract int getCancelTextId();

    /**
     * Category passed to every build-service call and load. The values 8, 0, 3 and 4 also select
     * branches in refreshContent, the click handler and onItemSlotChanged.
     */
    @SuppressWarnings("SameReturnValue")
    public abstract int getBuildingCategory();

    public abstract int getActionTextRes(ItemsItem item);

    /**
     * The layout must contain diamond_discount_banner, build_queue and items_container, since
     * initUi looks them up by these ids and uses them without null checks.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_build_screen;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean shouldShowTitle() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Every result first detaches the loader and has its messages handled. A blocking message
     * stops here, so neither the price dialog nor the model update happens.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object object, Bundle params) {
        detachLoader();
        BaseEntity model = (BaseEntity) object;
        handleEntityMessage(model);
        if (hasBlockingMessage(model)) {
            return;
        }
        if (object instanceof BuildScreenPricesEntity) {
            BuildScreenPricesEntity prices = (BuildScreenPricesEntity) object;
            // The dialog controller's callback is the hosting activity cast to
            // ViewController.Callback, so the activity must implement that interface or this line
            // throws.
            BaseController controller = AppUtils.createDialogController(BuildPricesDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog dialog = AppUtils.createModelFragment(BuildPricesDialog.class, prices, (EmptyBuildScreenCallback) controller, params, null);
            dialog.dismissListeners.add(new DialogDismissListener(this));
            dialog.show(getCallbackFragmentManager(), "BuildScreenPricesDialog");
        } else if (object instanceof BuildScreenEntity) {
            updateModel((BuildScreenEntity) object);
        }
    }

    /**
     * Buys one boost with diamonds when the balance covers it. For example, 50 available against a
     * cost of 60 opens the not-enough-diamonds dialog instead. The request carries the ids of all
     * imperial items currently in the model.
     */
    @Override
    public void onItemBought(ImperialItem item) {
        int userDiamonds = model.getAvailableDiamonds();
        int diamondsToUse = item.getDiamondsCost();
        if (userDiamonds >= diamondsToUse) {
            ArrayList<Integer> itemIds = new ArrayList<>();
            ImperialItem[] array = model.getImperialItems();
            // Collects the id of every imperial item the model holds, in array order, as the list
            // sent with fastBuy.
            for (int i = 0, size = array.length; i < size; i++) {
                ImperialItem fish = array[i];
                itemIds.add(Integer.valueOf(fish.getItemId()));
            }
            BuildScreenController controller = this.controller;
            // The callback holds the controller, its callback, the model and the category, so the
            // purchase result can update this screen's category.
            BuildScreenUpdateCallback callback = new BuildScreenUpdateCallback(controller, controller.callback, model, getBuildingCategory());
            ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, callback);
            service.fastBuy(item.getType(), 1, item.getItemQuantity(), itemIds);
            // Reloads the category right after the purchase request is sent, without waiting for
            // its result.
            applyParams(params);
        } else {
            showNotEnoughDiamondsDialog(this.model.getAvailableDiamonds(), item.getDiamondsCost());
        }
    }

    /**
     * Both countdownTimer and discountTimer report to this method, so either one ending reloads
     * the category. The reload is skipped while the fragment is detached or hidden.
     */
    @Override
    public void onCountdownFinished(int countdownId) {
        if (isAdded() && isVisible()) {
            loadCategory(getBuildingCategory());
        }
    }

    /**
     * Closing the panel also clears the selected settings on the queue items and hides the footer,
     * which onPanelShown had shown.
     */
    @Override
    public void onPanelDismissed() {
        queueView.clearSelectedSettings();
        hideFooter();
    }

    @Override
    public void onDialogClosed() {
        this.controller.openHotOffersShop();
    }

    /**
     * The returned listener watches the two queue-slot rewards and updates reservedSlots and the
     * slot views.
     */
    @Override
    public LockStateListener createWelleViaManager() {
        return new QueueSlotLockListener();
    }

    /**
     * Registers this screen as the controller's update listener before any view is built, so
     * update callbacks reach it.
     */
    @Override
    public void initUi(View view) {
        this.controller.updateListener = this;
        this.countdownTimer = new CountdownManager(this);

        // The options panel is created in code and placed in the base view's footer, not in the
        // layout file. The rules option is off and the reduce button stays hidden.
        optionsPanel = new BuildQueueOptionsPanel(view.getContext(), null);
        int startTextId = getStartTextId();
        optionsPanel.setStartButtonTextId(startTextId);
        int cancelTextId = getCancelTextId();
        optionsPanel.setCancelButtonTextId(cancelTextId);
        optionsPanel.setOnOptionsPanelClickListener(this);
        optionsPanel.setShowRulesAvailable(false);
        baseViewFooter.addView(optionsPanel);
        optionsPanel.setShouldHideReduceButton(true);
        discountBanner = view.findViewById(R.id.diamond_discount_banner);

        // The queue starts hidden and is bound to the shared countdown timer, so its items tick
        // with the same timer that is reset on each refresh.
        queueView = view.findViewById(R.id.build_queue);
        queueView.setVisibility(View.GONE);
        queueView.setQueueActionListener(this);
        queueView.setTimer(this.countdownTimer);
        // queueClickListener is an instance field initialised at construction, so it is already
        // set when passed here. The items adapter starts with an empty array until refreshContent
        // fills it.
        queueAdapter = new BuildItemAdapter(view.getContext(), queueClickListener, this);
        itemsAdapter = new FactoryListAdapter<>(view.getContext(), queueAdapter, new ItemsItem[0]);
        itemsList = view.findViewById(R.id.items_container);
        itemsList.setAdapter(itemsAdapter);

        // An incoming "position" parameter sets the first row to scroll to on the first refresh.
        if (params != null && params.containsKey("position")) {
            this.scrollPosition = params.getInt("position");
        }

        // The no-argument Handler binds to the calling thread's Looper; the deferred refresh posts
        // through it.
        handler = new Handler();
        navHelper = new app.tutorial.QuestArrows();

        // Preloads the two glow animations used by the tutorial and glow highlights.
        FLAAnimationCache.loadAnimation(R.raw.button_lightning_glow_blue);
        FLAAnimationCache.loadAnimation(R.raw.build_glow_square);
    }

    /**
     * Once pending messages are shown, a locked build tap is released.
     */
    @Override
    public void showPendingMessages() {
        super.showPendingMessages();
        clickLocked = false;
    }

    /**
     * Rebinds the whole screen from model. Only the list and queue part is deferred while queue
     * settings are open; the discount, quest and glow parts after it run on every call, deferred
     * or not.
     */
    @Override
    public void refreshContent() {
        // A visible options panel is collapsed back to its rules state, or hidden, before
        // rebinding.
        if (optionsPanel.getVisibility() == View.VISIBLE) {
            optionsPanel.showRulesOrHide();
        }
        // While a queue item's settings are open, the rebind retries every 100 ms and reapplies
        // the locked features after each try. It stops once the settings close.
        if (queueView.hasOpenSettings()) {
            // retry until the open queue settings are closed
            refreshing = true;
            // Removes the previous retry so repeated deferrals keep a single pending task.
            if (refreshTask != null) {
                handler.removeCallbacks(refreshTask);
            }
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    BuildScreen.this.refreshContent();
                    LockStateListener welleViaManager = BuildScreen.this.welleViaManager;
                    if (welleViaManager != null) {
                        welleViaManager.applyLockedFeatures(PelriRelV6App.lockedFeatures);
                    }
                }
            };
            handler.postDelayed(refreshTask, 100);
        } else {
            // The fresh model's queue now stands for the requests sent so far, so the local
            // pending count starts again from 0.
            this.pendingCount = 0;
            ItemsItem[] items = model.getItems();
            FactoryListAdapter<ItemsItem> adapter = itemsAdapter;
            adapter.items = items;
            adapter.notifyDataSetChanged();
            itemsList.setSelection(scrollPosition);
            // Categories 8 and 0 drop the imperial items from the model, so boosts is null below
            // and the boost button and image are hidden.
            if (getBuildingCategory() == 8 || getBuildingCategory() == 0) {
                this.model.setImperialItems(null);
            }
            BuildQueueView queue = this.queueView;
            // Created once and shared by the reduce and boost buttons.
            if (itemClickListener == null) {
                itemClickListener = new BuildActionClickListener(this);
            }
            View.OnClickListener buildActionClickListener = itemClickListener;
            boolean canCutShort = this.model.getCanCutShort();
            String cutShortFrom = this.model.getCutShortFrom();
            ImperialItem[] boosts = model.getImperialItems();
            // The divider is hidden first and shown again only if the reduce button or the boost
            // button becomes visible.
            queue.divider.setVisibility(View.GONE);
            if (canCutShort) {
                // A cut-short coming from "worldboss" gets the green background; any other source,
                // including null, gets the default one.
                if (cutShortFrom != null && cutShortFrom.equals("worldboss")) {
                    queue.reduceButton.setBackgroundResource(R.drawable.button_green_selector);
                } else {
                    queue.reduceButton.setBackgroundResource(R.drawable.button_default_selector);
                }
                queue.reduceButton.setSoundResId(R.raw.btn_10_mins_less);
                queue.reduceButton.setVisibility(View.VISIBLE);
                queue.reduceButton.setOnClickListener(buildActionClickListener);
                queue.divider.setVisibility(View.VISIBLE);
            } else {
                queue.reduceButton.setVisibility(View.GONE);
            }
            if (boosts != null && boosts.length > 0) {
                queue.divider.setVisibility(View.VISIBLE);
                queue.boostButton.setVisibility(View.VISIBLE);
                queue.boostButton.setOnClickListener(buildActionClickListener);
                queue.boostImage.setVisibility(View.VISIBLE);
                // Only the first boost is pictured. The dummy drawable shows at once and is kept
                // when loading fails; a non-null URL is loaded at a square size of dp35.
                String url = boosts[0].getImage();
                int tmp = queue.getResources().getDimensionPixelSize(R.dimen.dp35);
                int boostImageRes = R.drawable.dummy;
                queue.boostImage.setImageResourceId(boostImageRes);
                queue.boostImage.setFailedImage(boostImageRes);
                if (url != null) {
                    URLImageView boostImage = queue.boostImage;
                    queue.getContext();
                    boostImage.loadUrl(url, tmp, tmp);
                }
            } else {
                queue.boostButton.setVisibility(View.GONE);
                queue.boostImage.setVisibility(View.GONE);
            }

            // The shared timer is reset before the new queue is bound to it.
            if (queueView.timer != null) {
                queueView.timer.reset();
            }

            queueView.setItems(model.getQueue());
            // Without rights on a special entity type, every queue item loses its now and settings
            // buttons.
            if (PelriRelV6App.isSpecialEntityType(PelriRelV6App.currentEntityType) && !model.getHasRights()) {
                List<BuildQueueItem> queueItems = queueView.items;
                if (queueItems != null) {
                    for (BuildQueueItem item : queueItems) {
                        item.hideNowButton();
                        item.hideSettingsButton();
                    }
                }
            }

            // When the model allows cut-short, the selected settings are cleared before the item
            // states are updated.
            if (queueView.getItems() != null) {
                if (queueView != null && queueView.getItems() != null &&
                        optionsPanel != null && model != null && model.getCanCutShort()) {
                    queueView.clearSelectedSettings();
                }
                queueView.updateItemStates();

                // After a build tap or a confirmed build, the last queue item that holds an entity
                // prepares its layout. For example, with items [A, B, empty, empty] the scan from
                // the end stops at B.
                if (clickLocked || pendingRefresh) {
                    List<BuildQueueItem> queueItems = this.queueView.items;
                    if (queueItems != null) {
                        for (int i = queueItems.size() - 1; i >= 0; i--) {
                            BuildQueueItem item = queueItems.get(i);
                            if (item != null && item.getEntity() != null) {
                                item.prepareLayout();
                                break;
                            }
                        }
                    }
                }
            }
            // The tap lock and both refresh flags are cleared only once a full rebind has run,
            // never on a deferred pass.
            clickLocked = false;
            pendingRefresh = false;
            refreshing = false;
        }

        // The banner counts down from timeLeft, given in seconds and multiplied by 1000; for
        // example, 90 becomes 90000 ms. The discount timer is created once, without days, and
        // reused on later refreshes.
        DiamondDiscount diamondDiscount = this.model.getDiamondDiscount();
        if (diamondDiscount != null) {
            String value = diamondDiscount.getDiamondDiscountPercent();
            String description = diamondDiscount.getTitle();
            long time2 = diamondDiscount.getTimeLeft();
            discountBanner.setDiscount(value, description);
            if (discountTimer == null) {
                CountdownManager countdownManager = new CountdownManager(this);
                countdownManager.showDays = false;
                discountTimer = countdownManager;
            }
            discountBanner.startTimer(time2 * 1000, discountTimer);
            discountBanner.setVisibility(View.VISIBLE);
        } else {
            discountBanner.setVisibility(View.GONE);
        }

        // The quest target is first searched for in the queue by typeId compared as a string. The
        // first match sets rulesShown even if its now button is hidden; a visible now button gets
        // a navigation listener once its size is known.
        QuestData questData = QuestData.getInstance();
        if (questData.method > 0 && !rulesShown) {
            boolean foundItem = false;
            List<BuildQueueItem> queueItems = queueView.getItems();
            if (queueItems != null) {
                for (BuildQueueItem item : queueItems) {
                    if (String.valueOf(item.getTypeId()).equals(questData.type)) {
                        Button nowButton = item.getNowButton();
                        if (nowButton.getVisibility() == View.VISIBLE) {
                            app.ui.helpers.ViewHolders.whenSizeKnown(nowButton, new NavigateOnValueListener(this, nowButton));
                            foundItem = true;
                        }
                        rulesShown = true;
                        break;
                    }
                }
            }
            // When the target is not in the queue, each matching list row gets glow listeners. Its
            // offset is counted from the first visible data row with headers removed; for example,
            // first visible 5 with 1 header gives pos 4, and a match at index 6 gives offset 2.
            if (!foundItem) {
                int global = itemsList.getFirstVisiblePosition();
                int header = itemsList.getHeaderViewsCount();
                int pos = global - header;
                for (int i = 0; i < itemsAdapter.getCount(); i++) {
                    ItemsItem item = itemsAdapter.getItem(i);
                    if (String.valueOf(item.getTypeId()).equals(questData.type)) {
                        int offset = i - pos;
                        ListView listView = itemsList;
                        SparseArray<FlaPlayer> animations = getAnimations();
                        // Each matching row adds its own layout listener. Each match also sets a
                        // new scroll listener, replacing the previous one, so the scroll listener
                        // follows the last match.
                        listView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutGlowListener(navHelper, listView, offset, animations));
                        listView.setOnScrollListener(new ScrollGlowListener(navHelper, offset, animations));
                    }
                }
            }
        } else if (rulesShown) {
            // Once the target has been found on an earlier refresh, each later refresh removes the
            // arrows.
            navHelper.dismissArrows();
        }

        // A glow index above 0 marks the item whose typeId equals it. The listener gets the
        // adapter index of that item, and the index goes back to 0 so later refreshes do not
        // attach it again.
        GlowHelper glowInfo = GlowHelper.getInstance();
        if (glowInfo.glowIndex > 0) {
            for (int i = 0; i < itemsAdapter.getCount(); i++) {
                ItemsItem itemsItem = itemsAdapter.getItem(i);
                if (itemsItem.getTypeId() == glowInfo.glowIndex) {
                    ListView listView = itemsList;
                    SparseArray<FlaPlayer> animations = getAnimations();
                    listView.getViewTreeObserver().addOnGlobalLayoutListener(new GlowScrollListener(glowInfo, listView, i, animations));
                    glowInfo.setGlowIndex(0);
                }
            }
        }
    }

    /**
     * Decided by BuildQueueEntry.equals against each QueueItem of the model; a null queue gives
     * false. It is checked before a cancel to tell a still-running build from a finished one.
     */
    public final boolean isInQueue(BuildQueueEntry levelInfo) {
        QueueItem[] items = model.getQueue();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (levelInfo.equals(items[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the ItemTag stored under CLICK_INFO_KET. Type 1 opens the item's info dialog and type
     * 2 starts the build checks; any other tag or type is ignored.
     */
    public View.OnClickListener queueClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.CLICK_INFO_KET);
            if (tag instanceof BuildItemAdapter.ItemTag) {
                BuildItemAdapter.ItemTag itemTag = (BuildItemAdapter.ItemTag) tag;
                switch (itemTag.type) {
                    case 1: {
                        // The info dialog gets a price listener for the item, a dismiss listener,
                        // and this screen as its item-click listener.
                        if (!dialogShowing) {
                            playSoundFx();
                            ItemsItem item = itemTag.item;
                            InfoDialog infoDialog = InfoDialog.createInfoDialog(item);
                            infoDialog.listener = new BuildPriceDialogListener(BuildScreen.this, item);
                            infoDialog.dismissListeners.add(new ClearFlagOnDismiss(BuildScreen.this));
                            infoDialog.listener2 = BuildScreen.this;
                            infoDialog.show(getFragmentManager(), "dialog");
                            dialogShowing = true;
                        }
                        break;
                    }
                    case 2: {
                        // The build checks run in this order: province lock, broken fortress,
                        // tower or moat while the fortress is queued, rights, trade route,
                        // requirements, and then the confirm or direct build. The first branch
                        // that applies ends the chain.
                        if (!clickLocked) {
                            playSoundFx();
                            clickLocked = true;
                            int position = itemTag.position;
                            ItemsItem baseItemModel = itemTag.item;
                            int buildingCategory = getBuildingCategory();
                            BuildingType tower = BuildingType.TOWERS;
                            BuildingType hillfordType = BuildingType.FORTRESS;
                            int type = baseItemModel.getTypeId();

                            // Categories 3 and 4 refuse to build while the province is locked.
                            boolean isProvinceLocked = model.isProvinceLocked();
                            boolean isDiplomacy = getBuildingCategory() == 3;
                            boolean isTradeSchool = getBuildingCategory() == 4;
                            boolean isEnable = isProvinceLocked && (isDiplomacy || isTradeSchool);
                            if (isEnable) {
                                showErrorCode(R.string.notification_province_locked);
                                clickLocked = false;
                            } else if (baseItemModel.isFotressBroken() && baseItemModel.getTypeId() == hillfordType.getId()) {
                                // show broken hillfort dialog and close
                                showRepairDialog(getStringRes(R.string.town_hall_broken_fortress));
                                clickLocked = false;
                            } else if (baseItemModel.isFotressBroken() && baseItemModel.getTypeId() == tower.getId()) {
                                showRepairDialog(getStringRes(R.string.town_hall_broken_fortress_towers));
                                clickLocked = false;
                            } else {
                                boolean found = false;
                                // A tower or moat tapped while a fortress entry is queued asks for
                                // confirmation through StartBuildListener. Setting found skips
                                // every later check, the requirements dialog included.
                                if (baseItemModel.getTypeId() == tower.getId() || baseItemModel.getTypeId() == BuildingType.MOAT.getId()) {
                                    // ask before building tower or moat while the fortress is queued
                                    QueueItem[] queue = model.getQueue();
                                    if (queue != null && queue.length != 0) {
                                        for (QueueItem item : queue) {
                                            if (item.getTypeId() == hillfordType.getId()) {
                                                AppUtils.newInfoMessageDialog(getStringRes(R.string.confirm_fortress_build_msg), new StartBuildListener(BuildScreen.this, buildingCategory, baseItemModel)).show(getFragmentManager(), "dialog");
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!found) {
                                    // Without rights, on a special entity type or in an
                                    // AllianceResearchFragment subclass, the no-rights message is
                                    // shown and the tap is released.
                                    if (PelriRelV6App.isSpecialEntityType(PelriRelV6App.currentEntityType)
                                            && !model.getHasRights()) {
                                        showLockDialog(model.getNoRightsMessage());
                                        clickLocked = false;
                                    } else if (BuildScreen.this instanceof AllianceResearchFragment
                                            && !model.getHasRights()) {
                                        showLockDialog(model.getNoRightsMessage());
                                        clickLocked = false;
                                    } else if (baseItemModel.isAlignedIndestructibleColony() &&
                                            baseItemModel.getTypeId() == BuildingType.TRADE_ROUTE.getId()) {
                                        // An aligned indestructible colony cannot take a trade
                                        // route build; an info dialog explains this.
                                        AppUtils.newIconResDialog(8, R.string.dialog_title_default,
                                                R.string.trade_route_aligned_indestructible_colony,
                                                R.drawable.img_system_messages_neutral, null
                                        ).show(getCallbackFragmentManager(), "Info");
                                        clickLocked = false;
                                    } else if (baseItemModel.getRequirements() != null || (baseItemModel.hasMissingRequirements() && !baseItemModel.isTransportAvailable())
                                            || isQueueFull()
                                            || (model.isUnderAttack() && model.getQueue() != null && model.getQueue().length > 0)) {
                                        // show requirements dialog
                                        playSoundFx();
                                        // Reached when requirements exist, requirements are
                                        // missing without transport, the queue is full, or the
                                        // screen is under attack with a non-empty queue. The
                                        // dialog gets the missing resources and the availability
                                        // time.
                                        Bundle args = new Bundle();
                                        args.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements);
                                        args.putSerializable("item_reqs", baseItemModel.getRequirements());
                                        args.putLong("missing_wood", baseItemModel.getMissingWood());
                                        args.putLong("missing_stone", baseItemModel.getMissingStone());
                                        args.putLong("missing_iron", baseItemModel.getMissingIron());
                                        args.putLong("missing_gold", baseItemModel.getMissingGold());
                                        args.putString("available_after", baseItemModel.getAvailableAfter());
                                        // Under attack takes priority: the attack text is shown
                                        // with the flag true. Otherwise the flag equals
                                        // isQueueFull, so a plain missing-requirements case sends
                                        // it as false together with the full-queue text.
                                        if (model.isUnderAttack() && model.getQueue() != null && model.getQueue().length > 0) {
                                            args.putBoolean("has_other_requirements", true);
                                            String txt = getResources().getString(R.string.under_attack_msg);
                                            args.putString("other_requirements_description", txt);
                                        } else {
                                            args.putBoolean("has_other_requirements", isQueueFull());
                                            String txt = getResources().getString(R.string.full_queue);
                                            args.putString("other_requirements_description", txt);
                                        }
                                        int currentCategory = getBuildingCategory();
                                        // Categories 8 and 0 mark the requirements dialog as
                                        // alliance context.
                                        if (currentCategory == 8
                                                || currentCategory == 0) {
                                            args.putBoolean("alliance_context", true);
                                        }
                                        args.putBoolean("is_in_tutorial", isInTutorial);
                                        // The dialog is tagged with this screen's class name and
                                        // reports item clicks back to this screen.
                                        ItemListDialog dialog = AppUtils.createDialogFragmentWithListener(ConstructionRequirementsFragment.class,
                                                args,
                                                new ResearchDialogListener(BuildScreen.this));
                                        dialog.listener2 = BuildScreen.this;
                                        dialog.show(getFragmentManager(), app.ui.helpers.AppUtils.getObjectClassName(BuildScreen.this));
                                        clickLocked = false;
                                    } else {
                                        // With confirmations off, every build starts at once. With
                                        // them on, a fortress asks first when its next level is
                                        // above 4, so level 4 asks and level 2 does not. Any type
                                        // that is already queued asks with the duplicate message.
                                        boolean showConfirmDialog = OtherSettingsFragment.isConfirmationsEnabled();
                                        boolean isFortress = type == hillfordType.getId() ||
                                                type == BuildingType.ALLIANCE_FORTRESS.getId();
                                        if (isFortress) {
                                            int nextLevel = baseItemModel.getLevel() + 1;
                                            if (showConfirmDialog) {
                                                if (nextLevel > 4) {
                                                    showConfirmDialog(String.format(getStringRes(R.string.town_hall_fortress_upgrade_msg)), buildingCategory, baseItemModel);
                                                } else if (hasQueuedType(type)) {
                                                    showConfirmDialog(buildDuplicateMessage(baseItemModel), buildingCategory, baseItemModel);
                                                } else {
                                                    startBuild(buildingCategory, baseItemModel);
                                                }
                                            } else {
                                                startBuild(buildingCategory, baseItemModel);
                                            }
                                        } else if (hasQueuedType(type) && showConfirmDialog) {
                                            // check for duplicate
                                            showConfirmDialog(buildDuplicateMessage(baseItemModel), buildingCategory, baseItemModel);
                                        } else {
                                            startBuild(buildingCategory, baseItemModel);
                                        }
                                    }
                                }
                            }
                            // The tapped row becomes the scroll target whether or not the build
                            // was started.
                            scrollPosition = position;
                        }
                        break;
                    }
                }
            }
        }

    };

    /**
     * Names the level that would be queued: the copy's level is raised by one, so an item at level
     * 3 is titled as level 4 in the message.
     */
    public final String buildDuplicateMessage(ItemsItem item) {
        int level = item.getLevel();
        ItemsItem duplicate = item.copy();
        duplicate.setLevel(level + 1);
        String txt = getResources().getString(R.string.notification_add_duplicate_to_queue);
        txt = LocaleHelper.format(txt, BuildItemAdapter.getItemTitle(duplicate));
        return txt;
    }

    /**
     * Starting a selected queue entry from the panel sends a switch request for its id.
     */
    @Override
    public void onStartClicked(int action, BuildQueueEntry level) {
        int itemId = level.getId();
        switchItem(getBuildingCategory(), itemId);
    }

    /**
     * True when any queued entry has this type id; a null queue gives false.
     */
    public final boolean hasQueuedType(int type) {
        QueueItem[] items = model.getQueue();
        if (items != null) {
            for (QueueItem item : items) {
                if (item.getTypeId() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Full when pending plus queued reaches four less the reserved slots. Example: 1 queued, 1
     * pending, 2 reserved gives 2 == 4 - 2.
     */
    public final boolean isQueueFull() {
        // A null queue counts as 0 entries. For example, 3 queued, 1 pending and 0 reserved gives
        // 4 >= 4, so the queue is full.
        int queueSize = model.getQueue() != null ? model.getQueue().length : 0;
        return pendingCount + queueSize >= 4 - reservedSlots;
    }

    /**
     * The bundle carries the category, so the service handling the load can read it.
     */
    public void loadCategory(int category) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        controller.getBuildServiceWithBundle(category, bundle).load(category);
    }

    /**
     * Counts the request as pending before sending it, so isQueueFull sees it before the next
     * refresh. The request is always for a quantity of 1.
     */
    public void startBuild(int currentCategory, ItemsItem item) {
        pendingCount++;
        controller.getBuildService(currentCategory).buildItem(currentCategory, item.getTypeId(), 1);
    }

    /**
     * Selecting an item opens the panel with that entry; deselecting returns the panel to its
     * rules state, or hides it.
     */
    @Override
    public void onItemAction(int action, int itemPosition, BuildQueueEntry level, BuildQueueView parent, boolean selected) {
        if (!selected) {
            optionsPanel.showRulesOrHide();
        } else {
            optionsPanel.show(0, level);
        }
    }

    /**
     * Sends the cancel request for the entry id in the given category.
     */
    public void cancelItem(int buildingCategory, int itemId) {
        controller.getBuildService(buildingCategory).cancelItem(buildingCategory, itemId);
    }

    /**
     * Sends the instant-finish request for the entry id; onItemSlotChanged calls it once the
     * diamond balance is enough.
     */
    public void doInstant(int buildingCategory, int itemId) {
        controller.getBuildService(buildingCategory).doInstant(buildingCategory, itemId);
    }

    /**
     * Sends the switch request for the entry id; onStartClicked calls it.
     */
    public void switchItem(int buildingCategory, int itemId) {
        controller.getBuildService(buildingCategory).doSwitch(buildingCategory, itemId);
    }

    /**
     * Finds the queue view whose entity equals the entry. That entry can open the panel if it has
     * any view, delete or edit permission, or if it is first in the queue while cut-short is
     * allowed. A second click on it closes the panel again.
     */
    @Override
    public void onItemClicked(BuildQueueEntry level) {
        int i = 0;
        for (BuildQueueItem itemView : queueView.getItems()) {
            if (itemView.getEntity() != null && itemView.getEntity().equals(level)) {
                boolean isBoosterable = level.getPermissions().canView()
                        || level.getPermissions().canDelete()
                        || level.getPermissions().canEdit();
                if (isBoosterable || (model.getCanCutShort() && i == 0)) {
                    if (itemView.settingsClicked) {
                        itemView.updateSettingsIcon(false, false);
                        optionsPanel.showRulesOrHide();
                        itemView.setSettingsButtonClicked(false);
                    } else {
                        // Other items' selections are cleared before this one is marked, so at
                        // most one item shows its settings as selected.
                        optionsPanel.show(0, level);
                        queueView.clearSelectedSettings();
                        itemView.updateSettingsIcon(true, false);
                        itemView.setSettingsButtonClicked(true);
                    }
                    break;
                }
            }
            i++;
        }
    }

    /**
     * Reloads the current category with the given params, through the same service path as
     * loadCategory.
     */
    @Override
    public void applyParams(Bundle params) {
        int currentCategory = getBuildingCategory();
        controller.getBuildServiceWithBundle(currentCategory, params).load(currentCategory);
    }

    /**
     * Stores the glow index for the next refresh, with glowShown reset. ROW_SPANS maps the index
     * to categories 1 to 4 and opens the matching screen; other values open nothing.
     */
    @Override
    public void onItemClick(int glowIndex) {
        GlowHelper glowHelper = GlowHelper.getInstance();
        glowHelper.setGlowIndex(glowIndex);
        glowHelper.glowShown = false;
        switch (GlowHelper.ROW_SPANS.get(glowIndex)) {
            case 1:
                controller.loadBuildScreen(1, UniversityFragment.class);
                break;
            case 2:
                controller.loadBuildScreen(2, MilitaryUniversityFragment.class);
                break;
            case 3:
                controller.loadBuildScreen(3, EconomyBuildFragment.class);
                break;
            case 4:
                controller.loadBuildScreen(4, MilitaryConstructionsFragment.class);
                break;
        }
    }

    /**
     * Sends a reduce request for the whole category, with no entry id.
     */
    public void reduceItem() {
        int currentCategory = getBuildingCategory();
        controller.getBuildService(currentCategory).reduceItem(currentCategory);
    }

    /**
     * Button 111 marks pendingRefresh and starts the build, so the next refresh prepares the last
     * queue item. Any dismiss, with or without a build, releases the tap lock.
     */
    public final void showConfirmDialog(String text, final int currentCategory, final ItemsItem baseItemModel) {
        ButtonDialog dialog = AppUtils.newInfoMessageDialog(text, new ButtonDialog.ButtonListener() {

            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonId) {
                if (buttonId == 111) {
                    pendingRefresh = true;
                    startBuild(currentCategory, baseItemModel);
                }
            }

        });

        dialog.dismissListeners.add(new ButtonDialog.DismissListener() {

            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                BuildScreen.this.onDialogDismissed();
                clickLocked = false;
            }

        });

        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Repair closes this dialog and loads the command center with from_town_hall set. Entity types
     * 21 and 22 switch the callback to mode 2. The dialog uses the child fragment manager.
     */
    public final void showRepairDialog(String text) {
        GuideDialog dialog = GuideDialog.newInstance(text, getString(R.string.repair), 0, new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonId) {
                if (buttonId == R.id.repair_btn) {
                    dialog.dismiss();
                    BaseController controller = BuildScreen.this.controller;
                    int realmId = PelriRelV6App.currentEntityType;
                    Bundle args = new Bundle();
                    args.putBoolean("from_town_hall", true);
                    AsyncServiceCallbackForView callback = new AsyncServiceCallbackForView(controller.callback,
                            CommandCenterFragment.class, args);
                    if (realmId == 22 || realmId == 21) {
                        callback.setMode(2);
                    }
                    AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class, callback).load();
                }
            }
        });

        dialog.show(getChildFragmentManager(), "BrokenFortressDialog");
    }

    /**
     * Stops and releases both timers unless onDestroyView already did so.
     */
    @Override
    public void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.reset();
            countdownTimer = null;
        }

        if (discountTimer != null) {
            discountTimer.reset();
            discountTimer = null;
        }

        super.onDestroy();
    }

    /**
     * Removes the pending deferred refresh so that it cannot run against views that are gone. The
     * timers are then stopped and set to null so onDestroy skips them.
     */
    @Override
    public void onDestroyView() {
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }

        if (countdownTimer != null) {
            countdownTimer.reset();
            countdownTimer = null;
        }

        if (discountTimer != null) {
            discountTimer.reset();
            discountTimer = null;
        }

        super.onDestroyView();
    }

    /**
     * The item is used with BuildScreenOldParams for this category. The result goes to the
     * controller's updateListener, which initUi set to this screen.
     */
    @Override
    public void onItemUsed(ImperialItem item, boolean withDisabledEffects) {
        BuildScreenController controller = this.controller;
        int buildingCategory = getBuildingCategory();
        BuildScreenController.BuildScreenOldParams oldParams = new BuildScreenController.BuildScreenOldParams(buildingCategory);
        UpdateAsyncServiceCallback callback = new UpdateAsyncServiceCallback(controller.callback, controller.updateListener);
        BuildScreenAsyncService service = AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class, callback);
        service.useItem(item, oldParams);
    }

    /**
     * Dropping a queue item asks for an instant finish. Drops are ignored during a deferred
     * refresh or while build requests are pending.
     */
    @Override
    public void onItemSlotChanged(int oldSlotIndex, BuildQueueEntry draggedItem, BuildQueueItem buildQueueItem) {
        if (refreshing || pendingCount > 0) {
            return;
        }
        // The entry's getDuration value is compared with the diamond balance. For example, a
        // balance of 30 against 40 opens the not-enough-diamonds dialog.
        int userDiamonds = model.getAvailableDiamonds();
        int diamondsToUse = draggedItem.getDuration();
        if (userDiamonds >= diamondsToUse) {
            // The now button is disabled right after the instant request, so it cannot be sent
            // twice before the refresh.
            buildQueueItem.prepareLayout();
            int itemId = draggedItem.getId();
            doInstant(getBuildingCategory(), itemId);
            buildQueueItem.nowButton.setEnabled(false);
        } else {
            Bundle args;
            // Category 8 and special entity types build the dialog arguments by hand, with a
            // donate button and alliance_holding set; all other cases use
            // NotEnoughDiamondsDialog.newArguments.
            if (getBuildingCategory() == 8 || PelriRelV6App.isSpecialEntityType(PelriRelV6App.currentEntityType)) {
                args = new Bundle();
                args.putInt("positive_bnt_txt_id", R.string.donate);
                args.putBoolean("positive_bnt", true);
                args.putInt("title_txt_id", R.string.not_enough_diamons);
                args.putInt("available_diamonds", userDiamonds);
                args.putInt("layout_r_id_scrollable", R.layout.premium_buy_diamonds_dialog);
                args.putInt("cost_in_diamonds", diamondsToUse);
                args.putBoolean("alliance_holding", true);
            } else {
                args = NotEnoughDiamondsDialog.newArguments(userDiamonds, diamondsToUse);
            }
            final ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class, args, new LoadTreasuryOnConfirmListener(this));
            dialog.dismissListeners.add(new DialogCloseListener(this));
            dialog.show(getFragmentManager(), "DIAMONDS");
        }
    }

    /**
     * A reconnect dialog also releases a locked build tap.
     */
    @Override
    public void showReconnectDialog() {
        super.showReconnectDialog();
        clickLocked = false;
    }

    /**
     * The queue membership check runs when the cancel is confirmed, so an entry that finished
     * while the dialog was open shows the finished message instead of being cancelled. With
     * confirmations off, the same check runs at once.
     */
    @Override
    public void onCancelClicked(final int action, final BuildQueueEntry level) {
        if (OtherSettingsFragment.isConfirmationsEnabled()) {
            ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(CancelBuildDialog.class, CancelBuildDialog.createCancelArgs(level), new ButtonDialog.ButtonListener() {
                @Override
                public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonId) {
                    if (buttonId == 111) {
                        int itemId = level.getId();
                        if (isInQueue(level)) {
                            BuildScreen.this.cancelItem(BuildScreen.this.getBuildingCategory(), itemId);
                        } else {
                            BuildScreen.this.showErrorCode(R.string.construction_finished_text);
                        }
                    }
                }
            });
            dialog.dismissListeners.add(new ButtonDialog.DismissListener() {
                @Override
                public void onDismissOrCancel(DialogInterface dialog) {
                    BuildScreen.this.onDialogDismissed();
                }
            });
            dialog.show(getFragmentManager(), "dialog");
        } else {
            int itemId = level.getId();
            if (isInQueue(level)) {
                BuildScreen.this.cancelItem(BuildScreen.this.getBuildingCategory(), itemId);
            } else {
                BuildScreen.this.showErrorCode(R.string.construction_finished_text);
            }
        }
    }

    /**
     * Showing the panel shows the footer that holds it.
     */
    @Override
    public void onPanelShown() {
        showFooter();
    }

    @Override
    public void onRulesClicked() {
    }

    @Override
    public void onReduceClicked() {
    }

    /**
     * Watches the rewards for queue slots 3 and 4. When a reward is locked it reserves slots,
     * grays out and padlocks the slot view, and opens the feature dialog on tap.
     */
    public class QueueSlotLockListener extends WelleViaBase {

        @Override
        public LevelsReward[] createRewards() {
            return new LevelsReward[]{
                    LevelsReward.DEVELOPMENT_QUEUE_SLOT_3,
                    LevelsReward.DEVELOPMENT_QUEUE_SLOT_4
            };
        }

        /**
         * Reward ordinals 8 and 11 map to slot index 2 (1 in RTL) and reserve 2. Ordinal 9 maps to
         * index 3 (0 in RTL) and reserves 1 unless 2 are already reserved. Any other ordinal
         * resets the reservation to 0 and changes no view.
         */
        @Override
        public void onFeatureLocked(LevelsReward rewardType, GlobalData.LockedFeatureInfo info, boolean isLocked) {
            ViewGroup firstRow = queueView.getFirstRow();
            if (firstRow == null) {
                return;
            }
            int ordinal = rewardType.ordinal();
            int slotNumber;
            if (ordinal == 8) {
                slotNumber = LocaleHelper.isRtl ? 1 : 2;
                reservedSlots = 2;
            } else if (ordinal == 9) {
                slotNumber = LocaleHelper.isRtl ? 0 : 3;
                reservedSlots = reservedSlots != 2 ? 1 : 2;
            } else if (ordinal == 11) {
                slotNumber = LocaleHelper.isRtl ? 1 : 2;
                reservedSlots = 2;
            } else {
                reservedSlots = 0;
                return;
            }
            // An unlocked reward clears the reservation; for example, a locked ordinal 9 after a
            // locked ordinal 8 leaves 2 reserved, a capacity of 2.
            if (!isLocked) {
                reservedSlots = 0;
            }
            View child = firstRow.getChildAt(slotNumber);
            if (child == null) {
                return;
            }
            ImageView icon = child.findViewById(R.id.build_screen_queue_imageview_empty_slot);
            setImageGrayscale(icon, isLocked);
            View padlock = child.findViewById(R.id.padlock_circle);
            setViewVisible(padlock, isLocked);
            View resource = child.findViewById(R.id.build_screen_queue_container_icon_and_level);
            // A locked slot's icon area opens the feature dialog; an unlocked one has its click
            // listener removed.
            if (isLocked) {
                showWelleViaDialog(rewardType, info, BuildScreen.this.getFragmentManager(), resource);
            } else {
                resource.setOnClickListener(null);
            }
        }

        @Override
        public void bindLockView(View lockView) {
        }

    }
}
