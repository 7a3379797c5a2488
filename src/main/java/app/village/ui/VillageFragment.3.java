package app.village.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.village.platform.IOListener;

import app.alliance2.AllianceExchangeScreen;
import app.animation2.VillageWidgetPanels;
import app.callbacks.GameMenuController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.countdown.CountdownManager;
import app.data.GameState;
import app.ratedialog.RateUsDialog;
import app.ui.dialog.VillageHoldingsDialog;
import tutorial.TutorialDialogBase;
import app.ui.helpers.AppUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.TimeFormatter;
import app.ui.list.BaseDialogFragment;
import app.util.BundleFactory;
import app.village.inactive.InactiveVillageView;

/**
 * Village screen fragment. It fills the top bar, side widgets and bottom menu from the
 * VillageEntity in model. Taps, holdings, rating, countdown and callback events arrive through the
 * interfaces below.
 */
@ControllerForked(AllianceExchangeScreen.class)
@ViewForked(InactiveVillageView.class)
public class VillageFragment extends BaseDialogFragment implements
        IsometricMapView.OnTileTapListener<Integer>, HoldingsController.HoldingListener, View.OnClickListener,
        RateUsDialog.RateListener, IOListener, CountdownManager.CountdownListener, VillageCallbacks.Callback {

    public int mapRotation;
    public VillageWidgetPanels presenterState;
    public CountdownManager mapController2;
    public Runnable pendingDialogRunnable;
    public View.OnClickListener clickListener = new ItemClickHandler(this);
    public boolean isRefreshing;
    public IOVillageView villageView;
    public boolean isLoading;
    public RelativeLayout pictogramLayout;
    public RelativeLayout diamondsInnerLayout;
    public ViewGroup happinessLayout;
    public ViewGroup bottomContainer;
    public ViewGroup contentContainer;
    public ViewGroup contentContainer2;
    public TextView stoneText;
    public TextView goldText;
    public TextView ironText;
    public TextView titleText;
    public TextView diamondsText;
    public TextView populationText;
    public ImageView pictogram;
    public ImageView villageType;
    public TextView nameText;
    public ImageButton closeButton;
    public ImageButton helpButton;
    public View addFriendWidget;
    public View addFriendPlus;
    public TextView countText;
    public ImageView yellowWoodWarning;
    public ImageView greenIronWarning;
    public ImageView yellowStoneWarning;
    public ImageView goldWarning;
    public ImageView greenPopulationWarning;
    public ImageView yellowPopulationWarning;
    public TextView happinessText;
    public ImageView happinessTrendIcon;
    public ImageView happinessIcon;
    public ImageView barbarianThreatIcon;
    public ImageView dorviDexFlag;
    public View barbarianThreatLayout;
    public FrameLayout bannerFrame;
    public ImageView badgeImage;
    public TextView actionLabel;
    public View adContainer;
    public View cloudsButton;
    /**
     * Starts true. The friend-invite runnable animates only while this is true.
     */
    public boolean isVisibleToUser = true;
    public HorizontalScrollMenu bottomBarMenu;
    public boolean isMenuOpen;
    public boolean registerDialogRequested;
    public PopupWindow popupWindow;
    public int topBarHeight;
    public int selectedTab;
    public View tavernBadge;
    public ImageView flagImage;
    public View helpButton2;
    public View headerView;
    public ImageView cornerIcon;
    public ImageView badgeIcon;
    public ImageView secondaryIconView;
    public View governmentLayout;
    public ImageView governmentIcon;
    /**
     * Must be set before updateVillageWidgets runs, which posts and removes callbacks on it.
     */
    public Handler uiHandler;
    public boolean isActive = true;

    /**
     * Copies id, name, numeric name and type of the current village into the static app fields.
     * Returns without changes while no model is loaded.
     */
    public final void updateVillageInfo() {
        Serializable model = this.model;
        if (model == null) {
            return;
        }
        int villageId = ((VillageEntity) model).getVillageId();
        int villageType = ((VillageEntity) this.model).getVillageType();
        // The first village id seen is kept while pendingNotifications is nonzero. Only a village
        // of type 1 overwrites it.
        if (PelriRelV6App.pendingNotifications == 0 || villageType == 1) {
            PelriRelV6App.pendingNotifications = villageId;
        }
        PelriRelV6App.currentEntityId = villageId;
        PelriRelV6App.currentEntityLabel = ((VillageEntity) this.model).getName();
        // The village name becomes a number only when it parses as an int, so "42" gives 42. Any
        // other name, including null, gives 0.
        try {
            PelriRelV6App.currentEntityNumber = Integer.parseInt(PelriRelV6App.currentEntityLabel);
        } catch (Exception e) {
            PelriRelV6App.currentEntityNumber = 0;
        }
        PelriRelV6App.currentEntityType = villageType;
        // isLoading is recomputed from the type on every update. Several top bar fields show "-"
        // while it is true.
        isLoading = PelriRelV6App.isSpecialEntityType(villageType);
    }

    public void updateAdPlatform() {

        int storeId = ReleaseConfigurations.storeId;

        // Returns when this store does not support the ad platform, before the model is read.
        if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.AD_PLATFORM)) {
            return;
        }

        VillageEntity.FyberInfo fyberInfo = ((VillageEntity) model).getFyberInfo();

        // The ad animation starts when ads are enabled or rewards are still pending. Otherwise the
        // loading animation is hidden.
        if (fyberInfo != null && (fyberInfo.isEnabled() || (fyberInfo.getRewardCount() > 0))) {
            startAdAnimation();
        } else {
            hideLoadingAnimation();
        }
    }

    @Override
    public Integer[] getReloadEventIds() {
        return new Integer[]{26, 20, 21, 22};
    }

    /**
     * Shows at most one register dialog, chosen by the stored registration. It is a store dialog
     * when the registration's store matches this build's store code, and a guest dialog otherwise.
     * It is not shown again while one is already showing.
     */
    public final void checkRegisterDialog(Bundle savedInstanceState) {

        // A saved state carrying this key means the register dialog must stay dismissed after
        // recreation, so nothing else is evaluated.
        if (savedInstanceState != null && savedInstanceState.containsKey("arg_dismiss_register_dialog")) {
            dismissRegisterDialog();
            return;
        }

        Serializable model = this.model;
        String dialogMsg = model == null ? null : ((VillageEntity) model).getRegisterMessage();
        boolean shouldShow = PelriRelV6App.isTabletLayout;

        TutorialDialogBase registerDialog;

        if (dialogMsg != null && shouldShow) {

            if (!isRegisterDialogShowing()) {
                dismissTutorial();
                disableLayout();
                String storeLabel = AppUtils.getStoreCode();

                if (((VillageEntity) this.model).getRegistration() != null
                        && ((VillageEntity) this.model).getRegistration().getStore() != null
                        && ((VillageEntity) this.model).getRegistration().getStore().equals(storeLabel)) {
                    // Stays empty when any link in the registration, details, form or username
                    // chain is null.
                    String userName = "";
                    if (((VillageEntity) this.model).getRegistration().getDetails() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getUsername() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getUsername().getValue() != null) {
                        userName = ((VillageEntity) this.model).getRegistration().getDetails().getForm().getUsername().getValue();
                    }
                    registerDialogRequested = false;
                    registerDialog = ForceRegisterDialog.newInstance(dialogMsg, userName, storeLabel, false,
                            new StoreRegisterClickListener(this));

                } else if (((VillageEntity) this.model).getRegistration() != null
                        && ((VillageEntity) this.model).getRegistration().getStore() != null
                        && ((VillageEntity) this.model).getRegistration().getStore().equals(storeLabel)
                        && storeLabel.equals("vbr")) {
                    if (((VillageEntity) this.model).getRegistration().getDetails() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getErrors() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getErrors().length > 0
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getErrors()[0].equals("username")) {
                        String userName = ((VillageEntity) this.model).getRegistration().getDetails().getForm().getUsername().getValue();
                        registerDialogRequested = false;
                        boolean validUserName = ((VillageEntity) this.model).getRegistration().getDetails().getForm().isValid();
                        registerDialog = ForceRegisterDialog.newInstance(dialogMsg, userName, storeLabel, validUserName,
                                new RegisterClickListener(this));
                    } else if (((VillageEntity) this.model).getRegistration().getDetails() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getViberInfo() != null) {
                        registerDialogRequested = false;
                        ((VillageEntity) this.model).getRegistration().getDetails().getViberInfo().isProfile();
                        ViberClickListener viberListener = new ViberClickListener(this);
                        ViberConnectDialog viberDialog = new ViberConnectDialog();
                        registerDialog = viberDialog;

                        Bundle arguments = BundleFactory.withIntAndBoolean("positive_bnt_txt_id", R.string.guest_register, "positive_bnt", true);
                        arguments.putInt("title_txt_id", R.string.guest_register_dialog_title);
                        arguments.putInt("layout_r_id_scrollable", R.layout.guest_register_dialog);
                        arguments.putBoolean("dont_dismiss_onpause", true);
                        arguments.putString("dialogMsg", dialogMsg);
                        registerDialog.setArguments(arguments);
                        viberDialog.connectListener = viberListener;
                        registerDialog.setCancelable(false);
                        registerDialog.setStyle(2, R.style.TutorialDialog);
                    } else {
                        registerDialog = null;
                    }
                } else {
                    registerDialogRequested = false;
                    VillageActionClickListener actionListener = new VillageActionClickListener(this);
                    GuestRegisterDialog guestDialog = new GuestRegisterDialog();
                    registerDialog = guestDialog;
                    Bundle arguments = BundleFactory.withTwoInts("positive_bnt_txt_id", R.string.guest_register, "btn_background_res", R.drawable.button_green_selector);
                    arguments.putBoolean("positive_bnt", true);
                    arguments.putInt("title_txt_id", R.string.guest_register_dialog_title);
                    arguments.putInt("layout_r_id_scrollable", R.layout.guest_register_dialog);
                    arguments.putBoolean("dont_dismiss_onpause", true);
                    arguments.putString("dialogMsg", dialogMsg);
                    guestDialog.registerListener = actionListener;
                    registerDialog.setArguments(arguments);
                    registerDialog.setCancelable(false);
                    registerDialog.setStyle(2, R.style.TutorialDialog);
                }

                // disableLayout() was called before any dialog was built. When no branch produced
                // a dialog, the layout must be re-enabled here or it stays disabled.
                if (registerDialog != null) {
                    registerDialog.lifecycleListener = new VillageHideListener(this);
                    registerDialog.show(getCallbackFragmentManager(), "registerDialog");
                } else {
                    enableLayout();
                }
            }
        } else if (dialogMsg != null) {
            // When a register message arrives but isTabletLayout is false, the dialog is not
            // shown. The flag is set instead, so the next call to this method shows it.
            PelriRelV6App.isTabletLayout = true;
        }
    }

    public void updateHoldings() {

        // An open holdings dialog is refreshed with the new model before the container visibility
        // changes.
        VillageHoldingsDialog holdingsDialog = (VillageHoldingsDialog) dialogs.get("HoldingsDialog");
        if (holdingsDialog != null) {
            holdingsDialog.applyVillage((VillageEntity) model);
        }

        // The container is shown when any holdings exist, primary or secondary. Show and hide use
        // the same widget id 17.
        if (((VillageEntity) model).getHoldings() != null && (((VillageEntity) model).getHoldings().hasHoldings()
                || (((VillageEntity) model).getHoldings().getSecondaryHoldings() != null && ((VillageEntity) model).getHoldings().getSecondaryHoldings().hasItems())
                || (((VillageEntity) model).getHoldings().getPrimaryHoldings() != null && ((VillageEntity) model).getHoldings().getPrimaryHoldings().hasItems()))) {
            contentContainer.setVisibility(View.VISIBLE);
            SideWidgetAnimator.show(17, contentContainer, R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
        } else {
            contentContainer.setVisibility(View.GONE);
            SideWidgetAnimator.hide(17);
        }
    }

    @Override
    public void onRefresh() {

        // Rendering of the map view resumes only on tablets.
        if (villageView != null
                && ScreenUtils.isTablet(getActivity())) {
            villageView.resumeRendering();
        }
        enableLayout();

        checkVersionTimer();

        isVisibleToUser = true;

        reloadVillage(false);
        checkPanelTriggers();
        registerDialogRequested = false;
    }

    public final void setBottomBarBadge(int count, int id) {
        View menuItem = bottomBarMenu.menuItems.findViewWithTag(id);
        final int myId = R.id.bottom_bar_menu_item_badge;
        TextView badge = (TextView) menuItem.findViewById(myId);
        // A count of 0 or less hides the badge with INVISIBLE, so the menu item keeps its layout.
        // A menu item tagged with the id must exist, or findViewById runs on null.
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.INVISIBLE);
        }

    }

    public final void setupCountdownItem(int count, long endTime, int id, ViewGroup container, TextView badge, TextView text) {
        if (count > 0) {
            // The number badge appears only for two or more items. A single item shows just the
            // timer.
            if (count > 1) {
                badge.setText(String.valueOf(count));
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
            text.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);

            container.setOnClickListener(clickListener);

            // When the countdown ends, the village is reloaded with delay set to true.
            startCountdown(endTime, id, text, new BaseDialogFragment.TimerFinishedCallback() {
                @Override
                public void onFinished() {
                    VillageFragment.this.reloadVillage(true);
                }
            });
        } else {
            // With nothing counting down, the click listener is removed as well, so the hidden
            // container cannot be tapped.
            container.setOnClickListener(null);
            badge.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
    }

    public void updateVillageWidgets() {

        // During either tutorial, the close and help buttons are always hidden, whatever the model
        // says.
        if (!isInTutorial && !isInTutorialOne) {

            if (((VillageEntity) model).isCloseButtonVisible()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }

            if (((VillageEntity) model).isHelpAvailable() && ((VillageEntity) model).isHelpEnabled()) {
                helpButton.setVisibility(View.VISIBLE);
            } else {
                helpButton.setVisibility(View.GONE);
            }
        } else {
            closeButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.GONE);
        }
        boolean addFriendVisible = UserSingleton.getInstance().loginType == UserSingleton.LoginType.VKONTAKTE || isVbrEnabled();
        addFriendWidget.setVisibility(addFriendVisible ? View.VISIBLE : View.GONE);
        // Any pending run is removed before anything is posted. This keeps a single 7-second loop
        // alive, since the same runnable instance is reused across calls. When the plus sign is
        // hidden, the loop stays stopped because nothing is posted again.
        uiHandler.removeCallbacks(pendingDialogRunnable);
        if (addFriendVisible && ((VillageEntity) model).hasFriendInvites()) {
            addFriendPlus.setVisibility(View.VISIBLE);

            if (pendingDialogRunnable == null) {
                pendingDialogRunnable = new Runnable() {
                    @Override
                    public void run() {
                        VillageFragment fragment = VillageFragment.this;
                        if (fragment.isVisibleToUser) {
                            fragment.addFriendPlus.animate()
                                    .setDuration(300L)
                                    .rotationBy(45f)
                                    .scaleX(1.25f)
                                    .scaleY(1.25f)
                                    .setInterpolator(new LinearInterpolator())
                                    .setListener(new ArrowRotateAnimatorListener(fragment));

                        }
                        // The runnable reposts itself every 7000 ms even while the fragment is not
                        // visible to the user. The visibility flag only skips the animation, not
                        // the repost.
                        VillageFragment.this.uiHandler.postDelayed(this, 7000L);
                    }
                };
            }
            uiHandler.postDelayed(pendingDialogRunnable, 7000L);
        } else {
            addFriendPlus.setVisibility(View.GONE);
        }

        if (((VillageEntity) model).getTavern() != null && ((VillageEntity) model).getTavern().isEnabled()) {
            helpButton2.setVisibility(View.VISIBLE);
            // Clearing to 0 first makes the tavern drawable get set again even if the view already
            // holds that id.
            flagImage.setImageResource(0);
            flagImage.setImageResource(R.drawable.widget_tavern);
            if (((VillageEntity) model).getTavern().hasBadge()) {
                tavernBadge.setVisibility(View.VISIBLE);
            } else {
                tavernBadge.setVisibility(View.GONE);
            }
        } else {
            helpButton2.setVisibility(View.GONE);
        }

        updateAdPlatform();
        updateCydeNex();
        updateLanneTra();
    }

    public void updateCydeNex() {
        VillageEntity.CydeNexInfo info = ((VillageEntity) model).getCydeNexInfo();
        if (info != null) {
            adContainer.setVisibility(View.VISIBLE);

            // Once the reward is ready, the countdown manager is reset and dropped, so the label
            // no longer ticks. The next not-ready update creates a new one.
            if (info.isReady()) {
                CountdownManager countdownManager = this.mapController2;
                if (countdownManager != null) {
                    countdownManager.reset();
                    this.mapController2 = null;
                }
                actionLabel.setVisibility(View.GONE);
                showAnimatedBanner(R.raw.red_chest_jump, R.drawable.chest_red_open, 3);
            } else {
                actionLabel.setVisibility(View.VISIBLE);
                showAnimatedBanner(R.raw.red_chest_idle_noglow, R.drawable.chest_red_closed, 2);

                // Seconds from the server are turned into milliseconds, so 90 s becomes 90000 ms.
                long endTime = info.getSecondsLeft() * 1000L;
                String str = TimeFormatter.formatDuration(endTime, true);
                actionLabel.setText(str);

                if (mapController2 == null) {
                    mapController2 = new CountdownManager(this);
                }
                // Entries are keyed by the label's view id. An existing entry is restarted rather
                // than added twice.
                CountdownManager.Entry2 entry = mapController2.entries.get(actionLabel.getId(), null);
                if (entry != null) {
                    entry.restart(endTime);
                } else {
                    mapController2.addEntry(new CountdownManager.Entry2(endTime, actionLabel.getId(), actionLabel));
                }

            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void setResourceText(long amount, boolean limit, TextView view, ImageView warning) {
        String storedRes = NumberUtils.formatAmount(amount);
        // When the limit is reached the text color is left as it was. Only the warning icon is
        // shown.
        view.setText(storedRes);
        if (limit) {
            warning.setVisibility(View.VISIBLE);
        } else {
            view.setTextColor(getResources().getColor(R.color.TextColorWhite));
            warning.setVisibility(View.GONE);
        }
        // While loading, the text is forced to white regardless of the limit.
        if (isLoading) {
            view.setTextColor(getResources().getColor(R.color.TextColorWhite));
        }
    }

    public void updateTopBar() {
        VillageEntity.Resources res = ((VillageEntity) model).getVillageResources();

        if (res != null) {
            long currentWood = res.getWood();
            boolean limitWood = res.isWoodLimitReached();
            setResourceText(currentWood, limitWood, titleText, yellowWoodWarning);

            long currentIron = res.getIron();
            boolean limitIron = res.isIronLimitReached();
            setResourceText(currentIron, limitIron, ironText, greenIronWarning);

            long currentStone = res.getStone();
            boolean limitStone = res.isStoneLimitReached();
            setResourceText(currentStone, limitStone, stoneText, yellowStoneWarning);

            long currentGold = res.getGold();
            boolean limitGold = res.isGoldLimitReached();

            // goldWarning is set here and then set again by setResourceText from limitGold.
            if (currentGold < 0) {
                goldWarning.setVisibility(View.VISIBLE);
            } else {
                goldWarning.setVisibility(View.GONE);
            }
            setResourceText(currentGold, limitGold, goldText, goldWarning);

            String stringDiamonds = NumberUtils.formatPrecise(res.getDiamonds());
            diamondsText.setText(stringDiamonds);

            if (!res.hasPopulation()) {
                populationText.setText("-");
                populationText.setTextColor(getResources().getColor(R.color.TextColorVillageMenus));
                hideSideWidgets();
            } else {

                int population = res.getPopulation();
                String storedPopulation = NumberUtils.formatAmount(population);
                // A warning takes precedence over a notice. With population 0 or below, both icons
                // stay as they were and the side widgets are hidden.
                if (res.hasPopulationWarning() && population > 0) {
                    greenPopulationWarning.setVisibility(View.GONE);
                    yellowPopulationWarning.setVisibility(View.VISIBLE);
                } else if (res.hasPopulationNotice() && population > 0) {
                    yellowPopulationWarning.setVisibility(View.GONE);
                    greenPopulationWarning.setVisibility(View.VISIBLE);
                } else {
                    hideSideWidgets();
                }
                int MenuTextResourceColor = getResources().getColor(R.color.TextColorWhite);
                populationText.setTextColor(MenuTextResourceColor);
                populationText.setText(storedPopulation);
                // While loading, the formatted population just set is replaced by "-".
                if (isLoading) {
                    populationText.setText("-");
                    populationText.setTextColor(getResources().getColor(R.color.TextColorVillageMenus));
                }
            }

            if (!res.hasHappiness()) {
                happinessLayout.setVisibility(View.GONE);
            } else {
                happinessLayout.setVisibility(View.VISIBLE);
                String happiness = res.getHappiness();
                happinessText.setText(happiness);

                int happinessIconId = IconMapper.getHappinessIcon(res.getHappinessLevel());
                happinessIcon.setImageResource(happinessIconId);

                int happinessTrend = res.getHappinessTrend();

                // Trend sign picks the arrow: up for positive, down for negative. A zero trend
                // hides the icon with INVISIBLE, so its space is kept.
                if (happinessTrend > 0) {
                    happinessTrendIcon.setVisibility(View.VISIBLE);
                    happinessTrendIcon.setImageResource(R.drawable.img_topbar_up_arr);
                }
                if (happinessTrend == 0) {
                    happinessTrendIcon.setVisibility(View.INVISIBLE);
                }
                if (happinessTrend < 0) {
                    happinessTrendIcon.setVisibility(View.VISIBLE);
                    happinessTrendIcon.setImageResource(R.drawable.img_topbar_down_arr);
                }
                if (isLoading) {
                    happinessTrendIcon.setVisibility(View.INVISIBLE);
                    happinessText.setText("-");
                    happinessIcon.setImageResource(R.drawable.img_res_happiness_1);
                    hideSideWidgets();
                }
            }

        }

        int type = ((VillageEntity) model).getVillageType();

        int pictogramId = IconMapper.getPictogramForType(type);

        pictogram.setImageResource(pictogramId);

        // Type 1 shows a star and no name. Every other type shows a shield and the village name.
        if (type == 1) {
            villageType.setImageResource(R.drawable.star);
            nameText.setText(null);
        } else {
            villageType.setImageResource(R.drawable.shield);
            String name1 = ((VillageEntity) model).getName();
            nameText.setText(name1);
        }

        if (isLoading) {
            contentContainer2.setOnClickListener(null);
        } else {
            contentContainer2.setOnClickListener(clickListener);
        }

        // For these village types, tapping happiness does nothing.
        if (type == 5 || type == 7 || type == 22 || type == 8 || type == 21 || type == 10 || type == 4) {
            happinessLayout.setOnClickListener(null);
        } else {
            happinessLayout.setOnClickListener(clickListener);
        }
        bottomContainer.setOnClickListener(clickListener);
        contentContainer.setOnClickListener(clickListener);
        diamondsInnerLayout.setOnClickListener(clickListener);
        pictogramLayout.setOnClickListener(clickListener);

        String barbarianName = ((VillageEntity) model).getBarbarianName();
        // A null or empty barbarian name hides the threat indicator.
        if (barbarianName != null && !barbarianName.equals("")) {
            int barbarianID = IconMapper.getBarbarianHelmetIcon(barbarianName);
            barbarianThreatIcon.setImageResource(barbarianID);
            barbarianThreatLayout.setVisibility(View.VISIBLE);
        } else {
            barbarianThreatLayout.setVisibility(View.GONE);
        }

        if (((VillageEntity) model).getDorviDex() != null) {
            // A positive free count switches to the free-cave flag.
            if (((VillageEntity) model).getDorviDex().getFreeCount() > 0) {
                dorviDexFlag.setImageResource(R.drawable.top_bar_cave_flag_free);
            } else {
                dorviDexFlag.setImageResource(R.drawable.top_bar_cave_flag);
            }
            dorviDexFlag.setVisibility(View.VISIBLE);
        } else {
            dorviDexFlag.setVisibility(View.GONE);
        }
        // A hidden government hides the whole layout. No icon is resolved.
        if (GameState.governmentHidden) {
            governmentLayout.setVisibility(View.GONE);

        } else {
            int govIcon = IconMapper.getGovernmentTopBarIcon(((VillageEntity) model).getGovernment(), true);
            governmentIcon.setImageResource(govIcon);
            governmentLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Every bottom bar item shares the fragment's click handler.
     */
    public final View createMenuItem(int i1, int i2, int i3) {

        return bottomBarMenu.addMenuItem(i1, i2, i3, clickListener);

    }

    public void reloadVillage(boolean delay) {
        Bundle arguments = this.params;
        // The skip_village_reload argument suppresses exactly one load. It is removed right after,
        // so the next reload goes to the controller again.
        if (arguments == null || !arguments.containsKey("skip_village_reload")) {
            ((GameMenuController) controller).loadVillage(null);
        }
        Bundle currentParams = this.params;
        if (currentParams != null) {
            currentParams.remove("skip_village_reload");
        }
        // isMenuOpen takes the delay argument as given. The countdown callback passes true and
        // onRefresh passes false.
        isMenuOpen = delay;
        isRefreshing = false;
    }

    @Override
    public void returnToLogin(boolean isIntentional) {
        // Login preferences are cleared only on an intentional return while the fragment is
        // active. The parent handling always runs.
        if (isIntentional && isActive) {
            resetLoginPreferences();
        }
        super.returnToLogin(isIntentional);
    }

    public Bundle buildPaddingBundle(final Bundle bundle) {
        Bundle bundle2 = bundle;
        // A null bundle is replaced by a new one, so callers always get a bundle back.
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        // A cached height of 0 means not yet measured. If the view had not been laid out when
        // read, the height is read again on the next call. getView() must be non-null here.
        if (topBarHeight == 0) {
            topBarHeight = this.getView().findViewById(R.id.village_top_bar).getHeight();
        }
        // selectedTab holds the bottom bar's height, not a tab index.
        if (selectedTab == 0) {
            selectedTab = this.getView().findViewById(R.id.village_bottom_bar).getHeight();
        }

        bundle2.putInt("MINIMUM_PADDING_TOP_KEY", topBarHeight);
        bundle2.putInt("MINIMUM_PADDING_BOTTOM_KEY", selectedTab);
        return bundle2;

    }
}
