/*
 * Base fragment for the game's screens. It wraps each subclass layout in a shared frame of root,
 * header, footer, title bar, background and preloader, and a ViewStrategy chosen in onCreate
 * decides which frame layout is used and how the child layout is shown. onCreate builds the
 * screen's controller. onCreateView builds the frame and registers a one-shot layout listener that
 * runs initUi, then the optional zoom animation. Models arrive through updateModel, and while the
 * zoom runs, updates and pending messages are parked in flags and replayed from onAnimationEnd.
 * Server messages and errors on a BaseEntity are routed by type to toasts and dialogs whose
 * dismissal re-enables input, and logout or crash recovery goes through returnToLogin.
 */
package app.ui.list;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.analytics.AppsFlyerTracker;
import app.animation.flash.AppUtils;
import app.animation.flash.FlaPlayer;
import app.auth.util.SessionUtils;
import app.receivers.LocaleContextWrapper;
import app.activity.compat.SafeFragmentManager;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.LevelUpDialog;
import app.ui.dialog.LoadingDialog;
import tutorial.RewardTutorialDialog;
import app.wellevia.LockStateListener;
import app.tutorial.QuestArrows;
import app.obb.ConfirmDownloadDialog;
import app.obb.DownloadTask;
import app.obb.ObbConfig;
import l.a.a.a.store.AppStoreLauncher;
import l.a.a.a.store.StoreListener;
import app.tutorial2.TutorialManager;
import app.tutorial.ui.BaseTutorialStepHandler;
import app.tutorial.ui.TutorialUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.TutorialResultCallback;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.controller.login.LoginRetryCallback;
import app.barracks.disband.BarracksTrainingsFragment;
import app.meldenor.profile3.ProfileTabFragment;
import app.login.ui.EndRealmFragment;
import app.login.ui.ForkedRealmOverFragment;
import app.login.ui.RealmOverFragment;
import app.login.ui.ForgotPasswordFragment;
import app.login.ui.JoyGameLoginView;
import app.login.ui.LoginLanguagePresenter;
import app.login.ui.LoginFragment;
import app.login.registration.MergedRegistrationFragment;
import app.login.registration.PasswordRegistrationFragment;
import app.login.registration.RegistrationEmailFragment;
import app.login.registration.RegistrationFragment;
import ui.login.splash.BaseLoginSplash;
import app.village.vacation.VacationModeFragment;
import app.village.vacation.VacationModeView;
import app.village.vacation.VacationTabletView;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.map.search.MapSearchDetailsFragment;
import app.nomads.ranking.NomadsLockDialog;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.premium.diamonds.PremiumBuyDiamondsFragment;
import app.premium.diamonds.PremiumBuyDiamondsCompactFragment;
import app.ui.tabs.ConfigurableViewStrategy;
import app.ui.tabs.RootViewStrategy;
import app.ui.tabs.SwipeTabController;
import app.ui.tabs.ViewStrategy;
import tabs.TabContent;
import tabs.TabHostFragment;
import app.village.ui.VillageFragment;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import net.jodah.typetools.TypeResolver;
import app.ui.helpers.ViewHolders;
import ui.animation.RecycleAwareDrawable;
import ui.map.scroll.AndroidBug5497Workaround;
import app.widget.keyboard.WorkaroundLayoutListener;
import app.ui.observer.ViewTreeObserverHelper;
import app.ui.toast.ToastUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.SoundFxComponent;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.custom.view.group.IORelativeLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.levels.LevelData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.AsyncServiceInvocationHandler;
import org.pelrirel.android.v6.mvc.service.tutotial.TutorialService;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexArmiesView;

/**
 * E is the model type that updateModel accepts and onDataLoaded receives, resolved at construction
 * into modelClass. C is the controller type, instantiated in onCreate from the concrete subclass.
 * The class is itself the listener for swipe paging, reward dialog dismissal, locale changes,
 * keyboard show and hide, and its own zoom animator, so those events are handled by the methods
 * further down.
 */
public abstract class AbstractView<E extends Serializable, C extends ViewController>
        extends Fragment
        implements ListContract<E, C>, SwipeTabController.SwipeListener, RewardTutorialDialog.RewardDismissListener,
        PelriRelV6App.LocaleListener, IORelativeLayout.KeyboardListener, Animator.AnimatorListener {

    /**
     * Static and volatile, so a single value is shared by every view instance, and a write made on
     * one thread is visible to reads on any other.
     */
    public static volatile String lastViewName;
    public View viewBackground;
    public TextView settlementInfo;
    public TextView viewTitle;
    public ImageView preloader;
    public ColonTextView reducedArmyUpkeepMsg;
    public DrawableSizeTextView reducedArmyUpkeepTimer;
    public DiamondDiscountBanner diamondDiscountBannerTop;
    public ViewGroup viewHeadersContainer;
    public ImageButton titleBarButton;
    public ImageButton titleDiamondButton;
    public FrameLayout baseViewHeader;
    public ViewGroup baseViewFooter;
    public IORelativeLayout viewRoot;
    public ViewGroup viewContainer;
    /**
     * Set to true in onViewVisible and to false in pauseView. onKeyboardHidden returns at once
     * while this is false.
     */
    public boolean isVisible;
    public ListContract.RestoreListener onViewClosedListener;
    public RelativeLayout titleBar;
    private View titleBarBackground;
    public View viewAndFooterBackgroundContainer;
    public View viewTopBarDefault;
    /**
     * Created in onCreate from the concrete view class, then cast to BaseController in several
     * places, so every controller used here must extend BaseController.
     */
    public C controller;
    /**
     * Holds the last entity that updateModel accepted. It keeps the previous value while a
     * tutorial advice is present, and it is the value replayed after the zoom animation and read
     * by showPendingMessages.
     */
    public E model;
    /**
     * readArguments merges into it, setViewParams replaces it, and the swipe handlers pass it to
     * controller restoreState and saveState. When it is null, they create an empty bundle first.
     */
    public Bundle params;
    /**
     * A value of 0 means no header is inflated. setupFooter treats both 0 and -1 as no footer for
     * the next field.
     */
    public int baseHeaderLayout;
    public int baseFooterLayout;
    public Map<String, Map<String, String>> supportedViews;
    public ListContract.Listener onViewCreatedListener;
    public ListContract.Marker onLoaderListener;
    /**
     * Chosen once in onCreate. It supplies the frame layout resource, inflates the child layout
     * and applies its visibility, so every reveal of childLayout goes through it.
     */
    public ViewStrategy state;
    public View childLayout;
    public FrameLayout tabBarContainer;
    /**
     * Guards the error code and no-connection dialogs so that only one of them is up at a time.
     * Their dismiss paths, onViewVisible and showReconnectDialog clear it.
     */
    public boolean isErrorMessageShown;
    /**
     * Set by showPendingMessages while the zoom animation runs. onAnimationEnd clears it and calls
     * showPendingMessages again.
     */
    private boolean isMessageAndErrorsRequested;
    /**
     * True from onViewCreated, when a zoom is planned, or from onAnimationStart, until
     * onAnimationEnd. While it is true, updateModel and showPendingMessages defer their work and
     * dismissView does nothing.
     */
    public boolean isAnimating;
    /**
     * Set by updateModel during the zoom animation. onAnimationEnd turns it into a posted
     * onDataLoaded call.
     */
    public boolean isUpadateUIRequested;
    /**
     * When true, the root starts INVISIBLE and playZoomAnimation scales it from 0 to 1.
     * restartView clears it so that a rebuilt view appears without zooming.
     */
    public boolean hasZoomAnimation;
    public AndroidBug5497Workaround androidBug5497Workaround;
    public boolean loading;
    public QuestArrows navHelper;
    /**
     * handleTutorial recomputes this for each entity, and it is true only for version 2 tutorial
     * data. isInTutorialOne on the next line is only ever set to true in this class.
     */
    public boolean isInTutorial;
    public boolean isInTutorialOne;
    public LockStateListener welleViaManager;
    /**
     * updateModel drops every model until initUiOnce has set this, so models that arrive before
     * the first layout pass are not applied.
     */
    public boolean isInitUIInvoked;
    public ZendaZoEntity.ViewConfig viewConfig;
    /**
     * Weak references, so registering here does not keep a listener alive. Each live listener is
     * called once, after initUi, from the one-shot layout listener, and entries whose referent has
     * been collected are skipped. The set itself is never pruned here.
     */
    public Set<WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> globalLayoutListeners = new HashSet();
    /**
     * Null when TypeResolver cannot resolve E. In that case updateModel skips its type check,
     * cancelRequests skips the cancel registration and toString returns an empty result.
     */
    public final Class<E> modelClass;
    private ViewGroup tabletFrame;
    private SoundFxComponent soundFxComponent;
    /**
     * Created lazily by getAnimations and keyed by resource id. onCreateView checks the key
     * R.raw.title_glow so that the title glow is added only once.
     */
    private SparseArray<FlaPlayer> animations;
    /**
     * Reset to true in every onCreateView, so a rebuilt view hierarchy runs initUi again.
     * initUiOnce clears it once initialisation has finished.
     */
    private boolean needUIInit = true;
    /**
     * Posted by onAnimationEnd when a model update arrived during the zoom. It delivers the
     * deferred onDataLoaded, and any exception goes to handleException.
     */
    private Runnable postAnimationUpdateRunnable = new Runnable() {

        @Override
        public void run() {
            // The runnable is posted to the view's queue, so it can run after the fragment has
            // detached. In that case it does nothing.
            if (getActivity() != null) {
                try {
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof MainGameActivity) {
                        ((MainGameActivity) activity).animateOverlay(true);
                    }
                    // Replays the model field, not the entity that updateModel received during the
                    // animation. Any exception is routed to handleException.
                    onDataLoaded(model);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    };
    /**
     * Posted by onAnimationEnd when no model update is pending. It restores the activity overlay
     * and reveals the child layout that inflateChildLayout left hidden.
     */
    private Runnable postAnimationRunnable = new Runnable() {

        @Override
        public void run() {
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof MainGameActivity) {
                    ((MainGameActivity) activity).animateOverlay(true);
                }
                if (childLayout != null) {
                    state.applyVisibility(childLayout, View.VISIBLE);
                }
            }
        }
    };
    /**
     * Assigned in onAttach from the BaseActivity. Most dialogs in this class are shown through it.
     * The not-enough-diamonds, redirect and login error dialogs use getFragmentManager instead.
     */
    private SafeFragmentManager mCallbackSafeFragmentManager;
    private AnimationDrawable preloadAnimation;
    /**
     * Set by onRewardDismissed just before the controller claims a reward. tutorialCallback reads
     * it to decide between closing the view and refreshing it.
     */
    private boolean waitingForTutorialRewardResult;
    /**
     * Built lazily by showNoConnectionDialog and then reused, so isVisible on this single instance
     * tells whether the no-connection notice is currently on screen.
     */
    private ButtonDialog noInternetConnectionDialog;
    /**
     * Passed as both the result and the failure callback of the tutorial service, in onCreate and
     * again in restartView. After a reward claim it closes the view and clears the waiting flag.
     * Otherwise, on a result, it re-enables input and shows any pending level dialog.
     */
    private final ViewController.Callback tutorialCallback = new ViewController.Callback() {

        @Override
        public <TE extends Serializable> void onResult(ScreenRequest<TE> request) {
            if (isWaitingForTutorialReward(AbstractView.this)) {
                closeCurrentView();
                setWaitingForTutorialReward(AbstractView.this, false);
            } else {
                // A null argument makes applyParams skip the merge and the restart check, so this
                // call only re-enables input and detaches the loader.
                applyParams(null);
                showLevelDialog();
            }
        }

        @Override
        public void onStartCall() {
        }

        @Override
        public void onFinishCall() {
        }

        @Override
        public void onCallbackEvent(String eventId, Bundle params) {
        }

        @Override
        public void onFailure() {
            if (isWaitingForTutorialReward(AbstractView.this)) {
                closeCurrentView();
                setWaitingForTutorialReward(AbstractView.this, false);
            }
        }
    };

    /**
     * Resolves the concrete E from the runtime subclass. For example, a subclass declared as
     * AbstractView<VillageEntity, SomeController> gets modelClass VillageEntity. A subclass that
     * leaves E unbound resolves to TypeResolver.Unknown, and modelClass becomes null.
     */
    @SuppressWarnings("unchecked")
    public AbstractView() {
        super();
        Class<AbstractView> container = AbstractView.class;
        // Index 0 is E, the first type parameter of AbstractView. C, at index 1, is not used here.
        Class[] typearguments = TypeResolver.resolveRawArguments(container, getClass());
        if (!TypeResolver.Unknown.class.equals(typearguments[0])) {
            modelClass = (Class<E>) typearguments[0];
        } else {
            modelClass = null;
        }
    }

    /**
     * Static and given the view explicitly, so anonymous callbacks can read the private flag of a
     * specific instance.
     */
    public static boolean isWaitingForTutorialReward(AbstractView view) {
        return view.waitingForTutorialRewardResult;
    }

    /**
     * Returns the value it has just assigned, which lets the call be used inside an expression.
     */
    public static boolean setWaitingForTutorialReward(AbstractView view, boolean value) {
        return view.waitingForTutorialRewardResult = value;
    }

    /**
     * Called by initUiOnce from the first global layout pass after each onCreateView, with the
     * frame root. At that point every frame field bound in onCreateView is already set.
     */
    public abstract void initUi(View rootView);

    /**
     * Called from onDataLoaded only after the message checks have passed, so it is not reached for
     * entities that carry an error or a type 6 or type 8 message.
     */
    public abstract void refreshContent();

    public abstract String getTitle();

    /**
     * The strategy inflates this resource into viewContainer, or, when the strategy has no frame
     * layout, uses it as the whole fragment root.
     */
    public abstract int getLayoutId();

    /**
     * Also feeds isSettlementVisible and the choice of SwipeTabController in onCreate. A view that
     * returns false never gets swipe paging or the settlement label.
     */
    public abstract boolean canGoBack();

    /**
     * When a subclass returns a listener, initUiOnce binds it to the root view and each
     * onDataLoaded passes it the app's locked features.
     */
    public LockStateListener createWelleViaManager() {
        return null;
    }

    /**
     * Only the JoyGameLoginView class answers true, and onCreate gives it a RootViewStrategy
     * instead of a tabbed or configurable frame.
     */
    public boolean usesStandardLayout() {
        return this instanceof JoyGameLoginView;
    }

    @Override
    public void setViewClosedListener(ListContract.RestoreListener listener) {
        onViewClosedListener = listener;
    }

    /**
     * For entity types 1, 2 and 3, it asks whether more than one city exists. For any other type,
     * it asks whether more than one entity exists. For example, a view that can go back, with
     * current type 2 and two cities, gets true. A view that cannot go back always gets false.
     */
    public boolean isSettlementVisible() {
        if (canGoBack()) {
            int settlementType = PelriRelV6App.currentEntityType;
            if (settlementType != 2 && settlementType != 1 && settlementType != 3) {
                return PelriRelV6App.hasMultipleEntities();
            }
            return PelriRelV6App.hasMultipleCities();
        }
        return false;
    }

    public boolean shouldShowBackground() {
        return true;
    }

    /**
     * R.id.view_root must be an IORelativeLayout, because the cast is not checked. Registering
     * this fragment as the keyboard listener is what drives onKeyboardShown and onKeyboardHidden.
     */
    @TargetApi(11)
    public void setupRootView(ViewGroup root) {
        viewRoot = (IORelativeLayout) root.findViewById(R.id.view_root);
        viewRoot.setOnKeyboardChanged(this);
        enableRootView();
        enableLayout();
    }

    /**
     * The title view must be an AutoResizeTextView. Its size is reset to 16sp before the new text
     * is set, so an earlier shrink does not carry over to the new title.
     */
    public void setTitleText(String title) {
        ((AutoResizeTextView) viewTitle).setTextSizeInSp(16);
        viewTitle.setText(title);
    }

    /**
     * Only hides the soft keyboard through DispatcherActivity. No navigation happens here, and
     * nothing happens once the fragment is detached.
     */
    public void returnToDispatcher() {
        if (getActivity() != null) {
            DispatcherActivity.hideKeyboard(getActivity());
        }
    }

    /**
     * Every lookup here may return null, depending on which frame layout the strategy chose, so
     * the other methods null-check these fields. viewContainer must be bound before
     * inflateChildLayout, which uses it as the parent.
     */
    public void bindHeaderViews(ViewGroup root) {
        viewHeadersContainer = (ViewGroup) root.findViewById(R.id.view_header);

        viewAndFooterBackgroundContainer = root.findViewById(R.id.view_and_footer_background_container);
        if (viewAndFooterBackgroundContainer != null) {
            if (shouldShowBackground()) {
                // The recycle listener holds the view and the fragment only weakly, so a cached
                // drawable that outlives the screen does not keep either of them alive.
                final WeakReference<View> viewRef = new WeakReference(viewAndFooterBackgroundContainer);
                final WeakReference<AbstractView> fragmentRef = new WeakReference(this);
                Bitmap bitmap = BitmapUtils.loadCachedRawBitmap(getResources(), R.drawable.img_bgr_frame, false, 0, 0);
                RecycleAwareDrawable drawable = new RecycleAwareDrawable(bitmap);
                // Reload the frame bitmap whenever the previous one has been recycled.
                drawable.setListener(new RecycleAwareDrawable.RecycleListener() {

                    @Override
                    public void onRecycled() {
                        try {
                            AbstractView fragment = fragmentRef.get();
                            View view = viewRef.get();
                            // The frame bitmap is reloaded only while the fragment is still
                            // attached. Once detached, the recycled background is simply not
                            // replaced.
                            if (view != null && fragment != null && fragment.isAdded() && fragment.getResources() != null) {
                                Bitmap bitmap = BitmapUtils.loadCachedRawBitmap(fragment.getResources(), R.drawable.img_bgr_frame, false, 0, 0);
                                RecycleAwareDrawable newDrawable = new RecycleAwareDrawable(bitmap);
                                // The new drawable reuses this same listener, so every later
                                // recycle triggers another reload, not just the first one.
                                newDrawable.setListener(this);
                                view.setBackground(newDrawable);
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
                viewAndFooterBackgroundContainer.setBackground(drawable);
            }
        }

        viewTopBarDefault = root.findViewById(R.id.top_bar_default);
        reducedArmyUpkeepMsg = root.findViewById(R.id.reduced_army_upkeep_message);
        reducedArmyUpkeepTimer = root.findViewById(R.id.reduced_army_timer);
        diamondDiscountBannerTop = root.findViewById(R.id.diamond_discount_banner_top);
        titleBar = (RelativeLayout) root.findViewById(R.id.view_title_bar);
        titleBarBackground = root.findViewById(R.id.view_title_bar_background);
        tabBarContainer = (FrameLayout) root.findViewById(R.id.tab_bar);
        viewContainer = (ViewGroup) root.findViewById(R.id.view_container);
        tabletFrame = (ViewGroup) root.findViewById(R.id.view_tablet_frame);
    }

    public void setupHeader(LayoutInflater layoutInflater, ViewGroup root) {
        baseViewHeader = (FrameLayout) root.findViewById(R.id.header);
        if (baseHeaderLayout != 0) {
            layoutInflater.inflate(baseHeaderLayout, baseViewHeader);
            showBaseHeader();
        }
    }

    public void setupFooter(LayoutInflater layoutInflater, ViewGroup root) {
        baseViewFooter = (ViewGroup) root.findViewById(R.id.footer);
        // Both 0 and -1 mean the screen has no footer. In that case the footer container keeps
        // whatever visibility the layout gave it.
        if (baseFooterLayout != 0 && baseFooterLayout != -1) {
            layoutInflater.inflate(baseFooterLayout, baseViewFooter);
            showFooter();
        }
    }

    /**
     * A footer container that was never found counts as hidden, so updateFooterVisibility leaves
     * it alone.
     */
    public boolean isFooterHidden() {
        if (baseViewFooter == null) {
            return true;
        }
        return baseViewFooter.getVisibility() == View.GONE;
    }

    public void enableLayout() {
        if (viewRoot != null) {
            viewRoot.setLayoutEnabled(true);
        }
    }

    /**
     * Reports only whether there is an active, connected network. It says nothing about whether
     * the game server can be reached.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * The popup is centred horizontally over the tab and lifted above it. With a tab 200 px wide
     * and 50 px tall and a tooltip 80 by 30 px, the x offset is 100 - 40 = 60 and the y offset is
     * -50 - 30 = -80 from the tab's bottom edge, so the tooltip ends at the tab's top edge.
     */
    public void showTooltip(String text, View toolbarTab) {
        Context context = toolbarTab.getContext();
        if (context != null) {
            TextView toolbarTabTooltipView = new TextView(getActivity());
            toolbarTabTooltipView.setText(text);
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp5);
            toolbarTabTooltipView.setPadding(padding, padding, padding, padding);
            toolbarTabTooltipView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int width = toolbarTabTooltipView.getMeasuredWidth();
            int height = toolbarTabTooltipView.getMeasuredHeight();
            PopupWindow pw = new PopupWindow(
                    toolbarTabTooltipView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.toast_shape);
            pw.setBackgroundDrawable(drawable);
            // With a background drawable set and outside touches enabled, a tap anywhere outside
            // the popup dismisses it. Nothing else in this class dismisses it.
            pw.setOutsideTouchable(true);
            pw.showAsDropDown(toolbarTab, toolbarTab.getWidth() / 2 - width / 2, -toolbarTab.getHeight() - height);
        }
    }

    public void hideKeyboard(View view) {
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The dialog carries only a positive button. Its dismissal re-enables the layout but not the
     * root view. Type 8 messages open it as non-cancelable.
     */
    public void showUpgradeDialog(String message, boolean cancellable) {
        String upgradeDialogTitle = getStringRes(R.string.upgrade_necessary);
        Bundle b = new Bundle();
        b.putInt("positive_bnt_txt_id", R.string.upgrade);
        b.putBoolean("positive_bnt", true);
        b.putString("title_txt", upgradeDialogTitle);
        b.putString("msg_txt", message);
        ButtonDialog d = AppUtils.createDialogFragmentWithListener(ButtonDialog.class, b, new ButtonDialog.ButtonListener() {

            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
                // Only button id 111 opens the store, through the build's payment handler cast to
                // AppStoreLauncher. Any other id does nothing here.
                if (buttonId == 111) {
                    StoreListener paymentHandler = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentHandler();
                    FragmentActivity activity = getActivity();
                    ((AppStoreLauncher) paymentHandler).openStore(activity);
                }
            }
        });
        d.setCancelable(cancellable);
        d.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableLayout();
            }
        });
        d.show(mCallbackSafeFragmentManager, "UpgradeDialog");
    }

    /**
     * Inside MainGameActivity, and for screens other than the village and the global map, the
     * activity view is reset and, after 500 ms, the libGDX renderer is switched back to continuous
     * rendering with one frame requested. In every other case, or when the reset throws, the app
     * returns to login marked as a crash.
     */
    public final void handleException(Exception e) {
        Log.e("AbstractView", "An unexpected error occurred", e);
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainGameActivity && !(this instanceof VillageFragment) && !(this instanceof GlobalMapFragment)) {
            try {
                ((MainGameActivity) activity).resetView(null);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Graphics graphics = Gdx.graphics;
                        if (graphics != null) {
                            ((AndroidGraphics) graphics).setContinuousRendering(true);
                            ((AndroidGraphics) Gdx.graphics).requestRendering();
                        }
                    }
                }, 500);
            } catch (Exception ex) {
                e.printStackTrace();
                returnToLogin(true);
            }
        } else {
            returnToLogin(true);
        }
    }

    /**
     * When appCrashed is false, stored login preferences are cleared first. When it is true, only
     * the splash animation flag is reset. The controller then logs out, and its result either
     * reapplies the current intent extras on the login screen itself, or resets the app state and
     * relaunches LoginActivity.
     */
    public void returnToLogin(final boolean appCrashed) {
        if (!appCrashed) {
            resetLoginPreferences();
        } else {
            BaseLoginSplash.animating = false;
        }
        ((BaseController) controller).logout(true, new HoldingsController.HoldingListener() {

            @Override
            public <E extends Serializable, C extends ViewController> void onResult(Object content, Bundle resultState) {
                Activity activity = getActivity();
                Intent currentIntent = null;
                if (activity != null) {
                    currentIntent = activity.getIntent();
                }
                Bundle params = null;
                if (currentIntent != null) {
                    params = currentIntent.getExtras();
                }
                if (params == null) {
                    params = new Bundle();
                }

                // The base URL is restored before either branch runs, so the login screen talks to
                // the default server again.
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;

                // An exact class match, so subclasses of LoginFragment take the relaunch branch.
                if (LoginFragment.class.equals(AbstractView.this.getClass())) {
                    applyParams(params);
                } else {
                    PelriRelV6App.resetState();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
                    // Uses the language saved by the user when present. Otherwise it uses the
                    // device language as normalized by LocaleHelper, and that becomes the login
                    // language and the applied locale.
                    String defaultSetLanguage = prefs.getString("newDefaultLanguage", LocaleHelper.normalizeLanguage(Locale.getDefault().getLanguage()));
                    PelriRelV6App.defaultLanguage = defaultSetLanguage;

                    LoginLanguagePresenter.selectedLanguageCode = PelriRelV6App.defaultLanguage;
                    LocaleHelper.applyLocale(PelriRelV6App.defaultLanguage, PelriRelV6App.defaultCounter);
                    Intent intent = new Intent(PelriRelV6App.instance.getApplicationContext(), LoginActivity.class);
                    // view_class selects LoginFragment as the screen to open. The nested
                    // view_params bundle and is_logout tell it that it was reached through logout,
                    // and extra_app_crash is added only after a crash.
                    intent.putExtra("view_class", LoginFragment.class.getCanonicalName());
                    if (appCrashed) {
                        intent.putExtra("extra_app_crash", true);
                    }
                    intent.putExtra("is_logout", true);
                    Bundle args = new Bundle();
                    args.putBoolean("refresh_view", true);
                    intent.putExtras(args);
                    Bundle bundleLogout = new Bundle();
                    bundleLogout.putBoolean("is_logout", true);
                    intent.putExtra("view_params", bundleLogout);
                    // CLEAR_TOP removes any activities above an existing LoginActivity instead of
                    // stacking another login screen on top of them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (activity != null) {
                        activity.overridePendingTransition(0, 0);
                    }
                    // The fragment's startActivity throws IllegalStateException when the fragment
                    // is no longer attached. The current activity is then left open, and the error
                    // is only printed.
                    try {
                        startActivity(intent);
                        if (activity != null) {
                            activity.finish();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    @Override
    public final void setLoaderListener(ListContract.Marker loaderMarker) {
        onLoaderListener = loaderMarker;
    }

    /**
     * Falls back to the application context while the fragment is detached, so dialogs and
     * callbacks can still resolve strings after the view has gone.
     */
    @Override
    public String getStringRes(int resId) {
        if (isAdded()) {
            return getString(resId);
        }
        return PelriRelV6App.instance.getString(resId);
    }

    public String getRealString(int resId) {
        return getStringRes(resId);
    }

    /**
     * A dialog opened by this view was closed: input comes back.
     */
    public void onDialogDismissed() {
        enableRootView();
        enableLayout();
    }

    /**
     * When params is null, a fresh bundle is returned each time without being stored, so anything
     * written into it is lost.
     */
    public Bundle getParamsBundle() {
        if (params == null) {
            return new Bundle();
        }
        return params;
    }

    /**
     * Clears global app state, unregisters the locale listener and nulls every static tutorial
     * handler, so no step handler keeps pointing at this screen. It then logs out with
     * returnToLogin(false), which also clears stored credentials.
     */
    public void cleanup() {
        PelriRelV6App.resetState();
        Set<PelriRelV6App.LocaleListener> localeListeners = PelriRelV6App.instance.localeListeners;
        if (localeListeners != null) {
            localeListeners.remove(this);
        }

        TutorialUtils.beginHandler = null;
        TutorialUtils.hireHandler = null;
        TutorialUtils.palaceHandler = null;
        TutorialUtils.researchHandler = null;
        TutorialUtils.meleeResearchHandler = null;
        TutorialUtils.archerBarracksHandler = null;
        TutorialUtils.recruitHandler = null;
        TutorialUtils.mobilizeHandler = null;
        TutorialUtils.garrisonHandler = null;
        TutorialUtils.emperorSkillHandler = null;
        TutorialUtils.profileHandler = null;
        TutorialUtils.endHandler = null;
        returnToLogin(false);
    }

    /**
     * Merges args into params. Bundle does not override equals, so this is an identity check:
     * passing the params bundle itself skips the merge.
     */
    public void readArguments(Bundle args) {
        if (args != null && !args.equals(params)) {
            if (params == null) {
                params = new Bundle();
            }
            // putAll overwrites keys that already exist. With params {a=1} and args {a=2, b=3},
            // params becomes {a=2, b=3}.
            params.putAll(args);
        }
    }

    /**
     * Passing the params bundle itself skips the merge but still re-enables input and detaches
     * the loader.
     */
    @Override
    public void applyParams(Bundle args) {
        readArguments(args);
        enableRootView();
        enableLayout();
        detachLoader();
        // The key is removed from the caller's bundle before the restart, so the same bundle does
        // not trigger a second restart. params still holds the copy that readArguments merged in.
        if (args != null && args.containsKey("refresh_view")) {
            args.remove("refresh_view");
            restartView(args);
        }
    }

    /**
     * Inside MainGameActivity, the fragment is detached and reattached in place, which rebuilds
     * its view, and the locale wrapper is refreshed first. Anywhere else, the activity is finished
     * and relaunched with its own intent, refresh_view set and parms attached as view_params.
     * parms is used only in that second branch.
     */
    public void restartView(Bundle parms) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainGameActivity) {
            LocaleContextWrapper.wrap(null, getActivity());

            hasZoomAnimation = false;
            FragmentManager fragmentManager = ((MainGameActivity) activity).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // executePendingTransactions runs the detach and attach at once, so the view is
            // rebuilt before the controller is rewired below.
            fragmentTransaction.detach(this).attach(this).commit();
            fragmentManager.executePendingTransactions();

            // The callback and the tutorial service are wired again exactly as in onCreate, with
            // tutorialCallback as both the result and the failure handler.
            controller.setCallback((ViewController.Callback) getActivity());
            BaseController baseController = (BaseController) controller;
            baseController.tutorialService = AsyncServiceFactory.createAsyncService(TutorialService.class,
                    new TutorialResultCallback(baseController, tutorialCallback, tutorialCallback));
        } else {
            Intent i = getActivity().getIntent();
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.putExtra("refresh_view", true);
            i.putExtra("view_params", parms);
            getActivity().finish();
            startActivity(i);
        }
    }

    @Override
    public void runCallback(String key, ListContract.Callback callback) {
        if (callback != null) {
            callback.execute();
        }
    }

    /**
     * Gives the music group from the model's global data. The result is null for a missing model,
     * a model that is not a BaseEntity, or missing global data.
     */
    @Override
    public String getModelKey() {
        String key = null;
        if (model != null && model instanceof BaseEntity) {
            GlobalData globalData = ((BaseEntity) model).getGlobalData();
            if (globalData != null) {
                key = globalData.getMusicGroup();
            }
        }
        return key;
    }

    /**
     * Both input switches are turned back on when the dialog is dismissed or cancelled.
     */
    public void showLockDialog(String lockMessage) {
        ButtonDialog d = AppUtils.newMessageDialog(10, lockMessage, null);
        d.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableRootView();
                enableLayout();
            }
        });
        d.show(mCallbackSafeFragmentManager, "lock_dialog");
    }

    /**
     * Button 111 asks the controller to load the diamond shop. Button 112 re-enables input, as the
     * dismiss listener also does. The dialog goes through getFragmentManager, not the safe
     * manager.
     */
    public void showNotEnoughDiamondsDialog(long diamonds, int discount) {
        Bundle args = NotEnoughDiamondsDialog.newArguments(diamonds, discount);

        ButtonDialog d = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class, args, new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle dialogArguments, int buttonId) {
                switch (buttonId) {
                    case 111:
                        controller.loadBuyDiamonds();
                        break;
                    case 112:
                        enableRootView();
                        enableLayout();
                }
            }
        });
        d.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableRootView();
                enableLayout();
            }
        });
        d.show(getFragmentManager(), "not_enough_diamonds");
    }

    public void showNoticeDialog(String message) {
        ButtonDialog d = AppUtils.newNoticeDialog(message, null);
        d.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableRootView();
                enableLayout();
            }
        });
        d.show(mCallbackSafeFragmentManager, "notice_dialog");
    }

    /**
     * Does nothing while detached. While a swipe controller is still loading, closing is blocked
     * unless a tutorial is running. onViewClosedListener must be a DispatcherActivity, because the
     * cast is not checked.
     */
    @Override
    public void closeCurrentView() {
        if (!isAdded()) {
            return;
        }
        // For example, with the listener set and a loading SwipeTabController, the call proceeds
        // when isInTutorial is true and is skipped when it is false.
        if (onViewClosedListener != null && !(state instanceof SwipeTabController && ((SwipeTabController) state).isLoading() && !isInTutorial)) {
            Bundle params = getParamsBundle();
            ((DispatcherActivity) onViewClosedListener).openMainGame(params);
        }
    }

    public void closeView() {
        closeCurrentView();
    }

    /**
     * Ignored during the zoom animation, while detached, without a close listener, while a swipe
     * controller is loading, or while the loader activity is showing its loading state. Only when
     * none of these hold does the listener receive the params.
     */
    @Override
    public void dismissView() {
        if (!isAnimating && isAdded() && onViewClosedListener != null) {
            if (!(state instanceof SwipeTabController) || !((SwipeTabController) state).isLoading()) {
                if (onLoaderListener == null || !((DispatcherActivity) onLoaderListener).showLoading) {
                    Bundle bundle = getParamsBundle();
                    onViewClosedListener.onViewClosed(bundle);
                }
            }
        }
    }

    public void showToastResource(int message) {
        showToast(getStringRes(message));
    }

    public void showInfoToast(String message, int icon, int color) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ToastUtils.showIconToast(activity, message, icon, color);
        }
    }

    /**
     * Button 111 maps to onDialogNegative and button 112 to onDialogPositive. args is stored as
     * the dialog's result, so those hooks can read it from the dialog they receive. Dismissal
     * re-enables only the layout.
     */
    public void showConfirmationDialog(String message, Bundle args) {
        ButtonDialog d = AppUtils.newInfoMessageDialog(message, new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle dialogArguments, int buttonId) {
                if (buttonId == 111) {
                    onDialogNegative(dialog);
                } else if (buttonId == 112) {
                    onDialogPositive(dialog);
                }
            }
        });
        d.dismissListeners.add(new ButtonDialog.DismissListener() {

            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableLayout();
            }

        });
        d.result = args;
        d.show(mCallbackSafeFragmentManager, "confirmation_dialog");
    }

    /**
     * Both hooks are empty here. Subclasses override them to act on the confirmation chosen in
     * showConfirmationDialog.
     */
    public void onDialogPositive(ButtonDialog dialogCloser) {
    }

    public void onDialogNegative(ButtonDialog dialogCloser) {
    }

    public void showErrorDialogNoAction(String message) {
        showErrorDialogCallback(message, null);
    }

    /**
     * The caller's listener, which is null when called from showErrorDialogNoAction, is added next
     * to one that turns both input switches back on.
     */
    public void showErrorDialogCallback(String message, ButtonDialog.DismissListener dismissListener) {
        ButtonDialog dialogErrorWithCallback = AppUtils.newErrorDialog(message);
        dialogErrorWithCallback.dismissListeners.add(dismissListener);
        dialogErrorWithCallback.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableRootView();
                enableLayout();
            }
        });
        dialogErrorWithCallback.show(mCallbackSafeFragmentManager, "error_dialog");
    }

    /**
     * Input stays blocked from this point until the dialog is dismissed.
     */
    @Override
    public void showErrorDialogSimple(String message) {
        disableRootView();
        showErrorDialogCallback(message, new DismissListener(this));
    }

    /**
     * Does nothing unless the fragment is resumed. The content container is emptied first, so the
     * stale screen is not visible behind the error.
     */
    public void showRedirectDialog(String message) {
        if (isResumed()) {
            if (viewContainer != null) {
                viewContainer.removeAllViews();
            }
            ButtonDialog dialogErrorWithCallback = AppUtils.newErrorDialog(message);
            dialogErrorWithCallback.dismissListeners.add(new ButtonDialog.DismissListener() {
                @Override
                public void onDismissOrCancel(DialogInterface dialog) {
                    enableLayout();
                    // Full-screen hosts such as the map, village, vacation, realm-end and login
                    // screens leave through the activity's back action. Any other screen closes
                    // through dismissView.
                    if (AbstractView.this instanceof GlobalMapFragment || AbstractView.this instanceof MapSearchDetailsFragment || AbstractView.this instanceof VillageFragment
                            || AbstractView.this instanceof VacationModeView || AbstractView.this instanceof VacationModeFragment
                            || AbstractView.this instanceof VacationTabletView || AbstractView.this instanceof RealmOverFragment
                            || AbstractView.this instanceof ForkedRealmOverFragment || AbstractView.this instanceof EndRealmFragment
                            || AbstractView.this instanceof LoginFragment) {
                        Activity activity = getActivity();
                        activity.onBackPressed();
                    } else {
                        dismissView();
                    }
                }
            });
            dialogErrorWithCallback.show(getFragmentManager(), "notice_dialog");
        }
    }

    /**
     * No dismiss listener is added, so the input state is left as it was.
     */
    public void showSuccessDialog(String message) {
        ButtonDialog d = AppUtils.newMessageDialog(2, message, null);
        d.show(mCallbackSafeFragmentManager, "success_dialog");
    }

    /**
     * The message's trailing period becomes a colon. For example, "Wrong password." becomes "Wrong
     * password:" and "Error" becomes "Error:". Both sides of the store check are constants, so
     * whether the forgot-password button appears is fixed for a given build.
     */
    public void showLoginErrorDialog(String message, final BaseController loginController, final Class<? extends ListContract> targetView) {
        Bundle bundle = new Bundle();
        if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.JOY_GAME)) {
            bundle.putInt("positive_bnt_txt_id", R.string.forgot_password);
            bundle.putBoolean("positive_bnt", true);
        }
        bundle.putInt("negative_btn_txt_id", R.string.try_again);
        bundle.putBoolean("negative_bnt", true);
        bundle.putString("msg_txt", message.endsWith(".")
                ? LocaleHelper.format("%s:", message.substring(0, message.length() - 1))
                : LocaleHelper.format("%s:", message));
        bundle.putBoolean("remove_bottom_divider", true);
        ButtonDialog.ButtonListener buttonListener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle dialogArguments, int buttonId) {
                // Button 111 opens the password reset screen through the login controller's
                // callback. Button 112 stores the saved username in params, then logs out with a
                // retry callback aimed at targetView.
                if (buttonId == 111) {
                    dialog.dismiss();
                    BaseController baseController = loginController;
                    ScreenRequest request = new ScreenRequest<>(ForgotPasswordFragment.class, null, null);
                    baseController.callback.onResult(request);
                } else if (buttonId == 112) {
                    dialog.dismiss();
                    if (params == null) {
                        params = new Bundle();
                    }
                    String username = SessionUtils.getPrefString("username", null);
                    params.putString("arg_login_screen_username", username);
                    Bundle loginParams = params;
                    Class viewClass = targetView;
                    loginController.logout(false, new LoginRetryCallback(loginController, viewClass, loginParams));
                }
            }
        };
        AppUtils.putDialogDefaults(6, bundle);
        ButtonDialog d = AppUtils.createDialog(bundle, buttonListener);
        d.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableRootView();
                enableLayout();
            }
        });
        d.show(getFragmentManager(), "ERROR");
    }

    /**
     * Two separate switches exist: setLayoutEnabled on the IORelativeLayout here, and
     * View.setEnabled in enableRootView and disableRootView. Most dismissal paths turn both back
     * on.
     */
    public void disableLayout() {
        if (viewRoot != null) {
            viewRoot.setLayoutEnabled(false);
        }
    }

    /**
     * setEnabled is called only when the state actually changes, which avoids redundant refreshes
     * of the view state.
     */
    @Override
    public void enableRootView() {
        if (viewRoot != null && !viewRoot.isEnabled()) {
            viewRoot.setEnabled(true);
        }
    }

    public void disableRootView() {
        if (viewRoot != null && viewRoot.isEnabled()) {
            viewRoot.setEnabled(false);
        }
    }

    /**
     * getTitle is called here, inside onCreateView and before initUi, so a subclass must be able
     * to produce its title before its own views exist.
     */
    public void setupTitle(ViewGroup root) {
        viewTitle = (TextView) root.findViewById(R.id.view_title);
        if (viewTitle != null) {
            String title = this.getTitle();
            viewTitle.setText(title);
        }
    }

    public boolean shouldShowTitle() {
        return true;
    }

    /**
     * A one-shot listener. It removes itself first, then runs initUiOnce, refreshes the loading
     * state, reports creation, notifies the extra listeners and starts the zoom animation. An
     * exception from any of these steps is passed to handleException afterwards.
     */
    public void addLayoutListener(final View target) {
        ViewTreeObserver observer = target.getViewTreeObserver();
        final ViewTreeObserverHelper helper = new ViewTreeObserverHelper(observer);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserverHelper safeHelper;
                // The observer captured at registration can stop being alive once the view is
                // attached to a window. The listener is then removed from the view's current
                // observer instead.
                if (helper.isAlive()) {
                    safeHelper = helper;
                } else {
                    safeHelper = new ViewTreeObserverHelper(target.getViewTreeObserver());
                }
                // Removal comes before the work, so a failing initUi does not cause the whole
                // sequence to run again on every layout pass.
                safeHelper.viewTreeObserver.removeOnGlobalLayoutListener(this);

                Exception exception = null;
                try {
                    initUiOnce(target);

                    updateLoadingState();

                    if (onViewCreatedListener != null) {
                        onViewCreatedListener.onCreated();
                    }
                    for (WeakReference<ViewTreeObserver.OnGlobalLayoutListener> ref : globalLayoutListeners) {
                        if (ref.get() != null) {
                            ref.get().onGlobalLayout();
                        }
                    }
                    playZoomAnimation(target);
                } catch (Exception e) {
                    exception = e;
                }
                if (exception != null) {
                    handleException(exception);
                }
            }
        };
        helper.viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Registration screens, the global map, tab contents, the village and views tagged village,
     * missions or holdings get no workaround. Any other screen attaches a layout listener to its
     * frame container. This runs on every onViewVisible, and pauseView removes the listener again.
     */
    public void setupKeyboardWorkaround() {
        if (this instanceof RegistrationFragment) {
            return;
        } else if (this instanceof PasswordRegistrationFragment) {
            return;
        } else if (this instanceof RegistrationEmailFragment) {
            return;
        } else if (this instanceof MergedRegistrationFragment) {
            return;
        } else if (this instanceof GlobalMapFragment) {
            return;
        } else if (this instanceof TabContent) {
            return;
        } else if (this instanceof VillageFragment) {
            return;
        } else {
            String tag = getTag();
            String villageTag = VillageFragment.class.getSimpleName();
            if (tag != null && (tag.equals(villageTag) || tag.equals("missions_view_tag") || tag.equals("holdings_view_tag"))) {
                return;
            }
            if (androidBug5497Workaround == null) {
                androidBug5497Workaround = new AndroidBug5497Workaround(this);
            }
            // getView must be non-null here, so this is reached only while the fragment's view
            // exists.
            View view = getView().findViewById(R.id.view_and_footer_background_container);
            if (view != null) {
                WeakReference<View> viewRef = new WeakReference<>(view);
                androidBug5497Workaround.layoutListener = new WorkaroundLayoutListener(androidBug5497Workaround, viewRef);
                view.getViewTreeObserver().addOnGlobalLayoutListener(androidBug5497Workaround.layoutListener);
            }
        }
    }

    /**
     * The flag is set before initUi so that updateModel calls made from inside initUi, and the
     * replay below, are not dropped. needUIInit is cleared only at the end, so it stays true if
     * initUi throws.
     */
    public final void initUiOnce(View rootView) {
        isInitUIInvoked = true;
        if (needUIInit) {
            this.initUi(rootView);
            if (welleViaManager != null) {
                welleViaManager.bindLockView(rootView);
            }
            // Replays a model already held in the field, such as the one from before the view was
            // rebuilt, so a recreated view shows data without waiting for a new load.
            if (model != null) {
                this.updateModel(model);
            }
            // Only hub views register for locale changes, and onDestroyView unregisters them.
            // cleanup removes any view from the listener set.
            if (this.isHubView()) {
                PelriRelV6App instance = PelriRelV6App.instance;
                if (instance != null) {
                    Set<PelriRelV6App.LocaleListener> localeListeners = instance.localeListeners;
                    if (localeListeners != null) {
                        localeListeners.add(this);
                    }
                }
            }

            needUIInit = false;
        }
    }

    public boolean isHubView() {
        return this instanceof ForgotPasswordFragment;
    }

    /**
     * Models are dropped until initUi has run, while detached, and when a non-null entity is not
     * an instance of modelClass. A null entity passes the type check. For example, a view with
     * modelClass VillageEntity that receives another entity type only logs a warning.
     */
    @Override
    public void updateModel(E entity) {
        if (!isInitUIInvoked) {
            return;
        }
        Class modelClass = this.modelClass;
        if (getActivity() == null || !isAdded() || (entity != null && modelClass != null && !modelClass.isInstance(entity))) {
            Log.w(app.ui.helpers.AppUtils.getObjectClassName(this), "Trying to update a view either with a model of inappropriate type or while it's not added to an activity");
            return;
        }

        try {
            loading = false;
            updateLoadingState();
            handleTutorial(entity);
            boolean shouldUpdateModel = true;
            if (entity instanceof BaseEntity) {
                // isInTutorial was just recomputed by handleTutorial for this same entity, and it
                // is true only when both the global data and the tutorial data are non-null. The
                // chained getters are therefore reached only in that case.
                boolean advicesEnabled = !isInTutorial || ((BaseEntity) entity).getGlobalData().getTutorialData().getAdvice() == null;
                shouldUpdateModel = advicesEnabled;
            }
            // While a tutorial advice is present, the stored model is kept, but onDataLoaded
            // still receives the new entity.
            if (shouldUpdateModel) {
                this.model = entity;
            }
            // The update is deferred while the zoom animation runs. onAnimationEnd replays
            // onDataLoaded with the model field, not with this entity, so the advice case above
            // replays the older model.
            if (isAnimating) {
                isUpadateUIRequested = true;
            } else {
                updateSettlementInfo();
                onDataLoaded(entity);
            }
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * The download task is given the activity, which must be a BaseActivity, and the realm view
     * config. It runs asynchronously on the URL list, and each url lines up with the file name at
     * the same index.
     */
    public final void startDownload(String[] urlStrings, String[] fileNames, long totalSize) {
        DownloadTask task = new DownloadTask((BaseActivity) getActivity(), new RealmDownloadListener(this),
                fileNames, totalSize, viewConfig);
        task.execute(urlStrings);
    }

    /**
     * Told about the download that startDownload runs; view is the screen that started it.
     */
    public static class RealmDownloadListener implements DownloadTask.DownloadListener {
        public final AbstractView view;

        public RealmDownloadListener(AbstractView view) {
            this.view = view;
        }
    }

    /**
     * Makes this view's realm view config the one the app uses.
     */
    public void applyViewConfig() {
        PelriRelV6App.setRealmConfig(viewConfig);
    }

    /**
     * Uses the system display density and truncates the result. At density 1.5, 10 dp gives 15 px.
     * At density 2.75, 5 dp gives 13.75, which becomes 13 px.
     */
    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.density));
        return px;
    }

    /**
     * Input is re-enabled first. A LoginFragment whose entity carries a blocking or type 8 message
     * reapplies its own params, which only re-enables input and detaches the loader. Entities with
     * an error, a type 6 message or a type 8 message stop before refreshContent, because
     * hasMessageOfType reports any error as a match.
     */
    public void onDataLoaded(E entity) {
        enableRootView();
        enableLayout();

        if (entity instanceof BaseEntity) {
            boolean isRedirectingDialogBlocking = this instanceof LoginFragment
                    && (hasBlockingMessage((BaseEntity) entity)
                    || hasMessageOfType((BaseEntity) entity, new int[]{8}));
            if (isRedirectingDialogBlocking) {
                applyParams(params);
            }
            if (hasTypeSixMessage((BaseEntity) entity) || hasMessageOfType((BaseEntity) entity, new int[]{8})) {
                return;
            }
        }

        // On the normal path, the content is refreshed, the hidden child layout is revealed, any
        // pending level dialog is shown and locked features are applied. During a tutorial, a
        // layout listener is then registered on the root.
        refreshContent();
        if (childLayout != null) {
            state.applyVisibility(childLayout, View.VISIBLE);
        }
        showLevelDialog();
        if (welleViaManager != null) {
            welleViaManager.applyLockedFeatures(PelriRelV6App.lockedFeatures);
        }
        if (isInTutorial) {
            if (viewRoot != null) {
                final ViewTreeObserver viewTreeObserver = viewRoot.getViewTreeObserver();
                final ViewTreeObserverHelper helper = new ViewTreeObserverHelper(viewTreeObserver);
                final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutListener(this, entity, helper);
                helper.viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    /**
     * Only a non-null global data block is checked. Its tutorial data, which may be null, is
     * handed both to TutorialManager and to the onTutorialData hook.
     */
    public void applyTutorialData(E entity) {
        if (entity instanceof BaseEntity) {
            GlobalData globalData = ((BaseEntity) entity).getGlobalData();
            if (globalData != null) {
                TutorialData tutorialData = globalData.getTutorialData();
                TutorialManager.getInstance().runTutorial(tutorialData, this);
                onTutorialData(tutorialData);
            }
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Undoes prepareAd. It clears the activity's showLoading flag and cancels the delayed show
     * runnable, so a loader that has not appeared yet never appears. It then passes any existing
     * loading dialog to showDialogSafely with no callback and drops the activity's reference to
     * it.
     */
    @Override
    public void detachLoader() {
        if (getActivity() == null) {
            return;
        }
        if (onLoaderListener != null) {
            DispatcherActivity activity = (DispatcherActivity) onLoaderListener;
            activity.showLoading = false;
            Handler handler = activity.handler;
            if (handler != null) {
                handler.removeCallbacks(activity.showLoadingRunnable);
            }
            SafeFragmentManager fragmentManager = activity.getSafeFragmentManager();
            if (fragmentManager != null) {
                LoadingDialog loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    fragmentManager.showDialogSafely(loadingDialog, null);
                    activity.loadingDialog = null;
                }
            }
        }
    }

    /**
     * Stops the controller's updates and callbacks, then records modelClass with
     * AsyncServiceInvocationHandler as a cancelled entity. Called from onDestroyView.
     */
    public void cancelRequests() {
        if (controller != null) {
            controller.cancelUpdates();
            controller.cancelCallback();
        }
        if (modelClass != null) {
            AsyncServiceInvocationHandler.addCancelledEntity(modelClass);
        }
    }

    @Override
    public void setViewCreatedListener(ListContract.Listener listener) {
        onViewCreatedListener = listener;
    }

    /**
     * Applied to the child layout by inflateChildLayout for every screen outside the login set, so
     * content stays hidden until a reveal.
     */
    public int getDefaultVisibility() {
        return View.GONE;
    }

    public boolean usesCustomAnimation() {
        return false;
    }

    /**
     * BarracksTrainingsFragment is the only class that opts out of the default transition, and the
     * answer is passed to ConfigurableViewStrategy.
     */
    public boolean shouldUseDefaultTransition() {
        return !(this instanceof BarracksTrainingsFragment);
    }

    public boolean isStandalone() {
        return false;
    }

    public boolean isSpecialView() {
        return this instanceof ProfileTabFragment;
    }

    /**
     * Asks a DispatcherActivity whether this class, by canonical name, is shown full screen. Any
     * exception is printed, and the answer is then false.
     */
    public boolean isDispatcherView() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof DispatcherActivity) {
                String canonicalName = getClass().getCanonicalName();
                return ((DispatcherActivity) activity).isFullscreenView(canonicalName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * The inflated layout is handed to setFooterView, so it lands in the footer container and not
     * in viewContainer. Nothing is added when there is no footer.
     */
    public void setChildLayout(int layoutId) {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(layoutId, null);
        setFooterView(layout);
    }

    public boolean isTelviDexView() {
        return this instanceof TelviDexArmiesView;
    }

    public void hideTopBar() {
        if (viewTopBarDefault != null) {
            viewTopBarDefault.setVisibility(View.GONE);
        }
    }

    public void hideBaseHeader() {
        if (baseViewHeader != null) {
            baseViewHeader.setVisibility(View.GONE);
        }
    }

    public void showBaseHeader() {
        if (baseViewHeader != null) {
            baseViewHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The keyboard is also hidden, through returnToDispatcher, before the footer goes.
     */
    public void hideFooter() {
        returnToDispatcher();
        if (baseViewFooter != null) {
            baseViewFooter.setVisibility(View.GONE);
        }
    }

    public void showFooter() {
        if (baseViewFooter != null) {
            baseViewFooter.setVisibility(View.VISIBLE);
        }
    }

    public void hideTabBar() {
        if (tabBarContainer != null) {
            tabBarContainer.setVisibility(View.GONE);
        }
    }

    public void showErrorText(String errorText) {
        showErrorDialogWithCallback(errorText, null);
    }

    public void showErrorDialogWithCallback(String message, ButtonDialog.DismissListener dismissListener) {
        ButtonDialog dialogErrorWithCallback = AppUtils.newErrorDialog(message);
        dialogErrorWithCallback.dismissListeners.add(dismissListener);
        dialogErrorWithCallback.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableRootView();
                enableLayout();
            }
        });
        dialogErrorWithCallback.show(mCallbackSafeFragmentManager, "error_dialog");
    }

    /**
     * Moves the global selection to the previous entity and asks the controller to restore state
     * from params. onNextPageSwiped moves forward and calls saveState instead.
     */
    @Override
    public void onPreviousPageSwiped() {
        if (controller != null) {
            PelriRelV6App.selectPreviousEntity();
            if (params == null) {
                params = new Bundle();
            }
            controller.restoreState(params);
        }
    }

    /**
     * The preloader image's drawable must be an AnimationDrawable, because updateLoadingState
     * starts and stops it through this field.
     */
    public void setupPreloader(ViewGroup root) {
        preloader = (ImageView) root.findViewById(R.id.view_preloader);
        if (preloader != null) {
            preloadAnimation = (AnimationDrawable) preloader.getDrawable();
        }
    }

    /**
     * Switches only between INVISIBLE and VISIBLE for a footer that is not GONE. A footer hidden
     * with hideFooter therefore stays hidden, and while loading the footer keeps its space.
     */
    public void updateFooterVisibility() {
        if (baseViewFooter != null && !isFooterHidden()) {
            baseViewFooter.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * While loading, the preloader is shown and animated and the content container becomes
     * INVISIBLE. When loading ends, the reverse happens. A container that is GONE is left GONE in
     * both cases.
     */
    public void updateLoadingState() {
        if (loading) {
            if (preloader != null) {
                preloader.setVisibility(View.VISIBLE);
                preloadAnimation.start();
            }
            if (viewContainer != null && viewContainer.getVisibility() != View.GONE) {
                viewContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            if (viewContainer != null && viewContainer.getVisibility() != View.GONE) {
                viewContainer.setVisibility(View.VISIBLE);
            }
            if (preloader != null) {
                preloader.setVisibility(View.INVISIBLE);
                preloadAnimation.stop();
            }
        }
        updateFooterVisibility();
    }

    public void updateSettlementInfo() {
        if (settlementInfo == null) {
            return;
        }
        if (this.isSettlementVisible()) {
            // The icon follows the current entity type and sits on the right in right-to-left
            // locales and on the left otherwise.
            final int icon = IconMapper.getPictogramForType(PelriRelV6App.currentEntityType);
            if (LocaleHelper.isRtl) {
                settlementInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
            } else {
                settlementInfo.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
            settlementInfo.setText(PelriRelV6App.currentEntityLabel);
            settlementInfo.setVisibility(View.VISIBLE);
        } else if (settlementInfo != null) {
            settlementInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the players but keeps them in the map, so onViewVisible can play them again.
     * onDestroyView disposes them.
     */
    public void stopAnimations() {
        for (int i = 0; i < getAnimations().size(); i++) {
            getAnimations().valueAt(i).stop();
        }
    }

    /**
     * soundFxComponent is created in onCreate, and nothing plays once the fragment is detached.
     */
    public void playSoundFx() {
        if (getActivity() == null) {
            return;
        }
        soundFxComponent.playSound();
    }

    /**
     * Reached only from the final onPause when the fragment is not hidden, and it calls
     * super.onPause itself to complete that lifecycle call. Calling it from anywhere else would
     * run the framework's onPause a second time.
     */
    @Override
    public void pauseView() {
        stopAnimations();

        if (state instanceof SwipeTabController) {
            AsyncTask<Void, Void, Void> loadTask = ((SwipeTabController) state).loadTask;
            // cancel(true) also interrupts the swipe controller's load task if it is already
            // running.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
        }

        if (androidBug5497Workaround != null) {
            if (androidBug5497Workaround.layoutListener != null) {
                View view = getView().findViewById(R.id.view_and_footer_background_container);
                if (view != null) {
                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(androidBug5497Workaround.layoutListener);
                    }
                }
            }
            // Clearing the listener and setting previousHeight to -1 makes the next
            // setupKeyboardWorkaround start from a fresh measurement.
            androidBug5497Workaround.layoutListener = null;
            androidBug5497Workaround.previousHeight = -1;
        }
        QuestArrows.dismissArrow(getActivity(), navHelper);

        super.onPause();
        isVisible = false;
        PelriRelV6App.isAppResumed = false;
    }

    /**
     * Reached from onResume for a fragment that is not hidden. A no-connection dialog still on
     * screen is dismissed once the network is back. The keyboard workaround is reattached, and the
     * stopped animations play again after 500 ms.
     */
    @Override
    public void onViewVisible() {
        isVisible = true;
        PelriRelV6App.isAppResumed = true;
        if (noInternetConnectionDialog != null && noInternetConnectionDialog.isVisible() && isNetworkConnected() && isErrorMessageShown) {
            noInternetConnectionDialog.dismiss();
            enableLayout();
            isErrorMessageShown = false;
        }
        setupKeyboardWorkaround();

        if (viewRoot != null) {
            viewRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < getAnimations().size(); i++) {
                        getAnimations().valueAt(i).play();
                    }
                }
            }, 500);
        }
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    /**
     * Screens that reload on their own return false.
     */
    public boolean isRefreshable() {
        return true;
    }

    public SafeFragmentManager getCallbackFragmentManager() {
        return mCallbackSafeFragmentManager;
    }

    /**
     * The activity's loading indicator appears only after 700 ms. If detachLoader runs before
     * then, for example when a reply arrives within 500 ms, the indicator is never shown.
     */
    @Override
    public void prepareAd() {
        if (onLoaderListener != null) {
            DispatcherActivity activity = (DispatcherActivity) onLoaderListener;
            activity.showLoading = true;
            Handler handler = activity.handler;
            handler.postDelayed(activity.showLoadingRunnable, 700);
        }
    }

    /**
     * When a zoom animation is planned, onAnimationEnd reveals the child layout instead, so the
     * content does not appear before the zoom starts.
     */
    @Override
    public void onLayoutReady() {
        if (childLayout != null && !hasZoomAnimation) {
            state.applyVisibility(childLayout, View.VISIBLE);
        }
    }

    /**
     * The dialog is built on every call but shown only when no other error dialog is up. Its
     * dismissal clears the flag and restores input.
     */
    @Override
    public void showErrorCode(final int code) {
        ButtonDialog d = AppUtils.newErrorResDialog(code);
        d.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                isErrorMessageShown = false;
                enableRootView();
                enableLayout();
            }
        });
        if (!isErrorMessageShown) {
            isErrorMessageShown = true;
            d.show(mCallbackSafeFragmentManager, "error dialog");
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        loading = isLoading;
        updateLoadingState();
    }

    public void hideLoading() {
        setLoading(false);
    }

    public void showLoading() {
        setLoading(true);
    }

    /**
     * Does nothing unless the model is a BaseEntity. During the zoom animation the work is only
     * flagged, and onAnimationEnd runs it.
     */
    @Override
    public void showPendingMessages() {
        if (model instanceof BaseEntity) {
            if (isAnimating) {
                isMessageAndErrorsRequested = true;
            } else {
                handleEntityMessage((BaseEntity) model);
            }
        }
    }

    /**
     * A non-empty error message takes priority, and an empty one falls through to the messages.
     * Only the first message is handled: 1 toast, 2 notice, 3 error, 4 confirmation, 5 error then
     * logout, 6 redirect, 7 blocking error, 8 upgrade, 9 logout, 99 lock dialog. Any other type is
     * ignored.
     */
    public void handleEntityMessage(BaseEntity entity) {
        boolean hasMessage = false;
        if (entity.hasError()) {
            String msg = entity.getError().getMessage();
            if (msg != null && !msg.equals("")) {
                showErrorText(msg);
                hasMessage = true;
            }
        }
        if (entity.hasMessages() && !hasMessage) {
            Message m = entity.getMessages()[0];
            int type = m.getType();
            String msg = m.getText();
            switch (type) {
                case 1:
                    showToast(msg);
                    break;
                case 2:
                    showNoticeDialog(msg);
                    break;
                case 3:
                    showErrorDialogNoAction(msg);
                    break;
                case 4:
                    showConfirmationDialog(msg, null);
                    break;
                case 5:
                    showErrorMessage(msg);
                    break;
                case 6:
                    showRedirectDialog(msg);
                    break;
                case 7:
                    showErrorDialogSimple(msg);
                    break;
                case 8:
                    showUpgradeDialog(msg, false);
                    break;
                case 9:
                    SessionUtils.setViberToken("");
                    returnToLogin(false);
                    break;
                case 99:
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MainGameActivity) {
                        try {
                            FragmentManager fragmentManager = ((MainGameActivity) activity).getSupportFragmentManager();
                            // The tag lookup keeps a second lock dialog from stacking on top of
                            // one that is already shown.
                            if (fragmentManager.findFragmentByTag("NomadsLockDialog") == null) {
                                NomadsLockDialog fragment = NomadsLockDialog.newInstance(msg);
                                NomadsLockDialog.LockDialogController lockDialogController = new NomadsLockDialog.LockDialogController();
                                // The lock controller reports to the activity, which must
                                // implement ViewController.Callback.
                                lockDialogController.callback = (ViewController.Callback) activity;
                                fragment.controller = lockDialogController;
                                fragment.show(fragmentManager, "NomadsLockDialog");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Built once and non-cancelable, and its dismissal restores input but does not clear
     * isErrorMessageShown. It is shown only when it is not already visible and no other error
     * dialog is up.
     */
    @Override
    public void showNoConnectionDialog() {
        if (noInternetConnectionDialog == null) {
            Bundle b = new Bundle();
            b.putInt("msg_txt_id", R.string.no_connection);
            b.putBoolean("dont_dismiss_onpause", true);
            AppUtils.putDialogDefaults(3, b);
            noInternetConnectionDialog = AppUtils.createDialog(b, null);
            noInternetConnectionDialog.setCancelable(false);
            noInternetConnectionDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
                @Override
                public void onDismissOrCancel(DialogInterface dialog) {
                    enableRootView();
                    enableLayout();
                }
            });
        }
        if (!noInternetConnectionDialog.isVisible() && !isErrorMessageShown) {
            noInternetConnectionDialog.show(mCallbackSafeFragmentManager, "NO CONNECTION");
            isErrorMessageShown = true;
        }
    }

    /**
     * Acts only while the no-connection dialog is visible and the app is resumed. The dialog is
     * passed to showDialogSafely, and its callback clears the error flag and re-enables the
     * layout.
     */
    @Override
    public void showReconnectDialog() {
        if (noInternetConnectionDialog != null && noInternetConnectionDialog.isVisible() && PelriRelV6App.isAppResumed) {
            BaseActivity.FragmentCallback callback = new BaseActivity.FragmentCallback() {

                @Override
                public void onResult(int resultCode) {
                    isErrorMessageShown = false;
                    enableLayout();
                }
            };
            mCallbackSafeFragmentManager.showDialogSafely(noInternetConnectionDialog, callback);
        }
    }

    /**
     * The first two footer children are kept and everything after them is replaced. For example, a
     * footer with four children loses the children at indices 2 and 3 and then receives the new
     * layout, ending with three.
     */
    public void setFooterView(View layout) {
        if (baseViewFooter == null) {
            return;
        }
        int footerChildCount = baseViewFooter.getChildCount();
        if (footerChildCount > 2) {
            baseViewFooter.removeViews(2, footerChildCount - 2);
        }
        baseViewFooter.addView(layout);
    }

    public SparseArray<FlaPlayer> getAnimations() {
        if (animations == null) {
            animations = new SparseArray();
        }
        return animations;
    }

    /**
     * The controller is created from the concrete view class, and the activity must implement
     * ViewController.Callback. The strategy is RootViewStrategy for the standard login layout. It
     * is SwipeTabController for views that are not standalone, can go back and either have more
     * than one city or entity, by the same rule as isSettlementVisible, or are special views.
     * Otherwise it is ConfigurableViewStrategy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class controllerClass = getClass();
        controller = (C) AppUtils.createController(controllerClass);
        controller.setCallback((ViewController.Callback) getActivity());
        BaseController baseController = (BaseController) controller;
        baseController.tutorialService = AsyncServiceFactory.createAsyncService(TutorialService.class,
                new TutorialResultCallback(baseController, tutorialCallback, tutorialCallback));

        boolean isTablet = ScreenUtils.isTablet(getActivity());
        Class currClass = getClass();
        Class packClass = PremiumBuyDiamondsFragment.class;
        Class packClass2 = PremiumBuyDiamondsCompactFragment.class;
        // Touch pass-through is enabled only on tablets, and only for the two diamond shop
        // fragments.
        boolean passesTouch = isTablet && (currClass.equals(packClass) || currClass.equals(packClass2));
        if (usesStandardLayout()) {
            state = new RootViewStrategy(getActivity());
        } else if ((!isStandalone() && canGoBack()) && (((PelriRelV6App.currentEntityType != 3
                && PelriRelV6App.currentEntityType != 2 && PelriRelV6App.currentEntityType != 1) ? PelriRelV6App.hasMultipleEntities()
                : PelriRelV6App.hasMultipleCities()) || isSpecialView())) {
            state = new SwipeTabController(this, this, isTelviDexView());
        } else {
            state = new ConfigurableViewStrategy(passesTouch, shouldUseDefaultTransition());
        }
        welleViaManager = createWelleViaManager();
        isInTutorial = false;
        soundFxComponent = new SoundFxComponent(getActivity(), null);
    }

    /**
     * With a frame layout, the frame is built in this order: bindHeaderViews must precede
     * inflateChildLayout, which uses viewContainer as its parent. addLayoutListener comes last, so
     * initUi sees every bound field. With no frame layout, the child layout becomes the root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needUIInit = true;
        View root = null;
        if (state.getLayoutRes(usesCustomAnimation()) != 0) {
            final int layoutId = state.getLayoutRes(usesCustomAnimation());
            if (layoutId != 0) {
                root = inflater.inflate(layoutId, container, false);
            }
            setupRootView((ViewGroup) root);
            bindHeaderViews((ViewGroup) root);
            setupHeader(inflater, (ViewGroup) root);
            setupFooter(inflater, (ViewGroup) root);
            inflateChildLayout(inflater);
            setupBackground((ViewGroup) root);
            setupPreloader((ViewGroup) root);
            setupTitle((ViewGroup) root);
            // The title glow is attached once per animation map, never for tab contents, and only
            // when animations are allowed. It waits until the title container's size is known.
            if (shouldShowTitle() && !(this instanceof TabContent) && getAnimations().get(R.raw.title_glow) == null && SessionUtils.canAnimate()) {
                AnimationLayerFrameLayout titleContainer = (AnimationLayerFrameLayout) root.findViewById(R.id.view_title_container);
                ViewHolders.whenSizeKnown(titleContainer, new TitleGlowListener(this, titleContainer));
            }
            settlementInfo = (TextView) root.findViewById(R.id.view_settlement_info);
            if (settlementInfo != null) {
                if (isSettlementVisible()) {
                    settlementInfo.setVisibility(View.VISIBLE);
                } else {
                    settlementInfo.setVisibility(View.GONE);
                }
            }
            titleBarButton = (ImageButton) root.findViewById(R.id.view_button_close);
            if (titleBarButton != null) {
                int iconId = getCloseButtonIcon();
                titleBarButton.setImageResource(iconId);
                titleBarButton.setOnClickListener(new RefreshClickListener(this));
            }
            titleDiamondButton = (ImageButton) root.findViewById(R.id.view_button_diamond);
            if (titleDiamondButton != null) {
                // On full-screen dispatcher views, the diamond button becomes a back button,
                // mirrored in right-to-left locales, and its click hides the keyboard. Elsewhere
                // it routes the click to the controller.
                if (isDispatcherView()) {
                    titleDiamondButton.setOnClickListener(new KeyboardHideClickListener(this));
                    titleDiamondButton.setImageResource(R.drawable.button_navigation_back_selector);
                    if (LocaleHelper.isRtl) {
                        titleDiamondButton.setScaleX(-1);
                    }
                } else {
                    titleDiamondButton.setOnClickListener(new ControllerClickListener(this));
                }
            }
            addLayoutListener(root);
        } else {
            root = inflateChildLayout(inflater);
            setupRootView((ViewGroup) root);
            addLayoutListener(root);
        }

        return root;
    }

    /**
     * Login screen classes keep the visibility the strategy applied. Every other view starts with
     * getDefaultVisibility, GONE unless overridden, until onLayoutReady or onDataLoaded
     * reveals it.
     */
    public View inflateChildLayout(LayoutInflater inflater) {
        int viewRes = getLayoutId();
        // viewContainer must already be bound when the frame is used. In the branch without a
        // frame, viewContainer is whatever value the field holds at that moment.
        childLayout = state.inflate(inflater, viewContainer, viewRes);
        String canonicalName = getClass().getCanonicalName();
        if (!ActivityRouter.loginScreenClasses.contains(canonicalName)) {
            int visibility = getDefaultVisibility();
            state.applyVisibility(childLayout, visibility);
        }
        return childLayout;
    }


    public void setupBackground(ViewGroup root) {
        viewBackground = root.findViewById(R.id.view_background);
        if (viewBackground != null) {
            final WeakReference<ImageView> viewRef = new WeakReference((ImageView) viewBackground);
            final WeakReference<AbstractView> fragmentRef = new WeakReference(this);
            // As with the frame background, a recycled bitmap is reloaded through weak references,
            // and only while the fragment is still attached.
            Bitmap bitmap = BitmapUtils.loadCachedRawBitmap(getResources(), R.drawable.img_default_bgr, false, 0, 2);
            RecycleAwareDrawable drawable = new RecycleAwareDrawable(bitmap);
            // Reload the background bitmap whenever the previous one has been recycled.
            drawable.setListener(new RecycleAwareDrawable.RecycleListener() {

                @Override
                public void onRecycled() {
                    AbstractView fragment = fragmentRef.get();
                    ImageView view = viewRef.get();
                    if (view != null && fragment != null && fragment.isAdded() && fragment.getResources() != null) {
                        Bitmap bitmap = BitmapUtils.loadCachedRawBitmap(fragment.getResources(), R.drawable.img_default_bgr, false, 0, 2);
                        RecycleAwareDrawable newDrawable = new RecycleAwareDrawable(bitmap);
                        newDrawable.setListener(this);
                        view.setImageDrawable(newDrawable);
                    }
                }
            });
            ((ImageView) viewBackground).setImageDrawable(drawable);
        }
    }

    /**
     * Final so that every pause follows the same rule: hidden fragments only complete the
     * framework pause, and visible fragments also go through pauseView.
     */
    @Override
    public final void onPause() {
        if (isHidden()) {
            super.onPause();
        } else {
            pauseView();
        }
    }

    @Override
    public void onNavigationEvent(int navId) {

    }

    /**
     * A fragment hidden or shown again inside its activity hears of it through onViewHidden and
     * onViewShown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onViewHidden();
        } else {
            onViewShown();
        }
    }

    public void onViewHidden() {
    }

    /**
     * Called when this view stops being the active one, as a tab host does for its current tab.
     * A plain view has nothing to release.
     */
    public void deactivate() {
    }

    public void onViewShown() {
    }

    public void onTutorialData(TutorialData tutorialData) {

    }

    /**
     * Final, so a hidden fragment resumes without onViewVisible. onHiddenChanged then reports it
     * through onViewShown instead.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!isHidden()) {
            onViewVisible();
        }
    }

    /**
     * On tablets, when the fragment exits without a custom animation, a DispatcherActivity that is
     * not restoring views gets a zero-duration animation, so the view disappears at once.
     * Otherwise the framework animation is used, or nextAnim is loaded when the framework returns
     * none. A DispatcherActivity then also gets restoringViews cleared.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        if (!enter && !usesCustomAnimation() && ScreenUtils.isTablet(this.getActivity())) {
            Activity activity = getActivity();
            if (activity != null && activity instanceof DispatcherActivity && !((DispatcherActivity) activity).restoringViews) {
                animation = new Animation() {
                };
                animation.setDuration(0);
            } else {
                animation = super.onCreateAnimation(transit, enter, nextAnim);
                if (animation == null && nextAnim != 0 && activity != null) {
                    if (activity != null && activity instanceof DispatcherActivity) {
                        ((DispatcherActivity) activity).restoringViews = false;
                        animation = AnimationUtils.loadAnimation(activity, nextAnim);
                    } else {
                        animation = AnimationUtils.loadAnimation(activity, nextAnim);
                    }
                }
            }
        } else {
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    /**
     * Pending requests are cancelled, the animation players are disposed, and the post-animation
     * runnables are removed so that they do not touch a destroyed view. Tutorial arrows are
     * dismissed and hub views unregister for locale changes. Finally, drawable callbacks are
     * detached, so cached drawables no longer point back at these views.
     */
    @Override
    public void onDestroyView() {
        cancelRequests();
        for (int i = 0; i < getAnimations().size(); i++) {
            getAnimations().valueAt(i).dispose();
        }
        getAnimations().clear();
        View view = getView();
        if (view != null) {
            if (postAnimationRunnable != null) {
                view.removeCallbacks(postAnimationRunnable);
            }
            if (postAnimationUpdateRunnable != null) {
                view.removeCallbacks(postAnimationUpdateRunnable);
            }
        }
        if (isInTutorial) {
            BaseTutorialStepHandler handler = TutorialUtils.handlerFor(TutorialManager.getInstance().currentKey);
            if (handler != null) {
                handler.dismissArrows();
            }
        }
        super.onDestroyView();
        if (isHubView()) {
            Set<PelriRelV6App.LocaleListener> localeListeners = PelriRelV6App.instance.localeListeners;
            if (localeListeners != null) {
                localeListeners.remove(this);
            }
        }

        if (viewBackground != null) {
            Drawable backgroundDrawable = ((ImageView) viewBackground).getDrawable();
            if (backgroundDrawable != null) {
                backgroundDrawable.setCallback(null);
            }
        }

        if (viewAndFooterBackgroundContainer != null) {
            Drawable frameBackgroundDrawable = viewAndFooterBackgroundContainer.getBackground();
            if (frameBackgroundDrawable != null) {
                frameBackgroundDrawable.setCallback(null);
            }
        }
    }

    public int getCloseButtonIcon() {
        return R.drawable.button_navigationbar_close_selector;
    }

    /**
     * Moves the global selection forward and has the controller save its state into params.
     */
    @Override
    public void onNextPageSwiped() {
        if (controller != null) {
            PelriRelV6App.selectNextEntity();
            if (params == null) {
                params = new Bundle();
            }
            controller.saveState(params);
        }
    }

    /**
     * With a zoom planned, the root starts INVISIBLE and isAnimating is raised at once, so model
     * updates that arrive before the animator starts are deferred as well.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasZoomAnimation) {
            isAnimating = true;
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Phones zoom over 300 ms with no delay. Tablets set the scale to 0 immediately, so the
     * full-size view never shows during the 10 ms delay, then zoom over 290 ms. Both take 300 ms
     * in total.
     */
    public void playZoomAnimation(View view) {
        if (hasZoomAnimation) {
            int interval;
            int delay;
            boolean isTablet = ScreenUtils.isTablet(getActivity());
            if (!isTablet) {
                interval = 300;
                delay = 0;
            } else {
                view.setScaleX(0f);
                view.setScaleY(0f);
                interval = 290;
                delay = 10;
            }

            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setDuration(interval);
            objectAnimator.setStartDelay(delay);
            objectAnimator.addListener(this);
            objectAnimator.start();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isAnimating = true;
        View view = getView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is removed so this animator no longer reports to the fragment. A pending model
     * update is replayed through a post. Otherwise the child layout is revealed. Deferred messages
     * are then shown either way.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        isAnimating = false;

        // Apply the updates and messages that arrived while the zoom animation was running.
        if (isUpadateUIRequested) {
            isUpadateUIRequested = false;
            try {
                updateSettlementInfo();
                View view = getView();
                if (view != null) {
                    // Posted instead of run inline, so onDataLoaded runs after the animator has
                    // finished dispatching its end callbacks.
                    view.post(postAnimationUpdateRunnable);
                }
            } catch (Exception e) {
                handleException(e);
            }
        } else if (childLayout != null) {
            View view = getView();
            if (view != null) {
                view.post(postAnimationRunnable);
            }
        }
        if (isMessageAndErrorsRequested) {
            isMessageAndErrorsRequested = false;
            showPendingMessages();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must be a BaseActivity. The safe manager captured here is the one used by
        // most of this class's dialogs.
        SafeFragmentManager fragmentManager = ((BaseActivity) activity).getSafeFragmentManager();
        mCallbackSafeFragmentManager = fragmentManager;
    }

    @Override
    public void setViewParams(Bundle params) {
        this.params = params;
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        LocaleContextWrapper.wrap(locale, getActivity());
    }

    /**
     * The layout stays disabled until tutorialCallback answers the reward claim, either by closing
     * the view on a result or by closing it on failure.
     */
    @Override
    public void onRewardDismissed() {
        disableLayout();
        waitingForTutorialRewardResult = true;
        controller.claimReward();
    }

    @Override
    public void onKeyboardShown() {
    }

    /**
     * A keyboard hide reapplies the activity's system UI flags only for a visible fragment that is
     * not the tab host.
     */
    @Override
    public void onKeyboardHidden() {
        // Returns at once for an invisible view or for the tab host. Otherwise the activity's
        // stored system UI flags are reapplied.
        if (!isVisible || this instanceof TabHostFragment) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity baseActivityRef = (BaseActivity) activity;
            baseActivityRef.setSystemUiVisibilityFlags(baseActivityRef.systemUiFlags);
        }
    }

    public void clearTabletPadding() {
        if (tabletFrame != null) {
            tabletFrame.setPadding(0, 0, 0, 0);
        }
    }

    public void clearFooterPadding() {
        if (viewAndFooterBackgroundContainer != null) {
            viewAndFooterBackgroundContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Works only inside MainGameActivity, where the screen is looked up by the class's canonical
     * name. Elsewhere the call does nothing.
     */
    public void openActivityFragment(Class cls, Bundle argumentState) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainGameActivity) {
            ((MainGameActivity) activity).restoreViewByTag(cls.getCanonicalName(), argumentState);
        }
    }

    public boolean hasWindowFocus() {
        Activity activity = getActivity();
        return activity != null ? activity.hasWindowFocus() : false;
    }

    /**
     * Each item maps to a file name of the form module.pack.version.obb. For example, module
     * village, pack 7, version 3 gives village.7.3.obb. Items whose file already exists in the OBB
     * directory are skipped. The store constants fix the rest per build: in the two listed stores,
     * only items whose pack id is 101 are kept and the download starts without asking.
     */
    public void downloadItems(VillageEntity.DownloadItem[] list, long totalSize) {
        if (list != null && list.length != 0) {
            LinkedList<String> urls = new LinkedList();
            LinkedList<String> names = new LinkedList();
            boolean joyStore = false;
            for (VillageEntity.DownloadItem i : list) {
                String module = i.getModule();
                String iid = i.getImagePackId();
                ReleaseConfigurations.Store label = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
                if (label.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) || label.equals(ReleaseConfigurations.Store.JOY_GAME)) {
                    if (!"101".equals(iid))
                        continue;
                    joyStore = true;
                }
                String version = i.getVersion();
                boolean isVillageModule = module.equals("village");
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(module).append(".").append(iid).append(".").append(version);
                nameBuilder.append(".obb");
                String fileName = nameBuilder.toString();
                FragmentActivity activity = getActivity();
                String obbFile = fileName;
                if (!obbFile.endsWith(".obb")) {
                    obbFile = obbFile + ".obb";
                }
                String obbsPath = ObbConfig.getFilesDirPath(activity);
                File obbFileLink = new File(obbsPath + "/" + obbFile);
                if (!obbFileLink.exists()) {
                    String link = i.getPath();
                    if (isVillageModule) {
                        getActivity();
                        boolean b1 = FlagHolder.isEnabled();
                        if (!b1) {
                            link = link.replace(".obb", ".obb");
                        }
                    }
                    urls.add(link);
                    names.add(fileName);
                }
            }
            // Input is re-enabled before the branch, because both the direct download and the
            // confirmation dialog keep the user on this screen.
            enableLayout();
            String[] downloadList = urls.toArray(new String[urls.size()]);
            String[] fileNameList = names.toArray(new String[names.size()]);
            if (joyStore) {
                startDownload(downloadList, fileNameList, totalSize);
            } else {
                boolean downloadImages = SessionUtils.getBoolPref("show_download_images", true);
                // With nothing left to fetch, or with image downloads turned off in preferences,
                // the current village loads directly from params and no dialog is shown.
                if (downloadList.length <= 0 || fileNameList.length <= 0 || !downloadImages) {
                    ((BaseController) controller).loadCurrentVillage(params);
                    return;
                }
                Bundle b = new Bundle();
                b.putInt("layout_r_id", R.layout.confirm_download_dialog);
                b.putBoolean("dont_dismiss_onpause", true);
                b.putLong("size", totalSize);
                // The dialog receives the prepared URL and file name arrays, so confirming reuses
                // exactly the list built above.
                ChoiceDialogListener choiceDialogListener = new ChoiceDialogListener(this, downloadList, fileNameList, totalSize);
                ButtonDialog confirmDownloadDialog = AppUtils.createDialogFragmentWithListener(ConfirmDownloadDialog.class, b, choiceDialogListener);
                confirmDownloadDialog.dismissListeners.add(new RecalcDismissListener(this));
                confirmDownloadDialog.show(mCallbackSafeFragmentManager, "ConfirmDownloadDialog");
            }
        }
    }

    /**
     * Shown only while attached and while ToastUtils allows it. The toast is recorded as shown
     * afterwards, so later toasts can be throttled. It sits centred at the top, offset by the dp20
     * dimension.
     */
    public void showToast(String text) {
        Activity activity = getActivity();
        if (activity != null && ToastUtils.canShowToast()) {
            Toast toast = new Toast(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.custom_toast, null);
            TextView textView = view.findViewById(R.id.toast_text);
            textView.setText(text);
            toast.setView(view);
            Resources activityResources = activity.getResources();
            float yOffset = activityResources.getDimension(R.dimen.dp20);
            int y = (int) yOffset;
            int density = ScreenUtils.dpToPx(0, activity);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, density + y);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            ToastUtils.recordToastShown();
        }
    }

    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        if (titleBarBackground != null) {
            titleBarBackground.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
        if (titleBarBackground != null) {
            titleBarBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public String toString() {
        // An empty result is returned when the fragment is detached or the model class could not
        // be resolved.
        if (getClass() == null || modelClass == null || getActivity() == null) {
            return "";
        }
        return new StringBuilder("view: ").append(getClass().getSimpleName()).append(" | model: ").append(modelClass.getCanonicalName())
                .append(" | activity: ").append(getActivity().getClass().getSimpleName()).toString();
    }

    /**
     * Partner and social sign-in flags and the stored event marker are always cleared, and the
     * login type is reset to NORMAL. The store value is a constant that falls in the second group,
     * so in this build the splash flag is set and the stored credentials are removed.
     */
    public void resetLoginPreferences() {
        SessionUtils.setGoogleSignIn(false);
        SessionUtils.removePref("has_partner_login");

        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;

        if (store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
                || store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                || store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)
                || store.equals(ReleaseConfigurations.Store.JOY_GAME)
                || store.equals(ReleaseConfigurations.Store.KINGDOMS)
                || store.equals(ReleaseConfigurations.Store.NARANYA)
                || store.equals(ReleaseConfigurations.Store.SAMSUNG)) {
            BaseLoginSplash.animating = true;
        } else if (store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)
                || store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS)
                || store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)
                || store.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
            BaseLoginSplash.animating = true;
            SessionUtils.removePref("username");
            SessionUtils.removePref("password");
            SessionUtils.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
        } else {
            SessionUtils.removePref("username");
            SessionUtils.removePref("password");
            SessionUtils.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
        }
        SessionUtils.setViberSignIn(false);
        UserSingleton.getInstance().loginType = UserSingleton.LoginType.NORMAL;
        SessionUtils.removePref("PREF_APPSFLYER_EVENT_SENT");

    }

    /**
     * Shows LevelUpDialog whenever global level data exists, tagged with the dialog's simple class
     * name. This method does not clear the level data.
     */
    public final void showLevelDialog() {
        LevelData levelInfoModel = PelriRelV6App.levelData;
        if (levelInfoModel != null) {
            Class levelUpDialogClass = LevelUpDialog.class;
            String correctClassName = app.ui.helpers.AppUtils.getSimpleClassName(levelUpDialogClass);
            AppUtils.createModelFragment(LevelUpDialog.class, levelInfoModel, controller, null, null)
                    .show(mCallbackSafeFragmentManager, correctClassName);
        }
    }

    public void loadSupportedViewsInit() {
        supportedViews = new HashMap<>();
        loadSupportedViews(supportedViews);
    }

    /**
     * Reads the OBB directory file names. For example, village.7.3.obb gives module village, pack
     * 7 and version 3. A name without dots gives null pack and version. Modules named main and
     * download are skipped. A later file with the same module and pack overwrites the earlier
     * version, and the listing order is not defined.
     */
    public static void loadSupportedViews(Map<String, Map<String, String>> viewNames) {
        final Context context = PelriRelV6App.instance;
        String filesPath = ObbConfig.getFilesDirPath(context);
        File fileDirectory = new File(filesPath);

        if (fileDirectory.listFiles() != null) {
            for (File file : fileDirectory.listFiles()) {
                if (file != null) {
                    String fileName = file.getName();
                    String[] viewNameArgs = fileName.split("\\.");
                    if (viewNameArgs != null) {
                        String moduleName = viewNameArgs[0];
                        int length = viewNameArgs.length;
                        String imagePackId = length > 1 ? viewNameArgs[1] : null;
                        String version = viewNameArgs.length > 2 ? viewNameArgs[2] : null;
                        if (moduleName.equals("main") || moduleName.equals("download")) {
                            continue;
                        }
                        HashMap<String, String> imagePackIds = new HashMap();
                        imagePackIds.put(imagePackId, version);
                        if (viewNames.containsKey(moduleName)) {
                            viewNames.get(moduleName).put(imagePackId, version);
                        } else {
                            viewNames.put(moduleName, imagePackIds);
                        }
                    }
                }
            }
        }
    }

    /**
     * The child blocks its parent from intercepting while the child is being touched. A touch that
     * reaches the container lifts that block again. Both listeners return false, so normal touch
     * handling continues.
     */
    public void setupTouchHandling(@IdRes final int childId) {
        final ViewGroup parent = viewContainer;
        final View target = parent.findViewById(childId);
        if (target == null) {
            return;
        }
        parent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewParent grandParent = target.getParent();
                ViewParent content = grandParent;
                content.requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        target.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewParent parent = v.getParent();
                parent.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * isInTutorial is recomputed for each entity: tutorial version 2 sets it, and any other
     * version sets isInTutorialOne. When a view that was in the tutorial receives an entity
     * without version 2 data, the tutorial counts as finished.
     */
    public void handleTutorial(final E entity) {
        boolean wasInTutorial = isInTutorial;
        isInTutorial = false;
        if (entity != null && entity instanceof BaseEntity) {
            TutorialData tutorialData;
            GlobalData globalData = ((BaseEntity) entity).getGlobalData();
            if (globalData != null) {
                tutorialData = globalData.getTutorialData();
                if (tutorialData != null) {
                    if (tutorialData.getTutorialVersion() == 2) {
                        isInTutorial = true;
                    } else {
                        isInTutorialOne = true;
                    }
                }
            }
        }
        // The tutorial has just been completed.
        if (wasInTutorial && !isInTutorial) {
            // On completion, the current step handler's arrows are dismissed, and map callbacks
            // are cleared on the village or on the global map's main view.
            String key = TutorialManager.getInstance().currentKey;
            if (key != null) {
                BaseTutorialStepHandler handler = TutorialUtils.handlerFor(key);
                if (handler != null) {
                    handler.dismissArrows();
                    if (this instanceof VillageFragment) {
                        VillageFragment villageFragment = (VillageFragment) AbstractView.this;
                        handler.clearMapCallbacks(villageFragment, 0);
                    }
                    if (this instanceof GlobalMapFragment) {
                        GlobalMapFragment globalMapFragment = (GlobalMapFragment) AbstractView.this;
                        handler.clearMapCallbacks(globalMapFragment, R.id.map_main_view);
                    }
                }
            }
            ReleaseConfigurations.Store kingdoms = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
            if (kingdoms.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                AppsFlyerTracker.logEvent("tutorial_finish", null);
            }
            kingdoms.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
            // Completion also sets the registration reward preference and logs a tutorial-finished
            // event to the app's tracker and to Firebase Analytics.
            SessionUtils.putBooleanPref("PREF_REGISTRATION_REWARD", true);
            AppsFlyerTracker.logEvent("tutorialfinished", null);
            if (Objects.equals("Production", "Production")) {
                PelriRelV6App applicationContext = PelriRelV6App.instance;
                if (applicationContext != null) {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(applicationContext);
                    Bundle bundle = new Bundle();
                    bundle.putString("category", "Tutorial");
                    bundle.putString("action", "tutorialfinished");
                    instance.logEvent("view_item", bundle);
                }

            }
        }
    }

    /**
     * Types 3, 5, 6, 7 and 9, plus any entity error, since hasMessageOfType counts errors as
     * matches.
     */
    public static boolean hasBlockingMessage(BaseEntity entity) {
        return hasMessageOfType(entity, new int[]{3, 5, 6, 7, 9});
    }

    /**
     * Returns true for any entity with an error, whatever the requested types. A null entity gives
     * false. For example, requested types {6} against messages typed 1 and 6 gives true, and
     * against 1 and 2 gives false.
     */
    public static boolean hasMessageOfType(BaseEntity entity, int[] types) {
        if (entity != null && entity.hasError()) {
            return true;
        }

        if (entity != null && entity.hasMessages()) {
            Message[] messages = entity.getMessages();
            for (Message next : messages) {
                int nextType = next.getType();
                for (int type : types) {
                    if (nextType == type) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasTypeOneMessage(BaseEntity entity) {
        return hasMessageOfType(entity, new int[]{1});
    }

    public static boolean hasTypeSixMessage(BaseEntity entity) {
        return hasMessageOfType(entity, new int[]{6});
    }

    /**
     * Dismissing this dialog logs the user out and clears the stored login preferences.
     */
    @Override
    public void showErrorMessage(String info) {
        ButtonDialog d = AppUtils.newErrorDialog(info);
        d.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                returnToLogin(false);
            }
        });

        d.show(mCallbackSafeFragmentManager, "error_dialog");
    }

    /**
     * An inner class, so it can reach the view's methods. Each click plays the sound, disables the
     * root view and hides the keyboard before handleClick runs, and any exception goes to
     * handleException. handleClick paths must re-enable the root view themselves when the screen
     * stays open.
     */
    public abstract class ViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                playSoundFx();
                disableRootView();
                returnToDispatcher();
                handleClick(v);
            } catch (Exception e) {
                handleException(e);
            }
        }

        public abstract void handleClick(View view);
    }

}
