/*
 * Adds the village screen's menus, side widgets, top-bar extras and a one-line chat ticker to the
 * base village fragment by overriding its setup and refresh hooks. onCreateView inflates the
 * layout and hands it to the inherited setup path. The setup overrides here look up views and
 * store them in public fields, which the refresh overrides later read while showing, hiding,
 * badging or locking those views from the VillageEntity model. Phones get a bottom sheet with two
 * rows of menu items that expands over a peek height; tablets get a single row of equal-width
 * items. Menu items are identified by integer tags that also serve as click actions, navigation
 * targets and handler keys. The fragment is its own Firebase ChildEventListener: it shows the
 * newest chat message of a room, detaching when hidden and reattaching when shown.
 */
package app.village.inactive;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.analytics.AnalyticsServiceCallback;
import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.callbacks.GameMenuController;
import app.dailyquests.ui.DailyQuestsFragment;
import app.dailyquests.ui.AchievementsPresenter;
import app.wellevia.LockStateListener;
import app.wellevia.LockedFeatureLoader;
import app.premium.diamonds.TenHoursIncomeFragment;
import app.receivers.LocaleContextWrapper;
import app.state.GameState;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.dialog.VillageHoldingsDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;
import app.util.BundleFactory;
import app.village.ui.MainMenuFragment;
import economy.happiness.EconomyFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOAnimatedImageView;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;
import org.pelrirel.android.v6.mvc.service.economy.EconomyAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import org.pelrirel.android.v6.mvc.service.wizzo.WizzoService;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.android.v6.util.LevelsReward;

import sdk.wappier.com.Wappier;

/**
 * Among the ChildEventListener callbacks, only onChildAdded does anything. Most fields are null
 * until the setup overrides run. The phone-only fields (bottomSheetBehavior, secondRowContainer,
 * bottomBarEar) stay null on tablets, so code that uses them must check ScreenUtils.isTablet
 * first.
 */
public class VillageFragment extends app.village.ui.VillageFragment implements ChildEventListener {
    public TextSwitcher chatMsgSwitcher;
    /**
     * Holds the quests hint's show-then-hide sequence. updateMenuVisibility cancels it before
     * building a new one, so two sequences never animate the same view at once.
     */
    public AnimatorSet hintAnimatorSet;
    public View youtubeMessagesLayout;
    public FrameLayout wheelLayout;
    public FrameLayout tenHoursLayout;
    public FrameLayout dailyMissionsLayout;
    public TextView dailyMissionsBadge;
    public View bottomBarRoot;
    public TextView globalMapLabel;
    public TextView messagesLabel2;
    public TextView allianceLabel;
    public TextView inventoryLabel;
    public TextView shopLabel;
    public TextView taxesLabel;
    public TextView otherLabel;
    public TextView questsHint;
    /**
     * Set only in the phone branch of setupFooter. toggleBottomSheet dereferences it without a
     * check.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public LinearLayout secondRowContainer;
    public ViewGroup chatGroup;
    public ImageView chatArrowToggle;
    public TextView governmentLabel;
    public TextView rankingsLabel;
    public TextView premiumLabel;
    public ImageView governmentIcon2;
    public ImageView governmentMenuImage;
    public View governmentLayout2;
    public View upkeepLayout;
    public ImageView upkeepIcon;
    public View taxesMenuItem;
    public View otherMenuItem;
    public View taxesPadlockCircle;
    public View taxesMenuItemImage;
    public ImageView bottomBarEar;
    /**
     * Created lazily by getUiHandler. It is separate from the inherited uiHandler that
     * onCreateView binds to the main looper.
     */
    public Handler uiHandler2;
    /**
     * The query currently feeding onChildAdded. When refreshChatTicker replaces it, the listener
     * is removed from the old query first, so messages from two rooms never reach the switcher at
     * once.
     */
    public Query chatSubscription;

    /**
     * Returned by createWelleViaManager. On top of the base lock handling, it passes the alliance
     * and government menu items to setupLockedItem together with the model's realm-locked flag and
     * a title and description pair. Only the alliance item also carries
     * LevelsReward.JOIN_ALLIANCE.
     */
    public final class LockedFeaturesHandler extends LockHandler {
        public LockedFeaturesHandler() {
            super();
        }

        @Override
        public void applyLockedFeatures(Map<String, GlobalData.LockedFeatureInfo> lockedFeaturesMap) {
            // The base handling runs first, so these two items receive their own locked info after
            // the generic rules have been applied.
            super.applyLockedFeatures(lockedFeaturesMap);
            GlobalData.LockedFeatureInfo info = new GlobalData.LockedFeatureInfo();
            info.setTitle(VillageFragment.this.getStringRes(R.string.alliance));
            info.setDescription(VillageFragment.this.getStringRes(R.string.realm_locked_feature));
            setupLockedItem(VillageFragment.this.allianceItem, ((VillageEntity) VillageFragment.this.model).isRealmLocked(), LevelsReward.JOIN_ALLIANCE, info, VillageFragment.this.getFragmentManager(), VillageFragment.this.clickListener);
            GlobalData.LockedFeatureInfo governmentLockedInfo = new GlobalData.LockedFeatureInfo();
            governmentLockedInfo.setTitle(VillageFragment.this.getStringRes(R.string.menu_item_government));
            governmentLockedInfo.setDescription(VillageFragment.this.getStringRes(R.string.realm_locked_feature));
            setupLockedItem(VillageFragment.this.governmentItem, ((VillageEntity) VillageFragment.this.model).isRealmLocked(), null, governmentLockedInfo, VillageFragment.this.getFragmentManager(), VillageFragment.this.clickListener);
        }
    }

    // Animates the second row's top margin between the two values and turns the ear arrow when done
    public static void animateSecondRowMargin(VillageFragment fragment, LinearLayout.LayoutParams params, int from, int to) {
        // Runs 300 ms from `from` to `to`. The update listener writes each value into params. The
        // end listener is given `to`, the final margin, so it can tell which way the sheet ended.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new SecondaryMarginAnimator(fragment, params));
        animator.setDuration(300L);
        animator.addListener(new SecondaryArrowRotateEndListener(fragment, to));
        animator.start();
    }

    @Override
    public void onViewHidden() {
        super.onViewHidden();
        // Detaching stops new chat messages from updating the switcher while the view is hidden.
        if (this.chatSubscription != null) {
            this.chatSubscription.removeEventListener(this);
        }
    }

    @Override
    public void onViewShown() {
        // Removing before adding keeps the fragment registered at most once on the query; a double
        // registration would deliver every message twice. Firebase replays the current latest
        // child on attach, and lastChatMessage filters that replay out when it matches what is
        // already shown.
        if (this.chatSubscription != null) {
            this.chatSubscription.removeEventListener(this);
            this.chatSubscription.addChildEventListener(this);
        }
        super.onViewShown();
    }

    /**
     * The activity is wrapped with the new locale before anything reloads. The method then
     * reapplies the menu titles, the textures and the quests advisor image. On tablets it also
     * rewrites the footer's global map text.
     */
    @Override
    public void onLocaleChanged(Locale locale) {
        LocaleContextWrapper.wrap(locale, getActivity());
        setMenuItemTitles();
        loadTextures();
        if (this.mainMenuView != null) {
            ImageView questsAdvisor = (ImageView) this.mainMenuView.findViewById(R.id.quests_advisor);
            if (questsAdvisor != null) {
                questsAdvisor.setImageResource(R.drawable.village_quests_advisor);
            }
        }
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            TextView globalMapText = (TextView) this.leftFooterPanel.findViewById(R.id.footer_global_map_text);
            globalMapText.setText(R.string.menu_item_global);
        }
    }

    @Override
    public void loadBarbarianThreat() {
        // flagThree is set from isRealmLocked in refreshContent. While it is set, a titled dialog
        // shows only the nomad attack coefficient in place of the base threat view. For example, a
        // coefficient of 7 is inserted by getString into the coefficient text.
        if (AppUtils.flagThree) {
            String title = getString(R.string.view_title_barbarian_threat);
            int barbarianCoef = ((VillageEntity) this.model).getNomadAttackCoef();
            String coef = String.format(getString(R.string.barbarian_threat_coefficient, barbarianCoef));
            AppUtils.newTitledDialog(8, title, coef, null).show(getCallbackFragmentManager(), "BarbarianThreatDialog");
            return;
        }
        super.loadBarbarianThreat();
    }

    /**
     * Only additions matter for the ticker, so removals, moves, edits and cancellations are
     * ignored.
     */
    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
    }

    /**
     * The message last shown. equals decides whether an incoming message is new, so a repeat of
     * the same message leaves the switcher untouched.
     */
    public ChatTabView.Message lastChatMessage;

    /**
     * The query is limited to the last child by timestamp, so each call carries the newest
     * message: first the one present when the listener attaches, then each later one.
     */
    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        try {
            ChatTabView.Message msg = snapshot.getValue(ChatTabView.Message.class);
            // isAdded and the switcher check keep a callback that arrives after the fragment
            // detaches, or before the chat views exist, from touching views. Resources come from
            // the application instance, so building the text does not need the fragment.
            if (msg != null
                    && (lastChatMessage == null || !msg.equals(lastChatMessage))
                && isAdded()
                && chatMsgSwitcher != null) {
                // The message is recorded before the text is built. If building throws, the same
                // message is still treated as seen and is not retried.
                lastChatMessage = msg;
                SpannableStringBuilder msgSpannable = ChatTabView.buildSpannable(msg, PelriRelV6App.instance.getResources());

                    chatMsgSwitcher.setText(msgSpannable);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps a menu id to the view its arrow points at: 2 to buildingView, which
     * createBottomMenuItem sets to the premium item; 3 to allianceItem; 5 to otherMenuItem (the
     * item tagged 32); 30 to governmentItem. Any other id does nothing.
     */
    @Override
    public void scrollMenuTo(int id, View view) {
        switch (id) {
            case 2:
                if (!ScreenUtils.isTablet(getActivity())) {
                    toggleBottomSheet(3);
                }
                // Each posted runnable runs 750 ms later on getUiHandler's looper and reads the
                // target field only at that moment, so it uses whatever view is stored then.
                Handler handler = getUiHandler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VillageFragment.this.navHelper.showArrow(VillageFragment.this.buildingView, 0, 1, VillageFragment.this.getCallbackFragmentManager(), true, false);
                    }
                }, 750L);
                return;
            case 3:
                // On phones the alliance item sits in the second row, so the sheet is expanded
                // first and navigation waits for it.
                if (!ScreenUtils.isTablet(getActivity())) {
                    toggleBottomSheet(3);
                }
                getUiHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VillageFragment.this.navHelper.showArrow(VillageFragment.this.allianceItem, 0, 1, VillageFragment.this.getCallbackFragmentManager(), true, false);
                    }
                }, 750L);
                return;
            case 5:
                if (!ScreenUtils.isTablet(getActivity())) {
                    toggleBottomSheet(3);
                }
                Handler otherMenuHandler = getUiHandler();
                otherMenuHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VillageFragment.this.navHelper.showArrow(VillageFragment.this.otherMenuItem, 0, 1, VillageFragment.this.getCallbackFragmentManager(), true, false);
                    }
                }, 750L);
                return;
            case 30:
                if (!ScreenUtils.isTablet(getActivity())) {
                    toggleBottomSheet(3);
                }
                Handler governmentHandler = getUiHandler();
                governmentHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VillageFragment.this.navHelper.showArrow(VillageFragment.this.governmentItem, 0, 1, VillageFragment.this.getCallbackFragmentManager(), true, false);
                    }
                }, 750L);
                return;
            default:
                return;
        }
    }

    /**
     * Item codes pick the arrow target: 321000 points at the taxes item after expanding the sheet
     * on phones, 421000 at the left footer panel, and 1104000 at the bottom container. The last
     * two pass the caller's callback. Other codes do nothing.
     */
    @Override
    public void showNavigationArrow(int item, int callback, boolean slideAnim) {
        switch (item) {
            case 321000:
                if (!ScreenUtils.isTablet(getActivity())) {
                    toggleBottomSheet(3);
                }
                this.navHelper.showArrow(this.taxesMenuItem, 0, 1, getCallbackFragmentManager(), slideAnim, false);
                break;
            case 421000:
                this.navHelper.showArrow(this.leftFooterPanel, callback, 1, getCallbackFragmentManager(), slideAnim, false);
                break;
            case 1104000:
                this.navHelper.showArrow(this.bottomContainer, callback, 1, getCallbackFragmentManager(), slideAnim, false);
                break;
            // If the ten-hours widget is shown, the arrow points at it with callback 3 and no
            // slide animation. Otherwise tutorial 93 is started instead.
            case 2505000:
                if (((VillageEntity) this.model).getTenHoursIncome().isShow()) {
                    this.navHelper.showArrow(this.tenHoursLayout, 3, 1, getCallbackFragmentManager(), false, false);
                    break;
                } else {
                    this.villageView.showTutorial(93);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * A new handler is created on each call.
     */
    @Override
    public LockStateListener createWelleViaManager() {
        return new LockedFeaturesHandler();
    }

    /**
     * Phones build a CoordinatorLayout bottom sheet with a first row and a second row. Tablets
     * build one weighted row inside bottom_bar_container. Both paths set taxesMenuItem,
     * otherMenuItem, allianceButton and the taxes padlock views, because updateMenuVisibility and
     * navigation use them on either device.
     */
    @Override
    public void setupFooter(View rootView) {
        this.bottomBarRoot = rootView.findViewById(R.id.village_bottom_bar_root);
        // Registers the bottom bar under key 33 with its enter and exit animations.
        handler.addView(33, this.bottomBarRoot, R.anim.footer_enter_animation_forked, R.anim.footer_exit_animation_forked, getActivity());
        this.globalMapLabel = (TextView) this.leftFooterPanel.findViewById(R.id.footer_global_map_label);
        boolean isTablet = ScreenUtils.isTablet(getActivity());
        // Tag 13 is the same tag as the global map menu item, so the shared clickListener treats a
        // tap on the footer icon as a tap on that item.
        Integer globalMapTag = 13;
        if (!isTablet) {
            ViewGroup bottomBarContainer = (CoordinatorLayout) rootView.findViewById(R.id.village_bottom_bar_coordinator);
            RelativeLayout bottomBarOuterLayout = (RelativeLayout) bottomBarContainer.findViewById(R.id.village_bottom_bar_outer_layout);
            FrameLayout bottomEarBackground = (FrameLayout) bottomBarOuterLayout.findViewById(R.id.bottom_bar_menu_ear_background);
            this.bottomBarEar = (ImageView) bottomBarOuterLayout.findViewById(R.id.bottom_bar_menu_ear);
            ViewGroup.LayoutParams coordinatorParams = bottomBarOuterLayout.getLayoutParams();
            // These two checks fail fast if the layout does not place the bar directly in a
            // CoordinatorLayout with a BottomSheetBehavior. The sheet toggling depends on both.
            if (!(coordinatorParams instanceof CoordinatorLayout.LayoutParams)) {
                throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
            }
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) coordinatorParams;
            CoordinatorLayout.Behavior<?> behavior = params.getBehavior();
            if (!(behavior instanceof BottomSheetBehavior)) {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
            this.bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomEarBackground.setOnClickListener(new BottomSheetToggleClick(this));
            // The peek height is the part of the sheet that stays visible while it is collapsed.
            int peekHeight = getResources().getDimensionPixelSize(R.dimen.dp98);
            this.bottomSheetBehavior.setPeekHeight(peekHeight);
            BottomSheetBehavior bottomSheetBehavior = this.bottomSheetBehavior;
            BottomSheetArrowCallback callback = new BottomSheetArrowCallback(this);
            // The callback receives the sheet's state changes.
            bottomSheetBehavior.setBottomSheetCallback(callback);
            LinearLayout firstRowContainer = (LinearLayout) bottomBarOuterLayout.findViewById(R.id.bottom_bar_first_row_container);
            // The first row runs, in order: premium (tag 2), government (30), rankings (4), taxes
            // (31) and other (32).
            firstRowContainer.addView(createBottomMenuItem(R.drawable.img_menu_premium, R.string.menu_item_premium, 2, 0, false));
            firstRowContainer.addView(createBottomMenuItem(R.drawable.img_menu_government_0, R.string.menu_item_government, 30, 0, false));
            // allianceButton holds the rankings item here, as it does in the tablet branch.
            this.allianceButton = createBottomMenuItem(R.drawable.img_menu_ranking, R.string.menu_item_rankings, 4, 0, false);
            firstRowContainer.addView(this.allianceButton);
            this.taxesMenuItem = createBottomMenuItem(R.drawable.img_menu_taxes, R.string.menu_item_taxes, 31, 0, false);
            // The padlock circle and image are kept so updateMenuVisibility can lock or unlock
            // taxes by village type.
            this.taxesPadlockCircle = this.taxesMenuItem.findViewById(R.id.padlock_circle);
            this.taxesMenuItemImage = this.taxesMenuItem.findViewById(R.id.bottom_bar_menu_item_image);
            firstRowContainer.addView(this.taxesMenuItem);
            this.otherMenuItem = createBottomMenuItem(R.drawable.img_menu_other, R.string.menu_item_other, 32, 0, false);
            firstRowContainer.addView(this.otherMenuItem);
            this.secondRowContainer = (LinearLayout) rootView.findViewById(R.id.bottom_bar_second_row_container);
            // This slot is added INVISIBLE, not GONE, so it still takes its width and the
            // other second-row items keep their positions. The tappable global map entry is the
            // footer icon below, which carries the same tag 13 and goes to the same click
            // listener.
            RelativeLayout globalMapItem = createBottomMenuItem(R.drawable.img_menu_global, R.string.menu_item_global, 13, 0, true);
            this.secondRowContainer.addView(globalMapItem);
            globalMapItem.setVisibility(View.INVISIBLE);
            // Badge tag 101 is the tag that updateTabBar passes to setMenuBadge for the message
            // count.
            this.secondRowContainer.addView(createBottomMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 14, 101, true));
            IOAnimatedImageView globalMapIcon = (IOAnimatedImageView) this.leftFooterPanel.findViewById(R.id.footer_global_map_image);
            globalMapIcon.setTag(globalMapTag);
            globalMapIcon.setOnClickListener(this.clickListener);
            this.allianceItem = createBottomMenuItem(R.drawable.img_menu_alliance, R.string.menu_item_alliance, 3, 0, true);
            this.secondRowContainer.addView(this.allianceItem);
            // Badge tag 102 receives the chest count from updateTabBar.
            this.inventoryItem = createBottomMenuItem(R.drawable.img_menu_inventory, R.string.menu_item_inventory, 6, 102, true);
            this.secondRowContainer.addView(this.inventoryItem);
            this.marketItem = createBottomMenuItem(R.drawable.icon_market, R.string.shop, 29, 0, true);
            this.secondRowContainer.addView(this.marketItem);
            return;
        }
        // Tablet path: a single row in which the weighted items share the width equally. The order
        // is the hidden global map slot, shop, rankings, alliance, inventory, government, taxes,
        // premium, messages and other.
        IOAnimatedImageView tabletGlobalMapIcon = (IOAnimatedImageView) this.leftFooterPanel.findViewById(R.id.footer_global_map_image);
        tabletGlobalMapIcon.setTag(globalMapTag);
        tabletGlobalMapIcon.setOnClickListener(this.clickListener);
        LinearLayout bottomContainer = (LinearLayout) this.bottomBarRoot.findViewById(R.id.bottom_bar_container);
        // As on phones, this slot stays INVISIBLE so it keeps its share of the row while the
        // footer icon carries tag 13.
        RelativeLayout tabletGlobalMapItem = createBottomMenuItem(R.drawable.img_menu_global, R.string.menu_item_global, 13, 0, false);
        bottomContainer.addView(tabletGlobalMapItem);
        tabletGlobalMapItem.setVisibility(View.INVISIBLE);
        this.marketItem = createWeightedMenuItem(R.drawable.icon_market, R.string.shop, 29, 0, false);
        bottomContainer.addView(this.marketItem);
        this.allianceButton = createWeightedMenuItem(R.drawable.img_menu_ranking, R.string.menu_item_rankings, 4, 0, false);
        bottomContainer.addView(this.allianceButton);
        bottomContainer.addView(createWeightedMenuItem(R.drawable.img_menu_alliance, R.string.menu_item_alliance, 3, 0, false));
        bottomContainer.addView(createWeightedMenuItem(R.drawable.img_menu_inventory, R.string.menu_item_inventory, 6, 102, false));
        bottomContainer.addView(createWeightedMenuItem(R.drawable.img_menu_government_0, R.string.menu_item_government, 30, 0, false));
        this.taxesMenuItem = createWeightedMenuItem(R.drawable.img_menu_taxes, R.string.menu_item_taxes, 31, 0, false);
        this.taxesPadlockCircle = this.taxesMenuItem.findViewById(R.id.padlock_circle);
        this.taxesMenuItemImage = this.taxesMenuItem.findViewById(R.id.bottom_bar_menu_item_image);
        bottomContainer.addView(this.taxesMenuItem);
        bottomContainer.addView(createWeightedMenuItem(R.drawable.img_menu_premium, R.string.menu_item_premium, 2, 0, false));
        bottomContainer.addView(createWeightedMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 14, 101, false));
        this.otherMenuItem = createWeightedMenuItem(R.drawable.img_menu_other, R.string.menu_item_other, 32, 0, false);
        bottomContainer.addView(this.otherMenuItem);
    }

    /**
     * The wheel and ten-hours widgets, like the daily missions and acts-of-rule views, use the
     * fragment itself as click listener, and onClick tells them apart by view id. The ten-hours
     * listener is attached here to nothing; updateSideWidgetVisibility attaches it only while the
     * widget is shown.
     */
    @Override
    public void setupNotificationIcons(View rootView) {
        LinearLayout notificationWidgets = (LinearLayout) rootView.findViewById(R.id.right_widgets_layout);
        handler.addView(20, notificationWidgets, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
        this.wheelLayout = (FrameLayout) notificationWidgets.findViewById(R.id.wheel_layout);
        this.wheelLayout.setOnClickListener(this);
        this.tenHoursLayout = (FrameLayout) notificationWidgets.findViewById(R.id.ten_hours_layout);
        setupCydeNex(rootView);
        this.actsOfRuleHolder = rootView.findViewById(R.id.acts_of_rule_holder);
        this.actsOfRuleHolder.setOnClickListener(this);
        this.actsOfRuleBadge = (TextView) rootView.findViewById(R.id.acts_of_rule_badge);
        this.actsOfRuleTimer = (TextView) rootView.findViewById(R.id.acts_of_rule_timer);
    }

    /**
     * The main menu uses the shared clickListener with tag 1, while daily missions goes to this
     * fragment's onClick by id. Handler keys 1 and 34 used here, and 20 from
     * setupNotificationIcons, also appear in getTimerIds.
     */
    @Override
    public void setupTopLeftIcons(View rootView) {
        super.setupTopLeftIcons(rootView);
        this.mainMenuView = rootView.findViewById(R.id.village_quests_layout);
        this.mainMenuView.setTag(1);
        this.mainMenuView.setOnClickListener(this.clickListener);
        handler.addView(1, this.mainMenuView, R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
        this.dailyMissionsLayout = (FrameLayout) rootView.findViewById(R.id.daily_missions_layout);
        this.dailyMissionsLayout.setTag(34);
        this.dailyMissionsLayout.setOnClickListener(this);
        this.dailyMissionsBadge = (TextView) this.dailyMissionsLayout.findViewById(R.id.daily_missions_badge);
        handler.addView(34, this.dailyMissionsLayout, R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
        this.bannerFrame = (FrameLayout) rootView.findViewById(R.id.village_fyber_widget);
        this.bannerFrame.setOnClickListener(this);
        this.badgeImage = (ImageView) this.bannerFrame.findViewById(R.id.village_fyber_widget_icon);
        // The cast requires the widget icon's drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        this.animation = (AnimationDrawable) this.badgeImage.getDrawable();
    }

    /**
     * The base binding runs first. The removals come after it, so any entries it registered under
     * keys 15, 74 and 75 are the ones removed.
     */
    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        handler.removeView(15);
        handler.removeView(74);
        handler.removeView(75);
        this.governmentLayout2 = rootView.findViewById(R.id.top_bar_government_layout);
        // Tag 30 is the government item's tag, so tapping the top-bar government area acts like
        // the government menu item.
        this.governmentLayout2.setTag(Integer.valueOf(30));
        this.governmentLayout2.setOnClickListener(this.clickListener);
        this.governmentIcon2 = (ImageView) rootView.findViewById(R.id.top_bar_government_icon);
        this.upkeepLayout = rootView.findViewById(R.id.village_upkeep_layout);
        this.upkeepLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The multiplier is formatted to two decimals, e.g. 12.5 becomes "12.50". The
                // message is the info text, a blank line, then the multiplier line. The icon is
                // chosen by upkeep level.
                String coef = LocaleHelper.format("%.2f", ((VillageEntity) VillageFragment.this.model).getUpkeepMultiplierPercent());
                String upkeepInfo = VillageFragment.this.getString(R.string.army_upkeep_info);
                String upkeepMessage = LocaleHelper.format("%s\n\n%s", upkeepInfo, VillageFragment.this.getString(R.string.army_upkeep_multiplier, coef));
                String dialogTitle = VillageFragment.this.getString(R.string.upkeep_dialog_title);
                AppUtils.newIconDialog(8, dialogTitle, upkeepMessage, IconMapper.getArmyIcon(((VillageEntity) VillageFragment.this.model).getUpkeepMultiplierLevel()), null)
                        .show(VillageFragment.this.getFragmentManager(), "Info");
            }
        });
        this.upkeepIcon = (ImageView) rootView.findViewById(R.id.upkeep_icon);

        this.youtubeMessagesLayout = rootView.findViewById(R.id.village_youtube_messages_layout);
        // Tag 73 routes taps on the video messages widget through the shared clickListener.
        this.youtubeMessagesLayout.setTag(73);
        this.youtubeMessagesLayout.setOnClickListener(this.clickListener);
        ImageView youtubeMessagesIcon = (ImageView) rootView.findViewById(R.id.youtube_messages_icon);
    }

    /**
     * Chat views are set up only when the POCKET_KINGDOMS_MBC store supports Google services. The
     * other paths leave the chat views without listeners.
     */
    @Override
    public void initUi(View rootView) {
        super.initUi(rootView);
        int defaultStore = ReleaseConfigurations.defaultIndex;
        boolean hasGoogleServices = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES);
        // Without Google services there is no chat: the views are looked up only so
        // setChatVisibility(View.GONE) can hide them.
        if (hasGoogleServices) {
            this.chatMsgSwitcher = (TextSwitcher) rootView.findViewById(R.id.chat_msg);
            if (this.chatMsgSwitcher != null) {
                // A TextSwitcher needs its factory before any setText call, because the factory
                // creates the two child views that it swaps between.
                this.chatMsgSwitcher.setFactory(new TextViewFactory(this));
                Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.chat_msg_in);
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.chat_msg_out);
                this.chatMsgSwitcher.setInAnimation(in);
                this.chatMsgSwitcher.setOutAnimation(out);
                this.chatMsgSwitcher.setOnClickListener(this);
                // The switcher is registered under its own view id as key, with the chat enter and
                // exit animations.
                handler.addView(R.id.chat_msg, this.chatMsgSwitcher, R.anim.chat_enter_animation, R.anim.chat_exit_animation, getActivity());
                SessionUtils.registerAuthListener(new AuthCompleteListener(this));
                if (ScreenUtils.isTablet(getActivity())) {
                    this.chatArrowToggle = (ImageView) rootView.findViewById(R.id.chat_arrow_toggle_btn);

                    this.chatGroup = (ViewGroup) rootView.findViewById(R.id.chat_group);
                    ImageButton chatToggleBtn = (ImageButton) rootView.findViewById(R.id.chat_toggle_btn);
                    chatToggleBtn.setOnClickListener(new SlideToggleClick(this));
                    // The margin and arrow updater runs only once the switcher has a measured
                    // size, since the margin depends on it.
                    ViewHolders.whenSizeKnown(this.chatMsgSwitcher, new SecondaryMarginArrowUpdater(this));
                }
                setChatVisibility(View.VISIBLE);
                return;
            }
            // If the layout has no switcher, nothing is shown or hidden.
            return;
        }
        this.chatMsgSwitcher = (TextSwitcher) rootView.findViewById(R.id.chat_msg);
        this.chatGroup = (ViewGroup) rootView.findViewById(R.id.chat_group);
        setChatVisibility(View.GONE);
    }

    /**
     * On tablets the whole chat group changes visibility; on phones only the switcher does.
     */
    public final void setChatVisibility(int visibility) {
        // The application instance is used, not the activity, so this also works when the fragment
        // is not attached. Null checks cover layouts without a chat group or switcher.
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            if (this.chatGroup != null) {
                this.chatGroup.setVisibility(visibility);
            }
        } else if (this.chatMsgSwitcher != null) {
            this.chatMsgSwitcher.setVisibility(visibility);
        }
    }

    /**
     * Each label is null until createBottomMenuItem assigns it, so this can run before the footer
     * is built, e.g. from onLocaleChanged, and skips the missing labels.
     */
    @Override
    public void setMenuItemTitles() {
        if (this.globalMapLabel != null) {
            this.globalMapLabel.setText(getStringRes(R.string.menu_item_global));
        }
        if (this.messagesLabel2 != null) {
            this.messagesLabel2.setText(getStringRes(R.string.menu_item_messages));
        }
        if (this.allianceLabel != null) {
            this.allianceLabel.setText(getStringRes(R.string.menu_item_alliance));
        }
        if (this.inventoryLabel != null) {
            this.inventoryLabel.setText(getStringRes(R.string.menu_item_inventory));
        }
        if (this.shopLabel != null) {
            this.shopLabel.setText(getStringRes(R.string.shop));
        }
        if (this.premiumLabel != null) {
            this.premiumLabel.setText(getStringRes(R.string.menu_item_premium));
        }
        if (this.governmentLabel != null) {
            this.governmentLabel.setText(getStringRes(R.string.menu_item_government));
        }
        if (this.rankingsLabel != null) {
            this.rankingsLabel.setText(getStringRes(R.string.menu_item_rankings));
        }
        if (this.taxesLabel != null) {
            this.taxesLabel.setText(getStringRes(R.string.menu_item_taxes));
        }
        if (this.otherLabel != null) {
            this.otherLabel.setText(getStringRes(R.string.menu_item_other));
        }
    }

    /**
     * 3 and 4 are BottomSheetBehavior's expanded and collapsed states. A target of 3 expands only
     * from collapsed; any other target collapses only from expanded. Dragging, settling and hidden
     * sheets are left alone, e.g. a call with 3 while settling does nothing.
     */
    public final void toggleBottomSheet(int targetState) {
        int state = this.bottomSheetBehavior.getState();
        if (targetState == 3) {
            if (state == 4) {
                this.bottomSheetBehavior.setState(3);
            }
        } else if (state == 3) {
            this.bottomSheetBehavior.setState(4);
        }
    }

    /**
     * A hint that is even partly visible (alpha above 0) is reset to hidden before pausing, so it
     * does not reappear frozen mid-fade.
     */
    @Override
    public void pauseView() {
        if (this.questsHint != null && this.questsHint.getAlpha() > 0.0f) {
            this.questsHint.clearAnimation();
            this.questsHint.setAlpha(0.0f);
            this.questsHint.setVisibility(View.GONE);
        }
        super.pauseView();
    }

    @Override
    public void refreshContent() {
        LockedFeatureLoader.setupFeatures(this, (VillageEntity) this.model);
        VillageEntity villageEntity = (VillageEntity) this.model;
        if (villageEntity != null) {
            AppUtils.flagThree = villageEntity.isRealmLocked();
            AppUtils.flagFour = villageEntity.isFlagFour();
            GameState.nomadInvasion = villageEntity.isNomadsInvasion();
        }
        super.refreshContent();
        refreshChatTicker();
        VillageEntity village = (VillageEntity) this.model;
        int defaultStore = ReleaseConfigurations.defaultIndex;
        // Tracking runs only when these two store constants are equal, Wappier has a UUID and the
        // model is a village.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)
                && Wappier.mUUID != null && village != null) {
            String campaignName = AppUtils.campaignName;
            ArrayList<EventEntity.Event> list = null;
            // When the stored campaign matches the village's campaign, events are sent only once
            // the event map exists and dialogShowing is set. If the campaign differs, track info
            // is requested for the UUID instead.
            if (campaignName != null && campaignName.equals(village.getCampaignName())) {
                // FIRST_ALLIANCE_JOINED is added when the village has an alliance, and PROVINCE
                // when its personal holdings have items. Both can go in one list, each tracked by
                // name.
                if (AppUtils.eventsByName != null && AppUtils.dialogShowing) {
                    if (village.hasAlliance() && AppUtils.eventsByName.containsKey("FIRST_ALLIANCE_JOINED")) {
                        EventEntity.Event event = AppUtils.eventsByName.get("FIRST_ALLIANCE_JOINED");
                        if (event != null) {
                            list = new ArrayList<>();
                            list.add(event);
                            AppUtils.trackAction("FIRST_ALLIANCE_JOINED");
                        }
                    }
                    if (village.getHoldings() != null
                            && village.getHoldings().getPersonal() != null
                            && village.getHoldings().getPersonal().hasItems()
                            && AppUtils.eventsByName.containsKey("PROVINCE")) {
                        EventEntity.Event provinceEvent = AppUtils.eventsByName.get("PROVINCE");
                        if (provinceEvent != null) {
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(provinceEvent);
                            AppUtils.trackAction("PROVINCE");
                        }
                    }
                    // list stays null when neither condition held, and then nothing is sent.
                    if (list != null) {
                        AppUtils.sendTrackedEvents(list);
                    }
                }
            } else {
                AsyncServiceFactory.createAsyncService(WizzoService.class, new AnalyticsServiceCallback(null))
                        .getTrackInfo(Wappier.mUUID);
            }
        }
        // The influencer video widget follows the model's flag each refresh.
        if (((VillageEntity) this.model).showInfluencerVideos()) {
            this.youtubeMessagesLayout.setVisibility(View.VISIBLE);
        } else {
            this.youtubeMessagesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With no tab bar, nothing changes. Otherwise the message and chest counts go to badges 101
     * and 102, and the quests badge is visible exactly when the quest count is above zero.
     */
    @Override
    public void updateTabBar() {
        VillageEntity.TabBar tabBar = ((VillageEntity) this.model).getTabBar();
        if (tabBar != null) {
            setMenuBadge(tabBar.getMessageCount(), 101);
            setMenuBadge(tabBar.getChestCount(), 102);
            TextView questsBadge = (TextView) this.mainMenuView.findViewById(R.id.quests_badge);
            int questAdvisorNewHints = tabBar.getQuestCount();
            if (questAdvisorNewHints > 0) {
                questsBadge.setVisibility(View.VISIBLE);
            } else {
                questsBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A positive count is shown as its number, e.g. 3 shows "3". Zero or less makes the badge
     * INVISIBLE so the item keeps its layout.
     */
    public final void setMenuBadge(int value, int badgeTag) {
        // The badge is found by its Integer tag in the bottom bar's subtree. Only items created
        // with a positive badgeTag carry one, so an unknown tag returns null here.
        TextView textView = (TextView) this.bottomBarRoot.findViewWithTag(Integer.valueOf(badgeTag));
        if (value > 0) {
            textView.setText(String.valueOf(value));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The ticker is shown only when all of these hold: remote config loaded, a switcher exists, a
     * model is set, no tutorial is running, isDataLoaded is false, and the store supports Google
     * services. Any other case hides the chat.
     */
    public final void refreshChatTicker() {
        if (PelriRelV6App.isRemoteConfigLoaded
                && this.chatMsgSwitcher != null && this.model != null && !this.isInTutorial && !PelriRelV6App.isDataLoaded) {
            int countryCode = ReleaseConfigurations.defaultIndex;
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
                // The model's available chats and chat-ban flag are pushed into AppUtils, then the
                // room path is read from extraOne.
                AppUtils.setTrackingExtras(((VillageEntity) this.model).getAvailableChats());
                AppUtils.flagTwo = ((VillageEntity) this.model).isBannedInChat();
                String roomPath = AppUtils.extraOne;
                if (roomPath != null) {
                    Query ref = SessionUtils.getDatabaseReference(roomPath);
                    if (this.chatSubscription != null) {
                        this.chatSubscription.removeEventListener(this);
                    }
                    // limitToLast(1) ordered by timestamp keeps a one-message window, so
                    // onChildAdded gets the newest message, then each newer one as it replaces the
                    // last.
                    Query orderByChild = ref.limitToLast(1).orderByChild("timestamp");
                    this.chatSubscription = orderByChild;
                    orderByChild.addChildEventListener(this);
                }
                // The chat is shown even when there is no room path, in which case the previous
                // subscription stays in place.
                setChatVisibility(View.VISIBLE);
                return;
            }
        }
        // In a tutorial, the tracking extras are also cleared with null.
        setChatVisibility(View.GONE);
        if (this.isInTutorial) {
            AppUtils.setTrackingExtras(null);
        }
    }

    /**
     * An open holdings dialog is refreshed with the current village. The holdings widget is hidden
     * unless there are holdings with hidden alliance holdings, personal items or alliance items.
     * Its container is hidden during the tutorial.
     */
    @Override
    public void updateSideWidgets() {
        VillageHoldingsDialog holdingsDialog = (VillageHoldingsDialog) this.dialogs.get("HoldingsDialog");
        if (holdingsDialog != null) {
            holdingsDialog.applyVillage((VillageEntity) this.model);
        }
        handler.addView(17, this.contentContainer, R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
        // Visible if any one of the three holds, e.g. personal items alone; a null holdings object
        // hides it.
        if (((VillageEntity) this.model).getHoldings() == null
                || (!((VillageEntity) this.model).getHoldings().hasHiddenAllianceHoldings()
                && !(((VillageEntity) this.model).getHoldings().getPersonal() != null && ((VillageEntity) this.model).getHoldings().getPersonal().hasItems())
                && !(((VillageEntity) this.model).getHoldings().getAlliance() != null && ((VillageEntity) this.model).getHoldings().getAlliance().hasItems()))) {
            this.pictogramLayout.setVisibility(View.GONE);
            this.iconImage.setVisibility(View.GONE);
        } else {
            this.pictogramLayout.setVisibility(View.VISIBLE);
            this.iconImage.setVisibility(View.VISIBLE);
        }
        if (this.isInTutorial) {
            this.contentContainer.setVisibility(View.GONE);
        } else {
            this.contentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new array is built on each call. Keys 20, 1 and 34 match the handler keys registered in
     * the setup methods.
     */
    @Override
    public Integer[] getTimerIds() {
        return new Integer[]{26, 20, 21, 22, 1, 34};
    }

    /**
     * Each widget is visible only when its entry is non-null and isShow is true. The ad state is
     * updated last.
     */
    @Override
    public void updateSideWidgetVisibility() {
        updateCydeNex();
        updateLanneTra();
        VillageEntity.SideWidget circleCompleteReward = ((VillageEntity) this.model).getWheelOfFortune();
        if (circleCompleteReward != null && circleCompleteReward.isShow()) {
            this.wheelLayout.setVisibility(View.VISIBLE);
        } else {
            this.wheelLayout.setVisibility(View.GONE);
        }
        VillageEntity.SideWidget tenLevelsInfo = ((VillageEntity) this.model).getTenHoursIncome();
        // The click listener follows visibility, so a hidden ten-hours widget cannot start a load.
        if (tenLevelsInfo != null && tenLevelsInfo.isShow()) {
            this.tenHoursLayout.setVisibility(View.VISIBLE);
            this.tenHoursLayout.setOnClickListener(this);
        } else {
            this.tenHoursLayout.setVisibility(View.GONE);
            this.tenHoursLayout.setOnClickListener(null);
        }
        VillageEntity.SideWidget dailyMissions = ((VillageEntity) this.model).getDailyMissions();
        if (dailyMissions != null && dailyMissions.isShow()) {
            this.dailyMissionsLayout.setVisibility(View.VISIBLE);
            if (dailyMissions.hasNotification()) {
                this.dailyMissionsBadge.setVisibility(View.VISIBLE);
            } else {
                this.dailyMissionsBadge.setVisibility(View.GONE);
            }
        } else {
            this.dailyMissionsLayout.setVisibility(View.GONE);
        }
        updateAdPlatform();
    }

    /**
     * The ad animation starts only when the left widget panel exists and is not full, hidden or
     * locked, and the fyber info exists and allows viewing. Any other case hides the loading
     * animation.
     */
    @Override
    public void updateAdPlatform() {
        super.updateAdPlatform();
        VillageEntity.WidgetPanel workerPanel = ((VillageEntity) this.model).getLeftWidgets();
        VillageEntity.FyberInfo fyberInfo = ((VillageEntity) this.model).getFyberInfo();
        if (workerPanel == null || workerPanel.isFull() || workerPanel.isHidden() || fyberInfo == null || !fyberInfo.isCanView()|| workerPanel.isLocked()) {
            hideLoadingAnimation();
        } else {
            startAdAnimation();
        }
    }

    /**
     * The main menu is hidden during either tutorial or while flagThree is set. Otherwise a quest
     * hint, if present, is animated in after its delay, kept up four seconds, then animated out.
     */
    @Override
    public void updateMenuVisibility() {
        if (this.isInTutorial || this.isInTutorialOne || AppUtils.flagThree) {
            this.mainMenuView.setVisibility(View.GONE);
        } else {
            this.mainMenuView.setVisibility(View.VISIBLE);
            awaitTutorialLayout();
            final VillageEntity.BottomMenuHint hint = ((VillageEntity) this.model).getQuestHint();
            // A new sequence starts only if there is a hint and a hint view, and that view has no
            // view Animation or one that has not ended.
            if (hint != null && this.questsHint != null && (this.questsHint.getAnimation() == null || !this.questsHint.getAnimation().hasEnded())) {
                if (this.hintAnimatorSet != null) {
                    this.hintAnimatorSet.cancel();
                    this.hintAnimatorSet = null;
                }
                // The hint is reset to hidden with zero width scale. With the pivot at the left
                // edge, it grows out from the left.
                this.questsHint.setVisibility(View.GONE);
                this.questsHint.setScaleX(0.0f);
                this.questsHint.setAlpha(0.0f);
                this.questsHint.setText(hint.getGoal());
                // The listeners get a weak reference so a long start delay does not keep the view
                // alive.
                final WeakReference<View> weakRef = new WeakReference<>(this.questsHint);
                this.hintAnimatorSet = new AnimatorSet();
                ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(this.questsHint, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f), PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f));
                show.addListener(new ShowOnStartListener(this, weakRef));
                // showAfter is in seconds, e.g. 2 gives 2000 ms.
                show.setStartDelay(hint.getShowAfter() * 1000);
                show.setDuration(350L);
                ObjectAnimator hide = ObjectAnimator.ofPropertyValuesHolder(this.questsHint, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f), PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f));
                hide.setStartDelay(4000L);
                hide.setDuration(350L);
                hide.addListener(new HideOnEndListener(this, weakRef));
                // Played in sequence, the hide animation starts after show ends. With showAfter 2,
                // the hint grows from 2000 to 2350 ms, stays, shrinks from 6350 ms, and is gone at
                // 6700 ms.
                this.hintAnimatorSet.playSequentially(show, hide);
                this.hintAnimatorSet.start();
            }
        }
        updateTabBar();
        if (this.governmentMenuImage != null) {
            this.governmentMenuImage.setImageResource(IconMapper.getGovernmentTopBarIcon(((VillageEntity) this.model).getGovernmentId(), false));
        }
        // Taxes are usable for village types other than 4, 5 and the special types. For those, the
        // padlock shows and the image loses its click listener.
        int villageType = ((VillageEntity) this.model).getVillageType();
        if (villageType != 4 && villageType != 5 && !PelriRelV6App.isSpecialEntityType(((VillageEntity) this.model).getVillageType())) {
            this.taxesPadlockCircle.setVisibility(View.GONE);
            this.taxesMenuItemImage.setOnClickListener(this.clickListener);
        } else {
            this.taxesPadlockCircle.setVisibility(View.VISIBLE);
            this.taxesMenuItemImage.setOnClickListener(null);
        }
    }

    @Override
    public void updateTopBar() {
        // After the base update, contentContainer2 loses its click listener. The government area
        // is hidden while flagThree is set, and the upkeep widget shows only for a level above 0.
        super.updateTopBar();
        this.contentContainer2.setOnClickListener(null);
        if (AppUtils.flagThree) {
            this.governmentLayout2.setVisibility(View.GONE);
        } else {
            this.governmentIcon2.setImageResource(IconMapper.getGovernmentTopBarIcon(((VillageEntity) this.model).getGovernmentId(), true));
            this.governmentLayout2.setVisibility(View.VISIBLE);
        }
        int upkeepLevel = ((VillageEntity) this.model).getUpkeepMultiplierLevel();
        if (upkeepLevel > 0) {
            this.upkeepLayout.setVisibility(View.VISIBLE);
            this.upkeepIcon.setImageResource(IconMapper.getArmyIcon(upkeepLevel));
        } else {
            this.upkeepLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null bundle is replaced by a new one. Heights read 0 before layout; for example, a 120 px
     * top bar and a 300 px bottom bar put 120 and 300 under the two keys. On tablets the bottom
     * value is the single row's height.
     */
    @Override
    public Bundle buildPaddingBundle(Bundle padding) {
        if (padding == null) {
            padding = new Bundle();
        }
        int minimumPaddingTop = getView().findViewById(R.id.village_top_bar).getHeight();
        int minimumPaddingBottom = this.bottomBarRoot != null ? this.bottomBarRoot.getHeight() : 0;
        padding.putInt("MINIMUM_PADDING_TOP_KEY", minimumPaddingTop);
        padding.putInt("MINIMUM_PADDING_BOTTOM_KEY", minimumPaddingBottom);
        return padding;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!this.isDialogPending) {
            int id = view.getId();
            if (id == R.id.daily_missions_layout) {
                BaseController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, DailyQuestsFragment.class).setMode(2)).load();
                // Daily missions and ten-hours use mode 2; the wheel branch sets no mode and opens
                // AchievementsPresenter.
                this.isDialogPending = true;
            } else if (id == R.id.ten_hours_layout) {
                BaseController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(PreniumIncomeAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, TenHoursIncomeFragment.class).setMode(2)).loadTenHoursIncome();
                this.isDialogPending = true;
            } else if (id == R.id.wheel_layout) {
                BaseController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(WheelOfFortuneAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, AchievementsPresenter.class)).load();
                this.isDialogPending = true;
            }
            // Any click while no dialog is pending also dismisses the tutorial, whichever view was
            // tapped.
            dismissTutorial();
        }
    }

    /**
     * After the base action, 31 loads taxes into EconomyFragment, and 32 opens MainMenuFragment
     * with the change-realm and invite-friends flags from the model. The tutorial is dismissed for
     * every item.
     */
    @Override
    public void handleAction(int item) {
        super.handleAction(item);
        if (item == 31) {
            BaseController controller = (GameMenuController) this.controller;
            AsyncServiceFactory.createAsyncService(EconomyAsyncService.class,
                    new AsyncServiceCallbackForView(controller.callback, EconomyFragment.class)).loadTaxes();
        } else if (item == 32) {
            boolean showChangeRealm = ((VillageEntity) this.model).hasChangeRealm();
            boolean showInviteFriends = ((VillageEntity) this.model).hasInviteLink();
            BaseController controller = (GameMenuController) this.controller;
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_change_realm", showChangeRealm);
            bundle.putBoolean("show_invite_friends", showInviteFriends);
            ScreenRequest request = new ScreenRequest<>(MainMenuFragment.class, null, bundle);
            controller.callback.onResult(request);
        }
        dismissTutorial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (PelriRelV6App.instance == null && activity != null) {
            Application application = activity.getApplication();
            if (application instanceof PelriRelV6App) {
                PelriRelV6App.instance = (PelriRelV6App) application;
            }
        }
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.view_village_forked, container, false);
        PelriRelV6App.isFirstLaunch = true;
        // A main-looper handler is created for each new view.
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.leftFooterPanel = rootView.findViewById(R.id.footer_global_map_layout);
        this.leftFooterIcon = (ImageView) rootView.findViewById(R.id.footer_global_map_image);
        this.questsHint = (TextView) rootView.findViewById(R.id.quests_hint);
        // Tapping the hint disables the layout and opens the quests on the hint's tab with its id.
        // Without a hint, tab -1 and no bundle are passed.
        this.questsHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageFragment.this.disableLayout();
                VillageEntity.BottomMenuHint hint = ((VillageEntity) VillageFragment.this.model).getQuestHint();
                byte questType = -1;
                Bundle bundle = null;
                if (hint != null) {
                    bundle = BundleFactory.create("hint_quest_id", hint.getId());
                    questType = hint.getTab();
                }
                ((GameMenuController) VillageFragment.this.controller).loadQuests(questType, bundle);
            }
        });
        // A pivot of 0 makes the scaleX animations grow and shrink from the left edge.
        this.questsHint.setPivotX(0.0f);
        setupRootView(rootView);
        initUiOnce(rootView);
        // The layout is disabled after setup, once its views exist.
        disableLayout();
        if (this.onViewCreatedListener != null) {
            this.onViewCreatedListener.onCreated();
        }
        return rootView;
    }

    /**
     * Must name the same layout that onCreateView inflates.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_village_forked;
    }

    @Override
    public void onStart() {
        // The village is requested again on every start, with no argument.
        super.onStart();
        ((GameMenuController) this.controller).loadVillage(null);
    }

    public final RelativeLayout createBottomMenuItem(int icon, int name, int menuItem, int badgeTag, boolean second) {
        // Inflating with no parent drops the XML root's layout params. The phone path sets its own
        // below, and createWeightedMenuItem replaces them.
        RelativeLayout bottomMenuItem = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.bottom_bar_menu_item_forked, null);
        IOAnimatedImageView menuImage = (IOAnimatedImageView) bottomMenuItem.findViewById(R.id.bottom_bar_menu_item_image);
        // The government icon is kept so updateMenuVisibility can set it from the model's
        // government.
        if (menuItem == 30) {
            this.governmentMenuImage = menuImage;
        }
        menuImage.setImageResource(icon);
        menuImage.setScaleX(0.8f);
        menuImage.setScaleY(0.8f);
        menuImage.setTag(Integer.valueOf(menuItem));
        menuImage.setOnClickListener(this.clickListener);
        TextView menuName = (TextView) bottomMenuItem.findViewById(R.id.bottom_bar_menu_item_text);
        menuName.setText(getStringRes(name));
        // Only positive badge tags are set, so setMenuBadge can find this badge.
        if (badgeTag > 0) {
            TextView menuBadge = (TextView) bottomMenuItem.findViewById(R.id.bottom_bar_menu_item_badge);
            menuBadge.setTag(Integer.valueOf(badgeTag));
        }
        int densityDimension = ScreenUtils.getDensityBucket();
        boolean isTablet = ScreenUtils.isTablet(getActivity());
        // Small density buckets on phones get tighter padding and smaller text
        boolean small = !isTablet && (densityDimension == 1 || densityDimension == 2);
        // Second-row items get top padding dp2 and left padding dp2 on small screens or dp20
        // otherwise. Small first-row items get dp2 on both sides.
        if (second) {
            if (small) {
                bottomMenuItem.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp2), getResources().getDimensionPixelOffset(R.dimen.dp2), 0, 0);
            } else {
                bottomMenuItem.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp20), getResources().getDimensionPixelOffset(R.dimen.dp2), 0, 0);
            }
        } else if (small) {
            bottomMenuItem.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp2), bottomMenuItem.getPaddingTop(), getResources().getDimensionPixelOffset(R.dimen.dp2), bottomMenuItem.getPaddingBottom());
        }
        // On tablets this padding replaces anything set above.
        if (isTablet) {
            bottomMenuItem.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp5), 0, getResources().getDimensionPixelOffset(R.dimen.dp3), 0);
        } else {
            if (small) {
                // The 9 follows the user's font scale.
                menuName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
            }
            // Weight 1.0 shares the row's leftover width among phone items.
            bottomMenuItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        // Labels and items are stored by tag for setMenuItemTitles, locking and navigation arrows.
        // Tags without a case store nothing.
        switch (menuItem) {
            case 2:
                this.premiumLabel = menuName;
                this.buildingView = bottomMenuItem;
                break;
            case 3:
                this.allianceLabel = menuName;
                this.allianceItem = bottomMenuItem;
                break;
            case 4:
                this.rankingsLabel = menuName;
                break;
            case 6:
                this.inventoryLabel = menuName;
                break;
            case 14:
                this.messagesLabel2 = menuName;
                break;
            case 29:
                this.shopLabel = menuName;
                break;
            case 30:
                this.governmentLabel = menuName;
                this.governmentItem = bottomMenuItem;
                break;
            case 31:
                this.taxesLabel = menuName;
                break;
            case 32:
                this.otherLabel = menuName;
                break;
        }
        return bottomMenuItem;
    }

    public final RelativeLayout createWeightedMenuItem(int icon, int name, int menuItem, int badgeTag, boolean second) {
        RelativeLayout bottomMenuItem = createBottomMenuItem(icon, name, menuItem, badgeTag, second);
        // Width 0 with weight 1 and WRAP_CONTENT height gives every item an equal share, e.g. ten
        // items in a 1000 px row get 100 px each.
        bottomMenuItem.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        return bottomMenuItem;
    }

    public final Handler getUiHandler() {
        // Created on first use with no looper argument, so it binds to the looper of the first
        // calling thread.
        if (this.uiHandler2 == null) {
            this.uiHandler2 = new Handler();
        }
        return this.uiHandler2;
    }
}
