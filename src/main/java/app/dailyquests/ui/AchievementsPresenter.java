/*
 * Drives a wheel-of-fortune screen: it fills the wheel from the model's prize list, starts spins
 * and respins through an async service, and shows a child claim fragment when a spin lands or a
 * claim is pending. Below the wheel, two collapsible tabs hang off a shared WheelTabManager: one
 * regenerates prizes for diamonds and counts down to a free spin, the other shows spin-point
 * progress and chest rewards. Service results come back through onResult, which copies them into
 * the model and redraws everything through updateViews. disableLayout and enableLayout pair up
 * around every dialog, spin and animation, so touches are blocked until each one ends. A
 * main-thread handler replays an arrow hint every ten seconds while spins remain and no claim
 * screen is open.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.lifecycle.FragmentHost;
import app.activity.lifecycle.LifecycleDispatcher;
import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.tutorial.ui.TutorialUtils;
import app.ui.adapter.RecyclingArrayAdapter;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.AnimationListenerAdapter;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewHolders;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.ui.observer.ViewTreeObserverHelper;
import service.callbacks.dailyquests.WheelOfFortuneService;
import service.callbacks.dailyquests.WheelOfFortuneSpinCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import ui.animation.FrameAnimationDrawable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.wheeloffortune.RotaryWheelSelector;
import org.pelrirel.android.v6.custom.view.wheeloffortune.WheelOfFortune;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;
import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.NumberUtils;

public class AchievementsPresenter extends AbstractView<WheelOfFortuneEntity, WheelOfFortuneService>
        implements RotaryWheelSelector.SpinListener, View.OnClickListener,
        HoldingsController.HoldingListener, FortuneWheelClaimFragment.ClaimCallback {

    /**
     * Index of the tab whose container gets the one-time layout listener that records the shared
     * collapsed Y position in initUi.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Binds prize entries to wheel sectors and owns the per-sector flags that make regenerated
     * prizes flip in.
     */
    public WheelSectorAdapter wheelAdapter;
    public WheelOfFortune wheel;
    public ImageView rightArrow;
    public ImageView leftArrow;
    public FrameAnimationDrawable rightArrowDrawable;
    public FrameAnimationDrawable leftArrowDrawable;
    public ImageButton infoButton;
    /**
     * Set by respin just before the wheel is spun, read and cleared by onSpinStarted to pick
     * respin over a normal spin.
     */
    public boolean respinPending = false;
    public TextView diamondsText;
    /**
     * Guards the one-time change of LifecycleDispatcher.defaultMode in onViewVisible, so it
     * happens on the first visible pass only.
     */
    public boolean statsShown = false;
    /**
     * True while the claim fragment is in place. It stops onViewVisible from stacking a second
     * claim screen and suppresses the arrow hint.
     */
    public boolean claimShown;
    /**
     * Platform medium animation time in milliseconds, read in initUi. claimReward uses it as the
     * start delay for the token and neighbour animations.
     */
    public int animationDuration;

    /**
     * Prize last passed to showClaimScreen. The double-claim hash in claimReward is built from its
     * reward and amount.
     */
    public WheelOfFortuneEntity.WheelPrize pendingPrize;
    /**
     * Main-looper handler created once in initUi. It runs hintRunnable, and onDestroyView clears
     * every message posted to it.
     */
    public Handler handler;
    public Runnable hintRunnable;

    /**
     * Replaced in onCreate, and again in initUi whenever onDestroyView has nulled its inflater.
     */
    public WheelTabManager tabManager;
    /**
     * Host object handed to LifecycleDispatcher.dispatchFragmentHost when the view becomes visible
     * and after the claim screen is removed.
     */
    public FragmentHost callbacks = new WheelActivityCallbacks(this);

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object successModel, Bundle params) {
        // The parameter shadows the field, so this.model below is the screen's entity and model is
        // the spin result.
        WheelOfFortuneSpinEntity model = (WheelOfFortuneSpinEntity) successModel;
        Log.d("BAM current sector", String.valueOf(this.model.getCurrentSector()));
        Log.d("BAM win sector", String.valueOf(model.getWin()));
        // Copying first matters: updateViews reads spins left and diamonds from the field, not
        // from the spin entity.
        this.model.copyFromSpin(model);
        wheel.setReward(16 - model.getWin());
        this.model.setCanClaim(model.getReward() != null);
        updateViews();
        detachLoader();
    }

    @Override
    public int getDefaultVisibility() {
        // The view starts invisible; refreshContent reveals the wheel itself after a short post.
        return View.INVISIBLE;
    }

    @Override
    public boolean isWheelReady() {
        return false;
    }

    @Override
    public void setupBackground(ViewGroup parentView) {
        this.viewBackground = parentView.findViewById(R.id.view_background);
    }

    @Override
    public void refresh() {
        // A plain refresh only re-enables input; the data is redrawn through refreshContent and
        // updateViews.
        enableLayout();
    }

    @Override
    public void onViewHidden() {
        // Tells the lifecycle dispatcher the screen is gone before the base class hides it.
        LifecycleDispatcher.dispatchDestroyed(getActivity());
        super.onViewHidden();
    }

    @Override
    public void refreshContent() {
        int sector = model.getCurrentSector();
        wheelAdapter.setItems(model.getWheelPrizes());
        wheel.setSector(sector);
        wheel.setEnabled(model.getCanSpin());
        final boolean isGreyScale = !model.getCanSpin() && !model.getCanClaim();
        wheel.setGrayscale(isGreyScale);
        if (model.getCanClaim()) {
            wheel.setReward(model.getCurrentSector());
            showClaimScreen(model.getWheelPrizes()[model.getCurrentSector()], false);
        }
        updateViews();
        // initUi leaves the wheel INVISIBLE, and this 10 ms post reveals it only after the adapter
        // and sector have been applied in this pass.
        wheel.postDelayed(new Runnable() {
            @Override
            public void run() {
                wheel.setVisibility(View.VISIBLE);
            }
        }, 10L);
    }

    @Override
    public void onSpinStarted() {
        disableLayout();
        WheelOfFortuneService controller = this.controller;
        boolean respin = respinPending;
        WheelOfFortuneAsyncService service = AsyncServiceFactory.createAsyncService(WheelOfFortuneAsyncService.class,
                new WheelOfFortuneSpinCallback(controller, controller.callback));
        if (respin) {
            service.respin();
        } else {
            service.spin();
        }
        // Cleared after the request so the next spin defaults to a normal spin again.
        respinPending = false;
        tabManager.showTab(1, false, null, null);
    }

    @Override
    public void onSpinFinished(int sector) {
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.AD_PLATFORM)
                && model.getClaimBonus() != null && model.getClaimBonus().isAvailable()) {
            controller.sendStats(1, 1, 1, null);
            prepareAd();
        } else {
            showClaimScreen(model.getWheelPrizes()[sector], false);
        }
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();

        if (model != null && model.getCanClaim() && isAdded()) {
            if (!claimShown) {
                showClaimScreen(model.getWheelPrizes()[model.getCurrentSector()], false);
            }
        }

        if (!statsShown) {
            // defaultMode picks which LifecycleDispatcher listener receives onActivityResult
            // below. It switches to 4 unless the two store constants compared here are equal.
            if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
                LifecycleDispatcher.defaultMode = 4;
            }
            statsShown = true;
        }

        LifecycleDispatcher.dispatchFragmentHost(callbacks);
        LifecycleDispatcher.dispatchStopped(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Signals the dispatcher as resumed once the host activity exists.
        LifecycleDispatcher.dispatchResumed(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This lookup assumes a listener is registered for the current defaultMode; a missing
        // entry throws before the claim fragment sees the result.
        LifecycleDispatcher.listeners.get(LifecycleDispatcher.defaultMode).onActivityResult(requestCode, resultCode, data);

        FragmentManager fm = getChildFragmentManager();
        if (fm == null) return;

        Fragment fragment = fm.findFragmentByTag("CLAIM_SCREEN");
        if (fragment != null) {
            FortuneWheelClaimFragment claimScreenFragment = (FortuneWheelClaimFragment) fragment;
            claimScreenFragment.handleAdResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_wheel_of_fortune;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.title_wheel_of_fortune);
    }

    @Override
    public void initUi(View view) {
        clearFooterPadding();
        // The height of the decoded sector asset is what WheelSectorAdapter divides by 2.8 to size
        // prize icons; for example, 280 px gives 100 px icons.
        final int sectorHeight = BitmapUtils.loadCachedRawBitmap(getResources(),
                R.drawable.wheel_of_fortune_sector_vertical,
                true, 480, 2).getHeight();
        final FragmentActivity activity = getActivity();
        wheelAdapter = new WheelSectorAdapter(activity, sectorHeight);
        wheel = (WheelOfFortune) view.findViewById(R.id.wheel_of_fortune);
        wheel.setVisibility(View.INVISIBLE);
        wheel.setListener(this);
        wheel.setAdapter(wheelAdapter);

        rightArrow = (ImageView) view.findViewById(R.id.wheel_hint_arrow_right);
        rightArrowDrawable = new FrameAnimationDrawable((AnimationDrawable) rightArrow.getDrawable());
        rightArrow.setImageDrawable(rightArrowDrawable);
        leftArrow = (ImageView) view.findViewById(R.id.wheel_hint_arrow_left);
        leftArrowDrawable = new FrameAnimationDrawable((AnimationDrawable) leftArrow.getDrawable());
        leftArrow.setImageDrawable(leftArrowDrawable);

        infoButton = (ImageButton) view.findViewById(R.id.wheel_btn_info);
        infoButton.setOnClickListener(this);
        diamondsText = (TextView) view.findViewById(R.id.tv_wheel_diamonds);

        // onDestroyView nulls the inflater and empties the tab list, so a recreated view needs a
        // new manager; on first creation the one from onCreate is reused.
        WheelTabManager manager = tabManager;
        if (manager.inflater == null) {
            List<WheelTab> tabs = new ArrayList<WheelTab>();
            tabs.add(new GenerateNewTab());
            tabs.add(new SpinPointsTab());
            manager = tabManager = new WheelTabManager(activity, tabs);
        }
        final View fortune = view.findViewById(R.id.wheel_tab_fade);
        int i = 0;
        for (WheelTab tab : manager.tabs) {
            ViewGroup tabContainer = (ViewGroup) view.findViewById(tab.getViewId());
            View headerView = tabContainer.findViewById(R.id.wheel_tab_header);
            // Header taps go to ChestClickListener with the tab's position, which matches its
            // index in manager.tabs.
            headerView.setOnClickListener(new ChestClickListener(manager, i));
            headerView.setVisibility(View.GONE);
            headerView.setAlpha(0.0F);

            ViewGroup contentContainer = (ViewGroup) tabContainer.findViewById(R.id.wheel_tab_content);
            manager.inflater.inflate(tab.getLayoutId(), contentContainer);
            WheelOfFortuneEntity model = this.model;
            tab.container = tabContainer;
            tab.headerView = tabContainer.findViewById(R.id.wheel_tab_header);
            tab.titleText = (TextView) tabContainer.findViewById(R.id.tv_wheel_tab_title);
            tab.titleText.setText(tab.getTitleId());
            tab.arrowImage = (ImageView) tabContainer.findViewById(R.id.wheel_tab_arrow);
            tab.contentView = tabContainer.findViewById(R.id.wheel_tab_content);
            tab.bindViews(tabContainer, model);
            // Only the first tab is measured; every tab collapses back to the Y it records
            // (initialY).
            if (i == INITIAL_INDEX) {
                // measure initial Y used for multiple calculations
                ViewTreeObserverHelper heightObserver = new ViewTreeObserverHelper(tabContainer.getViewTreeObserver());
                LayoutHeightListener heightListener = new LayoutHeightListener(manager, tabContainer, headerView, fortune, heightObserver);
                heightObserver.observer.addOnGlobalLayoutListener(heightListener);
            }
            i++;
        }
        // Makes the next updateViews register position listeners and run the one-time input lock
        // and delayed WheelSpinStarter.
        manager.initialized = true;

        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        // The handler is created only once per fragment instance, so a recreated view does not
        // start a second hint loop.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            // First run is at 4 s and then every 10 s. When the hint is due, the arrow plays once,
            // and 350 ms after it ends it plays a second time if the hint is still due. The
            // runnable reposts itself whether or not it showed anything.
            hintRunnable = new Runnable() {
                @Override
                public void run() {
                    if (shouldShowHint()) {
                        startHintAnimation(AchievementsPresenter.this, new AnimationListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (shouldShowHint()) {
                                            startHintAnimation(AchievementsPresenter.this, null);
                                        }
                                    }
                                }, 350L);
                            }
                        });
                    }
                    handler.postDelayed(this, 10000L);
                }

                public final boolean shouldShowHint() {
                    // The hint is shown only with spins left, no claim screen up and the wheel not
                    // being edited.
                    return model != null && model.getSpinsLeft() > 0 && !claimShown && !wheel.editing;
                }
            };
            handler.postDelayed(hintRunnable, 4000L);
        }
    }

    @Override
    public boolean respin() {
        disableLayout();
        if (model.getDiamondsLeft() < model.getRespinCost()) {
            ButtonDialog.ButtonListener buyListener = new ButtonDialog.ButtonListener() {
                @Override
                public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonId) {
                    if (buttonId == 111) {
                        controller.loadBuyDiamonds();
                    }
                }
            };
            Class<NotEnoughDiamondsDialog> notEnoughDiamondsDialogClass = NotEnoughDiamondsDialog.class;
            Bundle notEnoughDiamondsParams = NotEnoughDiamondsDialog.newArguments((int) model.getDiamondsLeft(), model.getRespinCost());
            ButtonDialog notEnoughDiamondsDialog = AppUtils.createDialogFragmentWithListener(notEnoughDiamondsDialogClass, notEnoughDiamondsParams, buyListener);
            ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
                @Override
                public void onDismissOrCancel(DialogInterface dialog) {
                    enableLayout();
                }
            };
            notEnoughDiamondsDialog.dismissListeners.add(dismissListener);
            notEnoughDiamondsDialog.show(getFragmentManager(), "not_enough_diamonds");
            return false;
        }
        // Input is unlocked before spinning because onSpinStarted locks it again as soon as the
        // wheel starts turning.
        enableLayout();
        hideClaimScreen();
        // Must be set before spin(1) so the request made in onSpinStarted is a respin.
        respinPending = true;
        RotaryWheelSelector selector = wheel.wheel;
        if (selector != null) {
            selector.spin(1);
        }
        return true;
    }

    @Override
    public boolean claimReward(final boolean doubleClaim) {
        // Disable layout
        disableLayout();

        // Dismiss the claim screen
        hideClaimScreen();

        WheelOfFortune wheel = this.wheel;
        AnimatorListenerAdapter claimListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                String hash;
                // A double claim sends 1 with an MD5 of the pending prize's reward description,
                // its amount and a fixed suffix; a single claim sends two nulls.
                if (doubleClaim) {
                    String key = pendingPrize.getReward().describe() + pendingPrize.getAmount() + "CLAIM_SALT_PLACEHOLDER";
                    hash = TutorialUtils.md5(key);
                    controller.claimPrize(1, hash);
                } else {
                    controller.claimPrize(null, null);
                }
            }
        };

        // Start token animation
        int duration = animationDuration;
        RotaryWheelSelector selector = wheel.wheel;
        if (selector != null && selector.rewardSector >= 0) {
            View selectedChild = selector.getChildAt(selector.rewardSector);
            int current = selector.rewardSector;
            // Neighbours wrap around the wheel: with 16 sectors, sector 0 has previous 15 and next
            // 1, and sector 15 has next 0.
            int previous = current == 0 ? selector.sectorCount - 1 : current - 1;
            int next = current == selector.sectorCount - 1 ? 0 : current + 1;
            View amountView = selectedChild.findViewById(R.id.tv_wheel_prize_amount);
            // The fades start 50 ms after the icon move begins, so the token is already moving
            // when the neighbours come back.
            long delay = duration + 50;
            selector.getChildAt(previous).animate().alpha(1.0F).setStartDelay(delay)
                    .setInterpolator(new AccelerateInterpolator()).setDuration(400L).start();
            selector.getChildAt(next).animate().alpha(1.0F).setStartDelay(delay)
                    .setInterpolator(new AccelerateInterpolator()).setDuration(400L).start();
            amountView.animate().alpha(1.0F).setStartDelay(delay).setListener(claimListener)
                    .setInterpolator(new AccelerateInterpolator()).setDuration(400L).start();
            selectedChild.findViewById(R.id.iv_wheel_prize_icon).animate().setStartDelay(duration).setDuration(350L)
                    .setListener(null).y(selector.savedPointerY).scaleX(0.65F).scaleY(0.65F).start();
        }
        return true;
    }

    /**
     * Removes the claim fragment with a fade and runs the transaction at once, so claimShown is
     * false by the time the host is re-dispatched. Commits after state has been saved throw
     * IllegalStateException, which is printed and otherwise ignored.
     */
    public void hideClaimScreen() {
        try {
            FragmentManager fm = getChildFragmentManager();
            Fragment prev = fm.findFragmentByTag("CLAIM_SCREEN");
            if (prev != null) {
                // Remove entry using a fade out animation (if already added)
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.base_fade_in, R.anim.base_fade_out);
                ft.remove(prev);
                ft.commit();
                fm.executePendingTransactions();
                claimShown = false;
                LifecycleDispatcher.dispatchFragmentHost(callbacks);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes spins left and the formatted diamond count, then lets each tab redraw from the model.
     * The first call after initUi also registers a position listener per tab, locks input, and
     * posts WheelSpinStarter one second later. Clearing initialized at the end keeps later calls
     * from repeating that setup.
     */
    public final void updateViews() {
        wheel.setCenterText(String.valueOf(this.model.getSpinsLeft()));
        diamondsText.setText(NumberUtils.formatObject(Long.valueOf(this.model.getDiamondsLeft())));
        WheelTabManager manager = tabManager;
        WheelOfFortuneEntity model = this.model;
        for (WheelTab tab : manager.tabs) {
            tab.updateView(model);
            // Register listeners
            if (manager.initialized) {
                ViewTreeObserverHelper bindingObserver = new ViewTreeObserverHelper(tab.container.getViewTreeObserver());
                GlobalLayoutPositionListener bindListener = new GlobalLayoutPositionListener(manager, tab, bindingObserver);
                bindingObserver.observer.addOnGlobalLayoutListener(bindListener);
            }
        }
        // don't allow clicks before animations are finished
        if (manager.initialized) {
            disableLayout();
            new Handler(Looper.getMainLooper()).postDelayed(new WheelSpinStarter(manager), 1000L);
            manager.initialized = false;
        }
    }

    /**
     * Opens the claim fragment for a prize. The fragment gets a snapshot of the wheel, respin
     * availability and cost, the reward amount and description, the ad flag, and the claim bonus
     * multiplier when there is one. Any existing claim fragment is replaced. If the commit fails,
     * claimShown and input are restored.
     */
    public void showClaimScreen(WheelOfFortuneEntity.WheelPrize prize, boolean adVideoIntent) {
        detachLoader();

        // Without an activity or callback fragment manager nothing is shown, and claimShown and
        // input stay as they were.
        if (getActivity() == null || getCallbackFragmentManager() == null) {
            return;
        }

        FortuneWheelClaimFragment claimScreenFragment = new FortuneWheelClaimFragment();
        claimScreenFragment.wheelTracker = controller;
        claimScreenFragment.callback = new WeakReference<>(this);

        // Disable layout -> prevent clicking on the info button
        disableLayout();

        claimShown = true;
        pendingPrize = prize;

        // Grab a bitmap of the last wheel position
        Bitmap wheelBitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.RGB_565);
        wheel.draw(new Canvas(wheelBitmap));

        Bundle bundle = new Bundle();
        bundle.putParcelable("WHEEL_BITMAP", wheelBitmap);
        bundle.putBoolean("CAN_RESPIN", model.getCanRespin());
        bundle.putInt("REPSIN_COST", model.getRespinCost());
        bundle.putLong("REWARD_AMOUNT", prize.getAmount());
        bundle.putString("arg_reward_description", prize.getDescription());
        bundle.putBoolean("arg_ad_video_intent", adVideoIntent);
        if (model.getClaimBonus() != null) {
            bundle.putInt("arg_ad_video_multiplier", model.getClaimBonus().getMultiplier());
        }
        // handled by village
        if (params != null && params.getBoolean("handled_by_village")) {
            bundle.putAll(params);
        }

        claimScreenFragment.setArguments(bundle);

        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("CLAIM_SCREEN");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.add(R.id.wheel_claim_container, claimScreenFragment, "CLAIM_SCREEN");
            // setCustomAnimations is called after add here, so the fade applies only to operations
            // added after it in this transaction.
            ft.setCustomAnimations(R.anim.base_fade_in, R.anim.base_fade_out);
            ft.commit();
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            claimShown = false;
            enableLayout();
        }
    }

    @Override
    public void onClick(View v) {
        disableLayout();
        switch (v.getId()) {
            case R.id.wheel_btn_info:
                FragmentManager fm = getFragmentManager();
                if (getActivity() != null && fm.findFragmentByTag("notice_dialog") == null) {
                    ButtonDialog noticeDialog = AppUtils.newNoticeDialog(R.string.wheel_info, null);
                    DialogDismissListener dismissListener = new DialogDismissListener(this);
                    noticeDialog.dismissListeners.add(dismissListener);
                    noticeDialog.show(fm, "notice_dialog");
                }
                break;
            default:
                enableLayout();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.updateListener = this;
        FragmentActivity activity = getActivity();
        List<WheelTab> tabs = new ArrayList<WheelTab>();
        tabs.add(new GenerateNewTab());
        tabs.add(new SpinPointsTab());
        tabManager = new WheelTabManager(activity, tabs);
    }

    @Override
    public void onDestroy() {
        // Paused is dispatched before the fragment is destroyed.
        LifecycleDispatcher.dispatchPaused(getActivity());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        WheelTabManager manager = tabManager;
        if (manager != null) {
            manager.inflater = null;
            List<WheelTab> tabs = manager.tabs;
            if (tabs != null) {
                for (WheelTab tab : tabs) {
                    tab.clearViews();
                }
                manager.tabs.clear();
            }
        }

        super.onDestroyView();

        if (handler != null) {
            if (hintRunnable != null) {
                handler.removeCallbacks(hintRunnable);
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Starts the right-arrow hint from frame 0. WheelAnimationState becomes the drawable's frame
     * listener and gets a ShowAnimationListener wrapping the caller's end listener, which may be
     * null. The left arrow is not used here.
     */
    public static void startHintAnimation(final AchievementsPresenter presenter, Animation.AnimationListener listener) {
        ImageView arrow = presenter.rightArrow;
        FrameAnimationDrawable drawable = presenter.rightArrowDrawable;
        ShowAnimationListener hintReverseListener = new ShowAnimationListener(presenter, listener);
        drawable.stop();
        drawable.selectDrawable(0);
        drawable.listener = new WheelAnimationState(presenter, drawable, arrow, hintReverseListener);
        arrow.setVisibility(View.VISIBLE);
        drawable.start();
    }

    /**
     * Binds one WheelPrize per sector view. Disabled prizes get a grey overlay and no icon or
     * amount. Enabled prizes get a type-specific icon scaled to the sector size. Sectors flagged
     * in sectorSpun animate their old content away before the new icon and text are swapped in.
     */
    public static class WheelSectorAdapter extends RecyclingArrayAdapter {

        /**
         * Target icon height in pixels, derived as sector asset height / 2.8.
         */
        public float sectorSize;

        /**
         * One flag per sector position, set for all positions by the generate button and cleared
         * as each sector is rebound.
         */
        public boolean[] sectorSpun = new boolean[16];

        public WheelSectorAdapter(Context context, int sectorHeight) {
            super(context, null);
            this.sectorSize = sectorHeight / 2.8f;
        }

        @Override
        public void bindView(View view, Object item, int itemLayout, int itemId, ViewGroup parent) {
            final WheelOfFortuneEntity.WheelPrize data = (WheelOfFortuneEntity.WheelPrize) item;
            // Get views
            TextView amount = (TextView) ViewHolders.getCachedChildView(view, R.id.tv_wheel_prize_amount);
            ImageView icon = (ImageView) ViewHolders.getCachedChildView(view, R.id.iv_wheel_prize_icon);
            View overlay = ViewHolders.getCachedChildView(view, R.id.wheel_item_overlay);

            // Init sector tag
            overlay.setTag(R.id.WHEEL_SECTOR_POSITION_TAG, Integer.valueOf(itemId));

            if (data.isDisabled()) {
                overlay.setBackgroundResource(R.drawable.wheel_of_fortune_sector_vertical_grey);
                // 180 of 255 leaves the grey sector partly see-through.
                overlay.getBackground().setAlpha(180);
                overlay.setOnTouchListener(null);
                overlay.setAlpha(1.0f);
                amount.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
            } else {
                overlay.setOnTouchListener(null);
                amount.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                overlay.setAlpha(0f);

                // Setup icon before measurements
                WheelOfFortuneEntity.PrizeType prizeType = data.getType();
                Bitmap iconBitmap = null;
                if (prizeType == WheelOfFortuneEntity.PrizeType.DIAMONDS) {
                    iconBitmap = BitmapFactory.decodeResource(parent.getContext().getResources(), R.drawable.img_premium_diamond);
                } else if (prizeType == WheelOfFortuneEntity.PrizeType.ARMY) {
                    iconBitmap = BitmapUtils.getUnitBackground(parent.getContext(), data.getReward().describe().toLowerCase(), true);
                } else if (prizeType == WheelOfFortuneEntity.PrizeType.RESOURCES) {
                    int resId = IconMapper.getHistoryResourceIcon(data.getReward().toString().toLowerCase());
                    iconBitmap = BitmapFactory.decodeResource(parent.getContext().getResources(), resId);
                }
                int height = (int) sectorSize;
                // Keeps the aspect ratio at the target height: a 200x150 bitmap with sectorSize
                // 100 scales by 0.667 to 133x100.
                float scale = (float) height / iconBitmap.getHeight();
                iconBitmap = Bitmap.createScaledBitmap(iconBitmap, (int) (iconBitmap.getWidth() * scale), height, true);
                // Pivot at bottom centre, so the 0.65 scale and the flip rotation shrink the icon
                // towards its base.
                icon.setPivotX(iconBitmap.getWidth() / 2);
                icon.setPivotY(iconBitmap.getHeight());

                final String title = NumberUtils.formatCompact(data.getAmount());
                // A regenerated sector rotates 180 degrees and shrinks to zero over 250 ms after a
                // 90 ms delay. The end listeners then set the new bitmap and text, which the
                // non-animated branch sets directly.
                if (sectorSpun[itemId]) {
                    float targetScale = 0.0f;

                    icon.animate().rotationBy(180f).scaleX(targetScale).scaleY(targetScale)
                            .setDuration(250L).setStartDelay(90L)
                            .setListener(new ChestImageAnimationListener(this, icon, iconBitmap));
                    amount.animate().rotationBy(180f).scaleX(targetScale).scaleY(targetScale)
                            .setDuration(250L).setStartDelay(90L)
                            .setListener(new TextSwapAnimationListener(this, amount, title));

                    sectorSpun[itemId] = false;
                } else {
                    icon.setImageBitmap(iconBitmap);
                    icon.setScaleX(0.65f);
                    icon.setScaleY(0.65f);
                    amount.setText(title);
                }
            }
        }

        @Override
        public int getLayoutId(int itemViewType) {
            return R.layout.item_wheel_of_fortune;
        }
    }

    /**
     * Owns the two tabs, the shared inflater and the collapsed Y. initialized is true only between
     * initUi and the first updateViews that follows it.
     */
    public class WheelTabManager {
        public AchievementsPresenter fragment = AchievementsPresenter.this;
        /**
         * Y of the first tab container, recorded after layout; every unselected tab is slid back
         * to it.
         */
        public float initialY;
        public boolean initialized = false;
        public LayoutInflater inflater;
        public List<WheelTab> tabs;

        public WheelTabManager(Activity activity, List<WheelTab> tabs) {
            inflater = activity.getLayoutInflater();
            this.tabs = tabs;
        }

        /**
         * Flips a tab's arrow by 180 degrees over 700 ms with an anticipate-overshoot curve each
         * time a tab changes state.
         */
        public final void rotateArrow(View arrow) {
            arrow.animate().setDuration(700L)
                    .setInterpolator(new AnticipateOvershootInterpolator())
                    .rotationBy(180.0F);
        }

        /**
         * Selects one tab and collapses all others. Collapsed tabs that moved slide back to
         * initialY over 700 ms, while tabs already there just swap content for header. The
         * selected tab fades its header out and content in, then slides to its originalY if it
         * moved. With expand set, input is locked here and unlocked at once only when nothing
         * moves; otherwise unlocking is left to the animation end listeners.
         */
        public final void showTab(int chestIndex, final boolean expand, final Animator.AnimatorListener onExpanded,
                                  final Animator.AnimatorListener onCollapsed) {
            if (expand) {
                disableLayout();
            }
            boolean collapsing = false;
            WheelTab expandedTab = null;
            for (int i = 0; i < tabs.size(); i++) {
                WheelTab tab = tabs.get(i);
                boolean selected = i == chestIndex;
                if (!selected) {
                    tab.hide();
                    float currentY = tab.container.getY();
                    // Y is compared exactly, so a tab counts as collapsed only when it sits
                    // precisely at initialY.
                    if (currentY != initialY) {
                        ObjectAnimator move = ObjectAnimator.ofFloat(tab.container, View.Y, currentY, initialY).setDuration(700L);
                        move.setInterpolator(new AnticipateOvershootInterpolator(0.8f));
                        move.addUpdateListener(new TabSlideListener(tab));
                        // ChainedAnimatorListener is given the expand flag and the caller's
                        // onCollapsed listener for the end of this slide.
                        move.addListener(new ChainedAnimatorListener(this, onCollapsed, expand));
                        move.start();
                        rotateArrow(tab.arrowImage);
                        collapsing = true;
                    } else {
                        // animate collapsed view
                        View headerView = tab.headerView;
                        ViewUtils.animateAlpha(tab.contentView, 0f, 200, 0, null);
                        ViewUtils.animateAlpha(headerView, 1f, 200, 200, new VisibleOnStartListener(this, headerView));
                    }
                } else {
                    expandedTab = tab;
                }
            }
            if (expandedTab != null) {
                // animate collapsed view
                final View header = expandedTab.headerView;
                ViewUtils.animateAlpha(header, 0f, 200, 0, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        header.setVisibility(View.GONE);
                    }
                });
                final WheelTab tab = expandedTab;
                // animate expanded view
                ViewUtils.animateAlpha(expandedTab.contentView, 1f, 200, 200, null);
                // A tab already at its originalY is not animated, so show() is not called for it
                // here and its selected flag does not change.
                if (expandedTab.container.getY() != expandedTab.originalY) {
                    expandedTab.container.animate().setInterpolator(new AnticipateOvershootInterpolator(0.8f)).setDuration(700L)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    tab.show();
                                    if (expand) {
                                        enableLayout();
                                    }
                                    if (onExpanded != null) {
                                        onExpanded.onAnimationEnd(animation);
                                    }
                                }
                            }).y(expandedTab.originalY);
                    rotateArrow(expandedTab.arrowImage);
                } else if (expand && !collapsing) {
                    enableLayout();
                }
            }
        }

        /**
         * Swaps a collapsing tab from content to header at the first frame where the animated Y is
         * larger than the frame before, then removes itself so it acts once per animation.
         */
        public class TabSlideListener implements ValueAnimator.AnimatorUpdateListener {
            public float lastValue;
            public WheelTab tab;

            public TabSlideListener(WheelTab tab) {
                this.tab = tab;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // lastValue starts at 0, so the very first frame only records a value and never
                // triggers.
                if (lastValue != 0 && value > lastValue && tab != null && tab.container != null) {
                    // Brought to front so the tab moving back is drawn over its sibling during the
                    // rest of the slide.
                    tab.container.bringToFront();
                    final View header = tab.headerView;
                    // animate expanded content
                    ViewUtils.animateAlpha(tab.contentView, 0f, 200, 0, null);
                    // animate collapsed content
                    ViewUtils.animateAlpha(header, 1f, 200, 200, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            header.setVisibility(View.VISIBLE);
                        }
                    });
                    animation.removeUpdateListener(this);
                }
                lastValue = value;
            }
        }
    }

    /**
     * Tab that spends diamonds to regenerate the wheel's prizes and counts down to the next free
     * spin. It shows the generate cost and daily bonus percentage and hides the generate controls
     * when generating is not allowed.
     */
    public class GenerateNewTab extends WheelTab {
        public Button generateButton;
        public TextView costText;
        public TextView freeSpinTimeText;
        public TextView bonusText;
        public CountdownManager timerCountdown;
        public ImageView smallWheelImage;
        public ImageView firstDivider;

        @Override
        public void clearViews() {
            super.clearViews();
            generateButton = null;
            costText = null;
            freeSpinTimeText = null;
            bonusText = null;
            // The countdown is reset before it is dropped so it stops updating a text view that is
            // being released.
            if (timerCountdown != null) {
                timerCountdown.reset();
                timerCountdown = null;
            }
        }

        @Override
        public int getViewId() {
            return R.id.wheel_tab_generate_new;
        }

        @Override
        public int getLayoutId() {
            return R.layout.view_wheel_tab_generate_new;
        }

        @Override
        public int getTitleId() {
            return R.string.wheel_tab_generate_new;
        }

        @Override
        public void bindViews(ViewGroup container, WheelOfFortuneEntity model) {
            firstDivider = (ImageView) container.findViewById(R.id.first_vertical_divider);
            smallWheelImage = (ImageView) container.findViewById(R.id.wheel_small);
            generateButton = (Button) container.findViewById(R.id.btn_wheel_generate_new);
            generateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableLayout();
                    WheelOfFortuneEntity currentModel = AchievementsPresenter.this.model;
                    // Reads the screen's current model at click time rather than the one passed to
                    // bindViews, since the field is replaced as results arrive.
                    if (currentModel.getDiamondsLeft() >= currentModel.getGenerateCost()) {
                        for (int i = 0; i < wheelAdapter.sectorSpun.length; i++) {
                            wheelAdapter.sectorSpun[i] = true;
                        }
                        controller.getService().generateNewPrizes();
                    } else {
                        ButtonDialog.ButtonListener buyListener = new ButtonDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonId) {
                                if (buttonId == 111) {
                                    controller.loadBuyDiamonds();
                                }
                            }
                        };
                        Class<NotEnoughDiamondsDialog> notEnoughDiamondsDialogClass = NotEnoughDiamondsDialog.class;
                        Bundle notEnoughDiamondsParams = NotEnoughDiamondsDialog.newArguments((int) currentModel.getDiamondsLeft(), currentModel.getGenerateCost());
                        ButtonDialog notEnoughDiamondsDialog = AppUtils.createDialogFragmentWithListener(notEnoughDiamondsDialogClass, notEnoughDiamondsParams, buyListener);
                        ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
                            @Override
                            public void onDismissOrCancel(DialogInterface dialog) {
                                enableLayout();
                            }
                        };
                        notEnoughDiamondsDialog.dismissListeners.add(dismissListener);
                        notEnoughDiamondsDialog.show(getFragmentManager(), "not_enough_diamonds");
                    }
                }
            });

            costText = (TextView) container.findViewById(R.id.tv_wheel_generate_new_cost);

            freeSpinTimeText = (TextView) container.findViewById(R.id.tv_wheel_free_spin_time_left);
            timerCountdown = new CountdownManager(new CountdownManager.CountdownListener() {
                @Override
                public void onCountdownFinished(int type) {
                    // refresh model
                    controller.getService().load();
                }
            });
            bonusText = (TextView) container.findViewById(R.id.tv_daily_bonus);
        }

        @Override
        public void updateView(WheelOfFortuneEntity model) {
            generateButton.setEnabled(model.getCanGenerate());
            costText.setText(NumberUtils.formatObject(Integer.valueOf(AchievementsPresenter.this.model.getGenerateCost())));
            bonusText.setText(String.valueOf(AchievementsPresenter.this.model.getDailyBonus()) + "%");

            timerCountdown.removeEntry(214);
            timerCountdown.addEntry(new CountdownManager.Entry2(AchievementsPresenter.this.model.getTimeLeft() * 1000L, 214, freeSpinTimeText));
            if (!model.getCanGenerate()) {
                generateButton.setVisibility(View.GONE);
                costText.setVisibility(View.GONE);
                smallWheelImage.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tab showing spin-point progress against a row of chests, one per day step. The chest
     * reachable at the current level is drawn open and pulses every five seconds while the tab is
     * selected; tapping a chest opens its reward dialog.
     */
    public class SpinPointsTab extends WheelTab {
        public Handler handler;
        public Animator pulseAnimator;
        public ProgressBar progressBar;
        public LinearLayout chestsContainer;
        public LinearLayout stepsContainer;
        public TextView progressText;
        /**
         * Pixel gaps keeping the progress label just left of the bar's fill end and no closer than
         * textMinMarginLeft to the bar's left edge.
         */
        public int textMarginRight;
        public int textMinMarginLeft;
        /**
         * Measured once after the first layout; until then it is 0 and the label goes to the
         * minimum left margin.
         */
        public int progressWidth;
        /**
         * Keeps pulsing only while pulseAnimator is non-null: each run starts the shake and
         * reposts itself five seconds later.
         */
        public Runnable pulseRunnable = new Runnable() {
            @Override
            public void run() {
                if (pulseAnimator != null) {
                    pulseAnimator.start();
                    handler.postDelayed(pulseRunnable, 5000L);
                }
            }
        };

        @Override
        public void clearViews() {
            super.clearViews();
            if (handler != null && pulseRunnable != null) {
                handler.removeCallbacks(pulseRunnable);
            }
            progressBar = null;
            chestsContainer = null;
            stepsContainer = null;
            progressText = null;
        }

        @Override
        public int getViewId() {
            return R.id.wheel_tab_spin_points;
        }

        @Override
        public int getLayoutId() {
            return R.layout.view_wheel_tab_spin_points;
        }

        @Override
        public int getTitleId() {
            return R.string.wheel_tab_spin_points;
        }

        @Override
        public void bindViews(ViewGroup container, final WheelOfFortuneEntity model) {
            Resources resources = getActivity().getResources();
            textMinMarginLeft = resources.getDimensionPixelOffset(R.dimen.wheel_progress_text_min_margin_left);
            textMarginRight = resources.getDimensionPixelOffset(R.dimen.wheel_progress_text_margin_right);
            // get progress width
            progressBar = (ProgressBar) container.findViewById(R.id.wheel_chests_progress);
            final ViewTreeObserverHelper helper = new ViewTreeObserverHelper(progressBar.getViewTreeObserver());
            helper.observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (progressBar != null) {
                        progressWidth = progressBar.getWidth();
                    }
                    if (helper.isAlive()) {
                        helper.observer.removeOnGlobalLayoutListener(this);
                    }
                }
            });
            stepsContainer = (LinearLayout) container.findViewById(R.id.wheel_steps_container);
            chestsContainer = (LinearLayout) container.findViewById(R.id.wheel_chests_container);

            progressText = (TextView) container.findViewById(R.id.wheel_progress_tv);

            handler = new Handler(Looper.getMainLooper());
            pulseAnimator = null;
        }

        @Override
        public void updateView(WheelOfFortuneEntity model) {
            if (getActivity() == null) {
                return;
            }
            pulseAnimator = null;

            final WheelOfFortuneEntity.Chest[] chests = model.getChests();
            // Full bar is points per day times chest count: 10 points per day and 5 chests give
            // 50.
            final int maxPoints = model.getSpinPointsPerDay() * chests.length;
            final int points = model.getSpinPoints();

            // animate progress change
            final ViewTreeObserverHelper progressHelper = new ViewTreeObserverHelper(progressBar.getViewTreeObserver());
            progressHelper.observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (progressBar != null) {
                        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", points);
                        animator.setDuration(PROGRESS_ANIMATION_DURATION);
                        animator.start();
                    }
                    if (progressHelper.isAlive()) {
                        progressHelper.observer.removeOnGlobalLayoutListener(this);
                    } else if (progressBar != null) {
                        ViewTreeObserver viewTreeObserver = progressBar.getViewTreeObserver();
                        Objects.requireNonNull(viewTreeObserver, "A not null instance of ViewTreeObserver required");
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            });
            // The max is set right away; the progress value is animated only in the layout
            // callback, after the max is in place.
            progressBar.setMax(maxPoints);

            // animate progress text change
            final ViewTreeObserverHelper textHelper = new ViewTreeObserverHelper(progressText.getViewTreeObserver());
            textHelper.observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (progressText != null) {
                        // Label position is the fill end minus the label width and right margin,
                        // clamped to the left minimum. With width 600, 25 of 50 points, label 60
                        // and margin 8: 300 - 68 = 232.
                        int progressPosition = progressWidth * points / maxPoints;
                        float offset = progressPosition - (progressText.getWidth() + textMarginRight);
                        float target = offset < textMinMarginLeft ? textMinMarginLeft : offset;
                        progressText.animate().x(target).setStartDelay(100L).setDuration(PROGRESS_ANIMATION_DURATION).setInterpolator(new OvershootInterpolator(1.2f));
                    }
                    if (textHelper.isAlive()) {
                        textHelper.observer.removeOnGlobalLayoutListener(this);
                    } else if (progressText != null) {
                        ViewTreeObserver viewTreeObserver = progressText.getViewTreeObserver();
                        Objects.requireNonNull(viewTreeObserver, "A not null instance of ViewTreeObserver required");
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            });
            progressText.setText(String.valueOf(points));

            // skip recreating the views, just update them
            boolean shouldInit = chestsContainer.getChildCount() == 0;
            if (!shouldInit && chests.length != chestsContainer.getChildCount()) {
                chestsContainer.removeAllViews();
                stepsContainer.removeAllViews();
                shouldInit = true;
            }

            TextView nextTextView;
            ImageView nextChestView;
            // add chests
            double currentLevel = model.getSpinPoints() / model.getSpinPointsPerDay() - 1;
            // The loop starts at -1 to add one extra step label for 0 points and an invisible
            // placeholder chest, which keeps labels and chests aligned in equal-weight columns.
            for (int i = -1; i < chests.length; i++) {
                if (shouldInit) {
                    nextTextView = new TextView(getActivity());
                    stepsContainer.addView(nextTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                    nextTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                    nextTextView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                    nextTextView.setTextColor(Color.WHITE);
                } else {
                    nextTextView = (TextView) stepsContainer.getChildAt(i + 1);
                }
                // Labels count up by points per day: 0, 10, 20 and so on for 10 per day.
                nextTextView.setText(String.valueOf((i + 1) * model.getSpinPointsPerDay()));
                if (i == -1) {
                    if (shouldInit) {
                        // add a hidden chest for graphic alignment
                        nextChestView = createChestView();
                        final int currentImageRes = R.drawable.close_common;
                        bindChestImage(nextChestView, currentImageRes, false, null, i + 1);
                        nextChestView.setVisibility(View.INVISIBLE);
                    }
                    continue;
                }
                WheelOfFortuneEntity.Chest chest = chests[i];
                if (shouldInit) {
                    nextChestView = createChestView();
                } else {
                    nextChestView = (ImageView) chestsContainer.getChildAt(i);
                }

                final int nextImageRes;
                final boolean claimable;
                if (i == currentLevel) {
                    nextImageRes = IconMapper.getRarityOpenIcon(chest.getCategoryId());
                    pulseAnimator = AnimationsUtil.createShakeAndScaleAnimator(nextChestView, false, 1.15f, 0);
                    claimable = true;
                } else {
                    nextImageRes = IconMapper.getRarityCloseIcon(chest.getCategoryId());
                    claimable = false;
                }
                bindChestImage(nextChestView, nextImageRes, claimable, chest, i + 1);
            }
            // Any earlier pulse is cancelled; a new one is scheduled 2.5 s out only when this tab
            // is selected and a chest is claimable.
            handler.removeCallbacks(pulseRunnable);
            // Only pulse if it's in view and there's something to pulse
            if (selected && pulseAnimator != null) {
                handler.postDelayed(pulseRunnable, 2500L);
            }
        }

        @Override
        public void show() {
            super.show();
            handler.removeCallbacks(pulseRunnable);
            if (pulseAnimator != null) {
                handler.postDelayed(pulseRunnable, 2500L);
            }
        }

        @Override
        public void hide() {
            // Marks the tab unselected and stops further pulses; an animation already running is
            // left to finish.
            super.hide();
            handler.removeCallbacks(pulseRunnable);
        }

        /**
         * Appends an equal-weight chest column to the chest row and returns it unbound.
         */
        public final ImageView createChestView() {
            ImageView nextChestView;
            nextChestView = new ImageView(getActivity());
            LinearLayout.LayoutParams nextChestParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            chestsContainer.addView(nextChestView, nextChestParams);
            return nextChestView;
        }

        /**
         * Sets a chest's image and tap handler. The view's tag stores the drawable id, so the
         * bitmap is decoded and scaled to 45% only when the id changes; a 200x180 asset becomes
         * 90x81. Chests with a model entry open a single tagged reward dialog that locks input
         * until dismissed, and the placeholder gets no listener.
         */
        public final void bindChestImage(final ImageView nextChestView, final int imageRes, final boolean claimable, final WheelOfFortuneEntity.Chest chest, final int position) {
            int currentImageRes = nextChestView.getTag() == null ? 0 : (Integer) nextChestView.getTag();
            // only create a new bitmap when the image resource changed
            if (currentImageRes != imageRes) {
                Resources resources = getResources();
                Bitmap startIcon = BitmapFactory.decodeResource(resources, imageRes);
                float assetScaleRatio = 0.45f;
                int imageWidth = (int) (startIcon.getWidth() * assetScaleRatio);
                int imageHeight = (int) (startIcon.getHeight() * assetScaleRatio);
                startIcon = Bitmap.createScaledBitmap(startIcon, imageWidth, imageHeight, true);
                nextChestView.setImageBitmap(startIcon);
                nextChestView.setTag(Integer.valueOf(imageRes));
            }
            if (chest != null) {
                nextChestView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fm = AchievementsPresenter.this.getFragmentManager();
                        if (AchievementsPresenter.this.getActivity() != null && fm.findFragmentByTag("dialog_chest") == null) {
                            AchievementsPresenter.this.disableLayout();
                            // reactive layout on dismiss
                            Bundle params = new Bundle();
                            params.putInt("layout_r_id_scrollable", R.layout.dialog_wheel_chest);
                            params.putInt("title_txt_id", R.string.quests_reward);
                            params.putInt("positive_bnt_txt_id", R.string.inventory_claim_chest);
                            params.putInt("negative_btn_txt_id", R.string.close);
                            ChestDialogListener listener = new ChestDialogListener(SpinPointsTab.this, chest, imageRes, claimable, position);
                            AppUtils.putDialogDefaults(6, params);
                            ButtonDialog chestDialog = AppUtils.createDialog(params, listener);
                            DialogDismissHandler dismissListener = new DialogDismissHandler(SpinPointsTab.this);
                            chestDialog.dismissListeners.add(dismissListener);
                            chestDialog.show(fm, "dialog_chest");
                        }
                    }
                });
            }
        }

        private static final long PROGRESS_ANIMATION_DURATION = 500;
    }

    /**
     * Base for the two wheel tabs. Subclasses name their container, layout and title and bind and
     * refresh their own views, while this class holds the shared header, arrow, content and
     * position fields that WheelTabManager animates.
     */
    public abstract class WheelTab {
        public AchievementsPresenter fragment = AchievementsPresenter.this;
        public ViewGroup container;
        public boolean selected;
        /**
         * Y that showTab slides a selected tab to when it has moved away from it.
         */
        public float originalY;
        public TextView titleText;
        public ImageView arrowImage;
        public View contentView;
        public View headerView;

        public abstract int getViewId();

        public abstract int getLayoutId();

        public abstract int getTitleId();

        public abstract void bindViews(ViewGroup container, WheelOfFortuneEntity model);

        public abstract void updateView(WheelOfFortuneEntity model);

        /**
         * Drops view references so a destroyed view tree is not retained by tabs that outlive it.
         */
        public void clearViews() {
            container = null;
            titleText = null;
            arrowImage = null;
            contentView = null;
            headerView = null;
        }

        /**
         * selected is what SpinPointsTab checks before scheduling its pulse.
         */
        public void show() {
            selected = true;
        }

        public void hide() {
            selected = false;
        }
    }

    /**
     * Host object registered with LifecycleDispatcher on behalf of this screen.
     */
    public static class WheelActivityCallbacks extends FragmentHost.FragmentHostBase {
        private WheelActivityCallbacks(AchievementsPresenter returnView) {
            new WeakReference<AchievementsPresenter>(returnView);
        }
    }
}
