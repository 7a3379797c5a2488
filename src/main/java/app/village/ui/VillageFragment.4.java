package app.village.ui;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import app.activity.compat.SafeFragmentManager;
import app.audio.MusicPlayer;
import app.audio.MusicState;
import app.common.util.GameUtils;
import app.controllers.callback.ViewCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.controllers.village.BaseVillageController;
import app.controllers.village.ChestValueCallback;
import app.controllers.village.SocialLoginCallback;
import app.callbacks.VaultCallback;
import app.dialogs.BaseDialog;
import app.dialogs.CloudsDialog;
import app.dialogs.CloudsDismissTask;
import app.ui.dialog.TextDialog;
import app.dialogs.animation.AnimationEndListener;
import app.forked.controllers.village.ChatRulesCallback;
import app.forked.controllers.village.VillageController;
import app.forked.screens.village.VillageScreen;
import app.fyber.FyberHelper;
import app.push.PushRegistration;
import app.screens.BaseScreenFragment;
import l.a.a.a.r.c.lannetra.LanneTraTabsView;
import client.game.android.core.mvc.view.chat.ChatTabFragment;
import app.screens.common.OnViewCreatedListener;
import fyber.ui.FyberVideoFragment;
import app.obviria.ui.CydeNexV6Fragment;
import app.screens.quest.QuestWizardPanel;
import app.social.invite.SocialProfilePagerFragment;
import app.tavern2.TavernHomeFragment;
import app.viber.invite.InviteNewFragment;
import app.social.SocialProvider;
import app.timer.CountdownTimer;
import app.village.ui.panels.SidePanelsController;
import core.outline.Outlined;
import core.prefs.PreferenceStore;
import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.lannetra.LanneTraService;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.common.CommonAsyncService;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;
import org.pelrirel.android.v6.mvc.service.obviRia.ObviRiaAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.village.platform.IOListener;

@ControllerForked(VillageController.class)
@ViewForked(VillageScreen.class)
public class VillageFragment extends BaseScreenFragment implements IsometricMapView.OnTileTapListener<Integer>,
        HoldingsController.HoldingListener, View.OnClickListener, QuestWizardPanel.Listener, IOListener,
        CountdownTimer.Listener, VillageActionDialog.Callback {
    /**
     * Static fields like this one belong to the class, so their values outlive any single fragment
     * instance.
     */
    public static boolean hasShownAction;
    public static boolean inTutorialFlag;
    public ViewGroup widgetsHolder;
    public ViewGroup leftWidgetsHolder;
    public ViewGroup rightWidgetsHolder;
    public ImageView chatIcon;
    public TextView chatMessageText;
    public TextView newsCountText;
    public View loadingOverlay;
    public View loadingProgress;
    public boolean isRequestPending;
    public ImageView newsIcon;
    public CountdownTimer diamondsTimer;
    public ImageView pollsIcon;
    public View newsBadge;
    public CountdownTimer rewardTimer;
    public int lastTileX;
    public ImageView tavernIcon;
    public int lastTileY;
    public ImageView tutorialArrow;
    public PopupWindow popupWindow;
    public ImageView tutorialHand;
    public int sideElementsAnimDuration;
    public View pollsBadge;
    public FrameLayout loadingAnimationHolder;
    public ImageView loadingImage;
    public View friendsBadge;
    public int screenWidth;
    public int screenHeight;
    public View tavernBadge;
    public int topBarHeight;
    public CountdownTimer tavernTimer;
    public SidePanelsController sidePanels;
    public TextView diamondsText;
    public Handler mainHandler;
    public boolean isFirstStart;
    public IOVillageView villageView;
    public ImageView fyberIcon;
    public AnimationDrawable loadingAnimation;
    public ImageView friendsIcon;
    public ImageView cydeNexIcon;
    public ImageView diamondsIcon;
    public ImageView actsOfRuleIcon;
    public View.OnClickListener widgetClickListener = new WidgetClickListener(this);
    /**
     * This default list is immutable. Only onCreate replaces it, with a new list.
     */
    public List<Integer> socialProviderIds = Collections.emptyList();
    public boolean isFirstResume = true;

    @Override
    public void onClick(View view) {
        // While a request started from this screen is outstanding, every widget tap is dropped, so
        // a second screen cannot be requested on top of the first. Each branch that starts a
        // request sets this flag.
        if (isRequestPending) {
            return;
        }
        hideTooltips();
        switch (view.getId()) {
            case R.id.acts_of_rule_holder: {
                BaseVillageController controller = (BaseVillageController) this.controller;
                AsyncServiceFactory.createAsyncService(LanneTraService.class,
                        new AsyncServiceCallbackForView(controller.viewCallback, LanneTraTabsView.class))
                        .loadLanneTra(1);
                isRequestPending = true;
                break;
            }
            case R.id.chat_msg: {
                VillageEntity.ChatConfirmation confirmation = PelriRelV6App.chatConfirmation;
                if (confirmation != null && !confirmation.isAccepted()) {
                    // the chat rules have to be accepted before the chat opens
                    String message = confirmation.getMessage();
                    String negativeText = confirmation.getNegativeButtonText();
                    String positiveText = confirmation.getPositiveButtonText();
                    GameUtils.createConfirmDialog(getString(R.string.dialog_title_notice), message, positiveText,
                            negativeText, false, new BaseDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(BaseDialog dialog, Bundle bundle, int buttonId) {
                            // Only the button with id 113 sends the acceptance and blocks further
                            // taps. Showing the dialog itself leaves the flag unset, so the
                            // widgets stay tappable while it is open.
                            if (buttonId == 113) {
                                VillageController controller = (VillageController) VillageFragment.this.controller;
                                AsyncServiceFactory.createAsyncService(VillageAsyncService.class,
                                        new ChatRulesCallback(controller, controller.viewCallback,
                                        ChatTabFragment.class)).acceptChatRules();
                                VillageFragment.this.isRequestPending = true;
                            }
                        }
                    }).show(getDialogFragmentManager(), "ChatConfirmationDialogTag");
                    // Leaving here keeps openChat from running while the rules are still
                    // unaccepted.
                    break;
                }
                ((VillageController) this.controller).openChat();
                isRequestPending = true;
                break;
            }
            case R.id.online_reward_icon_ripple:
            case R.id.online_reward_widget: {
                BaseVillageController controller = (BaseVillageController) this.controller;
                AsyncServiceFactory.createAsyncService(ObviRiaAsyncService.class,
                        new AsyncServiceCallbackForView(controller.viewCallback, CydeNexV6Fragment.class))
                        .openCydeNexV6();
                isRequestPending = true;
                break;
            }
            case R.id.temp_diamonds_group: {
                BaseVillageController controller = (BaseVillageController) this.controller;
                AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                        new VaultCallback(controller, controller.viewCallback)).loadVault();
                isRequestPending = true;
                break;
            }
            case R.id.village_fyber_widget: {
                BaseVillageController controller = (BaseVillageController) this.controller;
                AsyncServiceFactory.createAsyncService(FyberAsyncService.class,
                        new AsyncServiceCallbackForView(controller.viewCallback, FyberVideoFragment.class, null))
                        .loadFyberData(1, 1, "8.0.36", FyberHelper.appKey);
                isRequestPending = true;
                break;
            }
            case R.id.village_news:
                ((BaseVillageController) this.controller).openNews(((VillageEntity) model).getNews());
                isRequestPending = true;
                break;
            case R.id.village_polls: {
                boolean hasNewPolls = ((VillageEntity) model).hasNewPolls();
                ((BaseVillageController) this.controller).openPolls(hasNewPolls);
                isRequestPending = true;
                break;
            }
            case R.id.village_widget_tavern: {
                BaseVillageController controller = (BaseVillageController) this.controller;
                AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                        new AsyncServiceCallbackForView(controller.viewCallback, TavernHomeFragment.class))
                        .loadTavernHomeMenu();
                isRequestPending = true;
                break;
            }
            case R.id.widget_add_friend: {
                if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.VIBER)
                        && isViberUser()) {
                    int signType = ((VillageEntity) model).getSignWithPartnerData().getPartner().getSignType()
                            .getId();
                    // A sign type of 1, or an empty stored Viber id, falls through to the
                    // chest-value request. Type 2 opens the friends invite and type 3 loads the
                    // invite list. Any other type sends nothing.
                    if (signType != 1 && !PreferenceStore.getViberId().equals("")) {
                        if (signType == 2) {
                            ((BaseVillageController) this.controller).openFriendsInvite(true);
                        } else if (signType == 3) {
                            BaseVillageController controller = (BaseVillageController) this.controller;
                            AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                                    new AsyncServiceCallbackForView(controller.viewCallback, InviteNewFragment.class,
                                    null)).loadInviteList(0);
                        }
                    } else {
                        BaseVillageController controller = (BaseVillageController) this.controller;
                        AsyncServiceFactory.createAsyncService(CommonAsyncService.class,
                                new ChestValueCallback(controller, controller.viewCallback)).getChestValue(10.0F);
                    }
                } else {
                    UserSingleton.LoginType loginType = UserSingleton.getInstance().loginType;
                    BaseVillageController controller = (BaseVillageController) this.controller;
                    SocialProvider provider = GameUtils.getLoginProvider(loginType);
                    boolean hasInvites = ((VillageEntity) model).hasInvites();
                    // With pending invites, the social profile pager opens on tab 1. Without
                    // invites, a known login provider starts a login, with loading shown first. If
                    // neither applies, nothing is requested.
                    if (hasInvites) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("param_has_invites", hasInvites);
                        bundle.putInt("arg_selected_tab", 1);
                        AsyncServiceFactory.createAsyncService(CommonAsyncService.class,
                                new AsyncServiceCallbackForView(controller.viewCallback,
                                SocialProfilePagerFragment.class, bundle)).getChestValue(2.0F);
                    } else if (provider != null) {
                        ViewCallback viewCallback = controller.viewCallback;
                        if (viewCallback != null) {
                            viewCallback.showLoading();
                        }
                        provider.login(this, null, new SocialLoginCallback(controller));
                    }
                }
                isRequestPending = true;
                break;
            }
            default:
                break;
        }
        // This also runs for ids not handled above. Only a tap blocked by a pending request skips
        // the refresh and the music check.
        refreshWidgets();
        // the tavern keeps its own music playing, any other widget stops it
        int musicId = MusicState.getInstance().currentMusicId;
        // A music id of 0 or less never triggers a stop.
        if (musicId > 0 && (musicId != 2505000 || view.getId() != R.id.village_widget_tavern)) {
            MusicPlayer.stop();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PelriRelV6App.isVillageOpened = false;
        lastTileX = -1;
        lastTileY = -1;
        mainHandler = new Handler(Looper.getMainLooper());
        sideElementsAnimDuration = getResources().getInteger(R.integer.village_side_elements_initial_anim_duration);
        isFirstStart = true;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Bundle params = this.params;
            // The && binds tighter than ||, so this reads as "(params ask for it, or push was
            // never sent) and push is available". Example: params are null and has_ever_send_push
            // is false, so registration happens whenever push is available.
            if ((params != null && params.getBoolean("send_register_and_device")
                    || !PreferenceStore.getBoolean("has_ever_send_push", false)) && PushRegistration.isAvailable()) {
                PushRegistration.register(activity);
            }
        }
        // A stored guest username replaces the default list with a mutable one that holds only
        // provider 4. Without it the list stays empty, so the provider loops here and in onStart
        // and onStop do nothing.
        if (PreferenceStore.getString("org.pelrirel.android.v6.GUEST_USERNAME", null) != null) {
            ArrayList<Integer> list = new ArrayList<>();
            socialProviderIds = list;
            list.add(Integer.valueOf(4));
        }
        for (Integer providerId : socialProviderIds) {
            int id = providerId;
            SocialProvider provider = GameUtils.getSocialProvider(id);
            // onCreate must reach each provider before restoreSession is called on it.
            provider.onCreate(this, bundle);
            // provider 4 is only created, its session is not restored
            if (id == 4) {
                continue;
            }
            provider.restoreSession(this, bundle, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Activity activity = getActivity();
        // The app singleton is filled in from the activity only when it is missing and the
        // Application really has that type.
        if (PelriRelV6App.instance == null && activity != null) {
            Application application = activity.getApplication();
            if (application instanceof PelriRelV6App) {
                PelriRelV6App.instance = (PelriRelV6App) application;
            }
        }
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.view_village, group, false);
        bindViews(root);
        setupViews(root);
        applyModel();
        OnViewCreatedListener onViewCreatedListener = this.onViewCreatedListener;
        if (onViewCreatedListener != null) {
            // The listener is told only after views are bound, set up and filled from the model.
            onViewCreatedListener.onViewReady();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        // Passing null removes every queued runnable and message, so nothing posted to the main
        // handler runs after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        PopupWindow window = popupWindow;
        if (window != null) {
            window.dismiss();
            popupWindow = null;
        }
        FyberHelper.release(getActivity());
        SidePanelsController sidePanels = this.sidePanels;
        if (sidePanels != null) {
            // Both side columns post on their own handlers, which are cleared here as well.
            sidePanels.leftColumn.handler.removeCallbacksAndMessages(null);
            sidePanels.rightColumn.handler.removeCallbacksAndMessages(null);
        }
        // The superclass runs last, after this fragment's own pending work is cancelled.
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The countdown timers are cancelled with the view, before super.onDestroyView. Handler
        // cleanup waits until onDestroy.
        CountdownTimer reward = rewardTimer;
        if (reward != null) {
            reward.cancel();
        }
        CountdownTimer tavern = this.tavernTimer;
        if (tavern != null) {
            tavern.cancel();
        }
        CountdownTimer diamonds = diamondsTimer;
        if (diamonds != null) {
            diamonds.cancel();
        }
        SidePanelsController sidePanels = this.sidePanels;
        if (sidePanels != null) {
            CountdownTimer panelsTimer = sidePanels.timer;
            if (panelsTimer != null) {
                panelsTimer.cancel();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onManTap(String villager) {
        // Villager taps are ignored during the tutorial.
        if (isInTutorial) {
            return;
        }
        // The tap may arrive off the UI thread, so the dialog is built and shown on it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SafeFragmentManager fragmentManager = VillageFragment.this.getDialogFragmentManager();
                String[] tips = GameUtils.villagerTips;
                // No dialog is shown when there are no tips, or when the dialog manager is missing
                // or destroyed.
                if (tips != null && tips.length != 0 && fragmentManager != null && !fragmentManager.isDestroyed()) {
                    String[] currentTips = GameUtils.villagerTips;
                    // The index is picked uniformly from 0 to length - 1. For 3 tips it is 0, 1 or
                    // 2.
                    String tip = currentTips != null && currentTips.length != 0
                            ? currentTips[new Random().nextInt(currentTips.length)] : null;
                    TextDialog dialog = GameUtils.createDialog(TextDialog.class,
                            Outlined.bundleOf("title_txt_id", R.string.tips, "layout_r_id_scrollable",
                            R.layout.online_reward_text_item), null);
                    dialog.text = tip;
                    dialog.show(fragmentManager, "VillagerDialog");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and stop are forwarded to the same provider list that onCreate set up.
        for (Integer providerId : socialProviderIds) {
            GameUtils.getSocialProvider(providerId).onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (Integer providerId : socialProviderIds) {
            GameUtils.getSocialProvider(providerId).onStop();
        }
    }

    @Override
    public void onTintEnd() {
        IOVillageView villageView = this.villageView;
        if (villageView != null) {
            villageView.pauseRendering();
        }
    }

    @Override
    public void onVillageLoaded() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading flag and overlays are cleared before the clouds are handled, on
                // every path.
                DispatcherActivity.isLoadingVillage = false;
                VillageFragment.this.loadingOverlay.setVisibility(View.GONE);
                VillageFragment.this.loadingProgress.setVisibility(View.GONE);
                if (VillageFragment.this.getActivity() != null
                        && VillageFragment.this.getActivity().getSupportFragmentManager() != null) {
                    CloudsDialog cloudsDialog = (CloudsDialog) VillageFragment.this.getActivity()
                            .getSupportFragmentManager().findFragmentByTag("CloudsDialog");
                    // When the clouds dialog is on screen, touch stays locked until its opening
                    // animation ends. The side elements then animate in and touch is unlocked.
                    if (cloudsDialog != null) {
                        IOVillageView villageView = VillageFragment.this.villageView;
                        if (villageView != null) {
                            villageView.setTouchLocked(true);
                        }
                        AnimationEndListener listener = new AnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                VillageFragment fragment = VillageFragment.this;
                                fragment.animateSideElements(false);
                                IOVillageView villageView = VillageFragment.this.villageView;
                                if (villageView != null) {
                                    villageView.setTouchLocked(false);
                                }
                            }
                        };
                        // The dismiss task is scheduled before the opening starts, so the end
                        // listener is in place before the animation begins.
                        cloudsDialog.scheduleDismiss(20, new CloudsDismissTask(cloudsDialog, listener));
                        cloudsDialog.startOpening();
                    } else {
                        // With no clouds dialog to open, the loaded state is recorded on
                        // CloudsDialog instead.
                        CloudsDialog.isVillageLoaded = true;
                    }
                } else {
                    CloudsDialog.isVillageLoaded = true;
                }
                IOVillageView villageView = VillageFragment.this.villageView;
                if (villageView != null) {
                    // Rendering resumes whether or not the clouds dialog was found.
                    villageView.onResume();
                }
            }
        });
    }

    @Override
    public boolean onVillageResume() {
        return resumeVillage();
    }

    /**
     * loadingAnimation must be set before this is called, or the stop call fails.
     */
    public void hideLoadingAnimation() {
        loadingAnimationHolder.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    public final void hideTutorialPointers() {
        tutorialHand.setVisibility(View.GONE);
        tutorialArrow.setVisibility(View.GONE);
    }
}
