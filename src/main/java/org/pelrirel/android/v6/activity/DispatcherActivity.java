/*
 * Hosts one screen view per activity, a Fragment that implements ListContract, and routes
 * navigation between screens. initContent builds the layout and adds the view named by the
 * launching intent's view_class extra. Later results arrive through onResult, which either
 * refreshes the current view in place through updateView or hands off to handleNavigation and
 * startView to launch another activity. The shared PendingData singleton carries a deferred
 * ScreenRequest keyed by view class name: onCallbackEvent sets its text, handleNavigation parks a
 * cacheable request there, and startView's callback or onCreated consumes it and clears it. Child
 * activities return arguments through request code 13, which onActivityResult applies to the
 * current view.
 */
package org.pelrirel.android.v6.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.util.Locale;

import app.ui.dialog.LoadingDialog;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.receivers.DispatcherReceiver;
import app.receivers.PendingData;
import app.activity.compat.SafeFragmentManager;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.list.ListContract;
import app.login.ui.JoyGameLoginView;
import app.login.ui.LoginFragment;
import app.login.ui.NewLoginFragment;
import app.zendazo.ZendaZoFragment;
import app.zendazo.ZendaZoSettingsFragment;
import tabs.TabHostFragment;
import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;

public class DispatcherActivity extends SoundFxActivity implements ViewController.Callback, ListContract.Listener, ListContract.RestoreListener, ListContract.Marker {

    /**
     * Set in onResumeFragments to the dispatcher whose fragments resumed most recently; volatile
     * so a read from any thread sees the latest write.
     */
    public static volatile ViewController.Callback activeListener;
    /**
     * Fragment tag that openMainGame passes to restoreViewByTag when this is a MainGameActivity.
     */
    public String lastViewClass;
    /**
     * The view on screen, set by addViewFragment, restoreViewByTag and popView. onResult,
     * startView, updateView and onCreated dereference it without a null check, so a view must
     * already have been added.
     */
    public ListContract<Serializable, ?> currentView;
    /**
     * Set to true when restoreViewByTag starts popping the back stack.
     */
    public boolean restoringViews;
    /**
     * True only when the runtime class is exactly DispatcherActivity and not a subclass. It gates
     * theme selection, the transparent tablet window and the on_next_view_shown broadcast.
     */
    public boolean isBaseDispatcher;
    /**
     * Model that restoreView uses once, ahead of the intent's entity extra, and then sets back to
     * null.
     */
    public Serializable pendingEntity;
    /**
     * Read by showLoadingRunnable; the dialog is only created while this is true.
     */
    public boolean showLoading;
    public LoadingDialog loadingDialog;
    public boolean isTablet;
    public FrameLayout mainContainer;
    /**
     * Set in onCreated. Until then onResult never updates the current view in place and always
     * takes the navigation path.
     */
    public boolean resumed = false;
    /**
     * Set by onCreate when the base URL was lost. startView reads it once to add NEW_TASK and
     * CLEAR_TASK to the next launch of the default screen in MainGameActivity.
     */
    public static boolean appRestarted;
    /**
     * Registered by onFailure when offline, at most one at a time; onStop unregisters it and sets
     * it back to null.
     */
    public BroadcastReceiver connectivityReceiver;
    public Handler handler;
    /**
     * When true, the next run of showLoadingRunnable does nothing and resets this to false.
     */
    public boolean skipLoading;
    private static final String TAG = "DispatcherActivity";

    /**
     * Returns false in every case here; subclasses can override it.
     */
    public boolean isFullscreenView(String viewClass) {
        return false;
    }

    /**
     * When nothing has focus, a throwaway View stands in so there is still a non-null view to ask
     * for a window token.
     */
    public static void hideKeyboard(@NonNull Activity act) {
        InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(INPUT_METHOD_SERVICE);
        View focusedView = act.getCurrentFocus();
        if (null == focusedView) {
            focusedView = new View(act);
        }

        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    /**
     * Instantiates the view class by name through AppUtils.createView and registers this activity
     * as its created, closed and loader listener before passing args. The view starts in the
     * loading state only when args holds waiting_for_model set to true; null args means not
     * loading. Any exception is logged and yields null, which addViewFragment then ignores.
     */
    public ListContract<Serializable, ?> createView(String viewClass, Bundle args) {
        ListContract<Serializable, ?> view = null;
        try {
            view = AppUtils.createView(viewClass);
            view.setViewCreatedListener(this);
            view.setViewClosedListener(this);
            view.setLoaderListener(this);
            view.setViewParams(args);
            boolean waitingForModel = args != null && args.getBoolean("waiting_for_model", false);
            view.setLoading(waitingForModel);
        } catch (Exception ex) {
            Log.e(TAG, "Error while creating an instance of the requested view class!!! " + ex.getMessage(), ex);
            view = null;
        }

        return view;
    }

    /**
     * A non-cacheable request launches its screen at once. A cacheable request is not launched: it
     * is stored in PendingData.interServer only when its class name equals PendingData.text, which
     * onCallbackEvent sets when it starts that screen. startView's callback or onCreated then
     * picks it up. A cacheable request for any other class is dropped.
     */
    public <E extends Serializable> void handleNavigation(final ScreenRequest<E> screenRequest) {
        final boolean cacheable = screenRequest.cacheable;
        if (!cacheable) {
            startView(screenRequest.viewClassName, screenRequest.payload, screenRequest.arguments, screenRequest.clearStack);
        } else {
            if (screenRequest.viewClassName.equals(PendingData.getInstance().text)) {
                PendingData pendingData = PendingData.getInstance();
                if (screenRequest.viewClassName.equals(pendingData.text)) {
                    pendingData.interServer = screenRequest;
                }
            }
        }
    }

    /**
     * Inflates getLayoutId(), caches the main container and then builds the first view from the
     * intent. onCreate calls it after the theme has been chosen.
     */
    public void initContent() {
        setContentView(getLayoutId());
        mainContainer = findViewById(R.id.main_container);
        initFromIntent(getWindow().getDecorView().getRootView());
    }

    /**
     * Reads view_class and view_params from the launching intent. prepareFragments runs before the
     * view is added, so subclasses can prepare the fragment manager first. rootView is not used
     * here.
     */
    public void initFromIntent(View rootView) {
        Intent intent = getIntent();
        String viewClass = intent.getStringExtra("view_class");
        Bundle viewParams = intent.getBundleExtra("view_params");
        ListContract<Serializable, ?> view = createView(viewClass, viewParams);
        FragmentManager fm = getSupportFragmentManager();
        prepareFragments(fm);
        addViewFragment(view, viewClass, fm);
    }

    /**
     * Overridden with an empty body, so the superclass implementation is not called.
     */
    @Override
    public void onAttachedToWindow() {
    }

    /**
     * Picks the target activity for the class name through ActivityRouter and chooses the intent
     * flags, then hands the launch to currentView.runCallback as a ListContract.Callback. The
     * login screen gets CLEAR_TOP and SINGLE_TOP. The default screen in MainGameActivity gets the
     * same two, plus NEW_TASK and CLEAR_TASK right after a restart. Every other class gets no
     * extra flags.
     */
    public <E extends Serializable> void startView(String viewClassName, E payload, Bundle arguments, boolean clearStack) {
        Class toLaunch = ActivityRouter.getActivityForClass(viewClassName);
        final Intent viewIntent = new Intent(this, toLaunch);
        int[] flags;

        if (LoginFragment.class.getCanonicalName().equals(viewClassName)) {
            flags = new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP};
        } else if (MainGameActivity.class.equals(toLaunch) && ActivityRouter.getDefaultScreenClass().getCanonicalName().equals(viewClassName)) {
            flags = appRestarted ? new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TASK} : new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP};
            // Reset here so only the first default-screen launch after a restart clears the task.
            appRestarted = false;
        } else {
            flags = new int[0];
        }
        for (int flag : flags) {
            viewIntent.addFlags(flag);
        }
        // A no_transition_animation key with any value disables the animation. finish() is
        // requested here, ahead of the launch that happens later in the callback.
        if (arguments != null && arguments.containsKey("no_transition_animation")) {
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
        }
        // The zoom-in animation is used only when leaving the default screen for a plain
        // dispatcher; otherwise 0 passes no enter animation.
        int transition = 0;
        if (ActivityRouter.getDefaultScreenClass().equals(currentView.getClass()) && toLaunch.equals(DispatcherActivity.class)) {
            transition = R.anim.screen_zoom_in_appear_animation;
        }

        boolean launchDispatcher = DispatcherActivity.class.equals(toLaunch);
        // On tablets the base dispatcher registers a one-shot receiver for "on_next_view_shown",
        // which onCreated broadcasts. The receiver only unregisters itself on its first
        // delivery.
        if (isBaseDispatcher && launchDispatcher && ScreenUtils.isTablet(DispatcherActivity.this)) {
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    unregisterReceiver(this);
                }
            }, new IntentFilter("on_next_view_shown"));
        }
        // Copied to a final local so the anonymous callback can capture it.
        final int transitionAnim = transition;
        currentView.runCallback(viewClassName, new ListContract.Callback() {
            @Override
            public void execute() {
                // If PendingData holds a request for this same class, its payload and arguments
                // replace the ones passed in. PendingData is then cleared so that request is used
                // only once.
                Bundle bundle = arguments;
                Serializable modelData = payload;
                String className = viewClassName;
                PendingData pendingData = PendingData.getInstance();
                ScreenRequest<?> next;
                if (className.equals(pendingData.text)) {
                    next = pendingData.interServer;
                } else {
                    next = null;
                }
                if (next != null) {
                    modelData = next.payload;
                    bundle = next.arguments;
                    PendingData.getInstance().clear();
                }
                // The receiving side reads these extras: initFromIntent reads view_class and
                // view_params, restoreView reads entity, and onNewIntent reads all four.
                viewIntent.putExtra("view_class", className);
                viewIntent.putExtra("entity", modelData);
                viewIntent.putExtra("view_params", bundle);
                viewIntent.putExtra("should_pop_back_stack", clearStack);
                // Request code 13 routes the child's result back through onActivityResult to
                // passResultExtras.
                startActivityForResult(viewIntent, 13);
                overridePendingTransition(transitionAnim, 0);
                // Only on phones, this activity finishes after the launch in two cases: the
                // arguments carry finish_current_activity, whose key is removed first, or the
                // current view is ZendaZoSettingsFragment. Tablets keep this activity open.
                if (!ScreenUtils.isTablet(DispatcherActivity.this)) {
                    if (bundle != null && bundle.containsKey("finish_current_activity")) {
                        bundle.remove("finish_current_activity");
                        finish();
                    } else {
                        if (currentView != null && ZendaZoSettingsFragment.class.getCanonicalName().equals(currentView.getClass().getCanonicalName())) {
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies a child's result extras to the current view; does nothing if either is null.
     */
    public void passResultExtras(Intent data) {
        if (null != currentView && null != data) {
            Bundle resultExtras = data.getExtras();
            currentView.applyParams(resultExtras);
        }
    }

    /**
     * Inside MainGameActivity, the back stack is popped back to lastViewClass. From any other
     * dispatcher, MainGameActivity is brought forward with CLEAR_TOP, SINGLE_TOP and
     * arg_refresh_source set to 2, and on tablets this activity fades out.
     */
    public void openMainGame(Bundle arguments) {
        if (this instanceof MainGameActivity) {
            restoreViewByTag(lastViewClass, arguments);
        } else {
            Intent mainGame = new Intent(this, MainGameActivity.class);
            mainGame.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainGame.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mainGame.putExtras(withRefreshSource(arguments, 2));
            startActivity(mainGame);
            if (ScreenUtils.isTablet(DispatcherActivity.this)) {
                overridePendingTransition(0, R.anim.screen_fade_out_animation);
            }
        }
    }

    /**
     * Looks the fragment up by tag before popping the back stack down to and including that entry.
     * It then marks the fragment visible and applies the arguments with arg_refresh_source set to
     * 2. If no fragment has the tag, currentView stays as it was and no view is notified. A null
     * tag only hides the keyboard. Any exception is printed and swallowed.
     */
    public void restoreViewByTag(String targetFragmentTag, Bundle arguments) {
        hideKeyboard(this);
        if (targetFragmentTag != null) {
            try {
                restoringViews = true;
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag(targetFragmentTag);
                if (null != f) {
                    currentView = (ListContract) f;
                }
                fm.popBackStackImmediate(targetFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Flushes any transactions still queued so the fragments are settled before the
                // view is notified.
                fm.executePendingTransactions();
                arguments = withRefreshSource(arguments, 2);

                if (null != f) {
                    currentView.onViewVisible();
                    currentView.applyParams(arguments);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With back-stack entries, the fragment tagged with the top entry's name becomes currentView
     * before super.onBackPressed, and is then notified and given the arguments. For example, a
     * count of 3 gives index 2. canPop comes from the superclass; when it is false, nothing
     * happens. With an empty stack (frags is -1), the activity instead returns RESULT_OK with
     * arg_refresh_source set to 1 and finishes.
     */
    public void popView(Bundle arguments) {
        FragmentManager fm = getSupportFragmentManager();
        int frags = fm.getBackStackEntryCount() - 1;
        if (frags > -1) {
            if (canPop) {
                try {
                    currentView = (ListContract) fm.findFragmentByTag(fm.getBackStackEntryAt(frags).getName());
                    super.onBackPressed();
                    currentView.onViewVisible();
                    currentView.applyParams(arguments);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Intent i = new Intent();
            arguments = withRefreshSource(arguments, 1);
            i.putExtras(arguments);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * Builds the login intent from the application instance, flagged with extra_app_crash and
     * refresh_view set to true. setFlags replaces any earlier flags with CLEAR_TOP alone. The
     * activity finishes with no animation before the start call, and errors are printed and
     * swallowed.
     */
    public void redirectToLogin() {
        try {
            Intent intent = new Intent(PelriRelV6App.instance, LoginActivity.class);
            intent.putExtra("view_class", LoginFragment.class.getCanonicalName());
            intent.putExtra("extra_app_crash", true);
            Bundle args = new Bundle();
            args.putBoolean("refresh_view", true);
            intent.putExtras(args);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and reports that it is connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Subclasses can return another layout. initContent and addViewFragment both use
     * main_container, so any layout returned here needs that id.
     */
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    /**
     * Refreshes the existing view in place: parameters first, then the model, then any queued
     * messages.
     */
    public <E extends Serializable> void updateView(E model, Bundle arguments) {
        currentView.setViewParams(arguments);
        currentView.updateModel(model);
        currentView.showPendingMessages();
    }

    /**
     * Loads the model for a freshly created view. pendingEntity comes first and is consumed;
     * otherwise the intent's entity extra is taken and removed, so a later call cannot reuse it.
     * With no model, views other than login screens only get onLayoutReady, while login screens
     * still receive updateModel with null.
     */
    public <E extends Serializable> void restoreView() {
        if (currentView != null) {
            currentView.detachLoader();
            Serializable model = null;
            if (pendingEntity != null) {
                model = pendingEntity;
                pendingEntity = null;
            } else {
                Intent i = getIntent();
                model = i.getSerializableExtra("entity");
                i.removeExtra("entity");
            }
            if (null != currentView) {
                if (null == model) {
                    String currentViewName = currentView.getClass().getCanonicalName();
                    // Login screens are shown even without a model
                    boolean loginScreen = LoginFragment.class.getCanonicalName().equals(currentViewName)
                            || NewLoginFragment.class.getCanonicalName().equals(currentViewName)
                            || JoyGameLoginView.class.getCanonicalName().equals(currentViewName);
                    if (!loginScreen) {
                        currentView.onLayoutReady();
                        return;
                    }
                }
                currentView.updateModel(model);
                currentView.showPendingMessages();
            }
        }
    }

    @Override
    public <E extends Serializable> void onResult(final ScreenRequest<E> screenRequest) {
        currentView.detachLoader();
        final String viewClass = screenRequest.viewClassName;
        final E model = screenRequest.payload;
        if (model instanceof BaseEntity && model != null) {
            BaseEntity ent = (BaseEntity) model;
            if (ent.getGlobalData() != null) {
                String groupName = ent.getGlobalData().getMusicGroup();
                if (groupName != null && soundService != null) {
                    soundService.changeGroup(groupName);
                }
            }
        }

        boolean messageHandled = false;

        if (model instanceof BaseEntity && model != null) {
            BaseEntity ent = (BaseEntity) model;
            final Message[] messages = ent.getMessages();

            if (ent.hasMessages() && 5 == messages[0].getType()) {
                currentView.showErrorMessage(messages[0].getText());
                messageHandled = true;
            }
        }

        if (!messageHandled) {
            if (!messageHandled && model instanceof BaseEntity && model != null) {
                BaseEntity ent = (BaseEntity) model;
                final Message[] messages = ent.getMessages();

                if (ent.hasMessages() && 7 == messages[0].getType()) {
                    final String errorMessage = messages[0].getText();
                    String msg = errorMessage != null ? errorMessage : "";
                    currentView.showErrorDialogSimple(msg);
                    messageHandled = true;
                }
            }

            if (messageHandled) {
                return;
            }

            final Bundle viewParams = screenRequest.arguments;
            if (currentView.getClass().getCanonicalName().equals(viewClass) && resumed) {
                    if (shouldUpdateView(screenRequest)) {
                        updateView(model, viewParams);
                    }
            } else {
                handleNavigation(screenRequest);
            }
        }
    }

    /**
     * A view that is not a TabHostFragment always updates. A tab host updates only while it is
     * loading or when the request is not cacheable, so a cacheable result leaves an already loaded
     * tab host as it is.
     */
    public <E extends Serializable> boolean shouldUpdateView(ScreenRequest<E> screenRequest) {
        if (!(currentView instanceof TabHostFragment)) {
            return true;
        }
        if (currentView.isLoading()) {
            return true;
        }
        return !screenRequest.cacheable;
    }

    @Override
    public void onFinishCall() {
        if (currentView != null) {
            currentView.detachLoader();
        }
    }

    /**
     * Prepares an ad on every view except the default screen class.
     */
    @Override
    public void onStartCall() {
        if (currentView != null) {
            if (!currentView.getClass().equals(ActivityRouter.getDefaultScreenClass())) {
                currentView.prepareAd();
            }
        }
    }

    /**
     * Ignores a null class and the class already shown. For any other class it clears the old
     * PendingData request and records the class in PendingData.text, so handleNavigation can park
     * a later cacheable result for it. It then starts that screen with no payload.
     */
    @Override
    public void onCallbackEvent(String viewClass, Bundle viewParams) {
        if (viewClass != null && !viewClass.equals(currentView.getClass().getCanonicalName())) {
            onStartCall();
            PendingData.getInstance().clear();
            PendingData.getInstance().text = viewClass;
            startView(viewClass, null, viewParams, false);
        }
    }

    /**
     * MainGameActivity pops its own fragment back stack. Every other dispatcher returns RESULT_OK
     * with arg_refresh_source set to 1 to its caller and finishes.
     */
    @Override
    public void onViewClosed(Bundle arguments) {
        if (this instanceof MainGameActivity) {
            popView(arguments);
        } else {
            Intent i = new Intent();
            arguments = withRefreshSource(arguments, 1);
            i.putExtras(arguments);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * Code 13 comes from startView, and only RESULT_OK results reach passResultExtras. Codes 602,
     * 777, 3002, 9001 and 25857 go straight to the current view's Fragment.onActivityResult, or
     * nowhere if there is no view. All other codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean requestStartView = requestCode == 13;
        if (requestStartView) {
            if (RESULT_OK == resultCode) {
                passResultExtras(data);
            }
        } else {
            boolean forwardToView = (requestCode == 602 ||
                    requestCode == 777 ||
                    requestCode == 3002 ||
                    requestCode == 9001 ||
                    requestCode == 25857);
            if (forwardToView) {
                ListContract<Serializable, ?> newCurrentView = null;
                if (currentView != null) {
                    newCurrentView = currentView;
                }
                if (newCurrentView != null) {
                    Fragment actualFragment = (Fragment) newCurrentView;
                    actualFragment.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The superclass is never called for back: the current view handles it through dismissView,
     * and nothing happens when there is no view.
     */
    @Override
    public void onBackPressed() {
        if (currentView != null) {
            currentView.dismissView();
        }
    }

    /**
     * For the base dispatcher, the theme is chosen from view_class before any content is set.
     * Login classes get the login theme and all others the dispatcher theme, and setTheme is
     * skipped when the manifest theme already matches.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = ScreenUtils.isTablet(DispatcherActivity.this);
        isBaseDispatcher = DispatcherActivity.class.equals(getClass());
        if (isBaseDispatcher) {
            int appropriateTheme = 0;
            Intent intent = getIntent();
            String viewClass = intent.getStringExtra("view_class");
            int currentTheme = 0;
            try {
                PackageManager pm = getPackageManager();
                ActivityInfo activityInfo = pm.getActivityInfo(getComponentName(), 0);
                currentTheme = activityInfo.theme;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (ActivityRouter.loginScreenClasses.contains(viewClass)) {
                appropriateTheme = R.style.AppThemeLogin;
            } else {
                appropriateTheme = R.style.ThemeDispatcher;
            }

            if (appropriateTheme != currentTheme) {
                setTheme(appropriateTheme);
            }
        }
        // A null or empty base URL resets app state and restores the default URL and language,
        // then sets appRestarted and requests the login screen. initContent still runs afterwards
        // in this case.
        if (PelriRelV6App.getBaseUrl() == null || PelriRelV6App.getBaseUrl().equals("")) {
            PelriRelV6App.resetState();
            PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
            appRestarted = true;
            PelriRelV6App app = PelriRelV6App.instance;
            if (app != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
                // A saved language preference wins; otherwise the device language is used after
                // normalizing it.
                String defaultLanguage = prefs.getString("newDefaultLanguage", LocaleHelper.normalizeLanguage(Locale.getDefault().getLanguage()));
                PelriRelV6App.defaultLanguage = defaultLanguage;
                LocaleHelper.applyLocale(defaultLanguage, PelriRelV6App.defaultCounter);
            }
            redirectToLogin();
        }
        initContent();
        // Phones use the 16-bit RGB_565 window format; on tablets, only the base dispatcher gets a
        // transparent window.
        if (!isTablet) {
            getWindow().setFormat(PixelFormat.RGB_565);
        } else {
            if (isBaseDispatcher) {
                getWindow().setFormat(PixelFormat.TRANSPARENT);
            }
        }
        handler = new Handler();
    }

    /**
     * A set skipLoading swallows exactly one run. Otherwise a non-cancelable dialog is created
     * only while showLoading is set and no dialog exists. When no safe fragment manager is
     * available, the dialog object is kept but not shown, and later runs skip it because
     * loadingDialog is no longer null.
     */
    public Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (skipLoading) {
                skipLoading = false;
                return;
            }
            if (showLoading) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                    if (loadingDialog != null) {
                        loadingDialog.setCancelable(false);
                        SafeFragmentManager fm = getSafeFragmentManager();
                        if (fm != null) {
                            loadingDialog.show(fm, "loading_dialog_id");
                        }
                    }
                }
            }
        }
    };

    /**
     * Resets the current view after a failed call, then checks connectivity. When offline, it
     * shows the no-connection dialog and registers a single DispatcherReceiver for connectivity
     * changes; when online, it shows a generic error.
     */
    @Override
    public void onFailure() {
        if (null != currentView) {
            currentView.onFailure();
            currentView.detachLoader();
            currentView.enableRootView();
            boolean isNetworkConnected = isNetworkConnected();
            if (!isNetworkConnected) {
                currentView.showNoConnectionDialog();
                if (connectivityReceiver == null) {
                    connectivityReceiver = new DispatcherReceiver(DispatcherActivity.this);
                    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    registerReceiver(connectivityReceiver, filter);
                }
            } else {
                currentView.showErrorCode(R.string.ui_unexpected_error);
            }
        }
    }

    /**
     * With a view present, every key except back and the volume keys goes to the view and is
     * consumed. Back and volume keys keep their default handling, so onBackPressed and the system
     * volume still work.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentView != null && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) {
            currentView.onNavigationEvent(keyCode);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The same bitmap cache clear as onTrimMemory performs at its running levels.
        app.ui.helpers.AppUtils.clearBitmapCache();
    }

    /**
     * Handles intents delivered to this existing instance, such as the SINGLE_TOP launches from
     * startView and openMainGame. With a view_class, the extras become a ScreenRequest marked
     * update_on_new_intent and go through onResult like any other result. Without one, as with
     * openMainGame's extras, the raw extras are applied to the current view.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String viewClassName = intent.getStringExtra("view_class");
        Bundle viewParams = intent.getBundleExtra("view_params");
        Serializable entity = intent.getSerializableExtra("entity");
        boolean popBackStack = intent.getBooleanExtra("should_pop_back_stack", false);
        if (null != viewClassName) {
            if (null == viewParams) {
                viewParams = new Bundle();
            }
            final Bundle arguments = viewParams;
            arguments.putBoolean("update_on_new_intent", true);
            ScreenRequest<Serializable> request = new ScreenRequest<>(viewClassName, entity, arguments);
            request.clearStack = popBackStack;
            onResult(request);
        } else {
            if (null != currentView) {
                Bundle extras = intent.getExtras();
                currentView.applyParams(extras);
            }
        }
    }

    /**
     * Empty hook that initFromIntent calls before the first view is added.
     */
    public void prepareFragments(FragmentManager fm) {
    }

    /**
     * Makes this the active listener each time its fragments resume.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        activeListener = this;
    }

    @Override
    public void onStop() {
        // Errors from unregistering are ignored, and the field is set to null so a later onFailure
        // can register a new receiver.
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception ignored) {
            }
            connectivityReceiver = null;
        }
        super.onStop();
    }

    /**
     * A touch outside the window closes the current view and is consumed, even when there is no
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        if (MotionEvent.ACTION_OUTSIDE == action) {
            if (null != currentView) {
                currentView.closeCurrentView();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The bitmap cache is cleared only for the three RUNNING trim levels; any other level is
     * handled by the superclass alone.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        boolean clearMemory = (level == TRIM_MEMORY_RUNNING_MODERATE
                || level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_CRITICAL);
        if (clearMemory) {
            app.ui.helpers.AppUtils.clearBitmapCache();
        }
    }

    /**
     * Called once the view is ready; it marks the activity resumed. A PendingData request for this
     * view's class is replayed through onResult; otherwise restoreView loads the model from
     * pendingEntity or the intent. PendingData is cleared either way. On a tablet, the base
     * dispatcher then broadcasts on_next_view_shown, which the receiver registered in startView
     * waits for.
     */
    @Override
    public void onCreated() {
        resumed = true;
        PendingData pendingData = PendingData.getInstance();
        final ScreenRequest<?> pendingRequest;
        if (!currentView.getClass().getCanonicalName().equals(pendingData.text)) {
            pendingRequest = null;
        } else {
            pendingRequest = pendingData.interServer;
        }
        if (pendingRequest != null) {
            onResult(pendingRequest);
        } else {
            restoreView();
        }
        PendingData.getInstance().clear();
        if (isBaseDispatcher && ScreenUtils.isTablet(DispatcherActivity.this)) {
            sendBroadcast(new Intent("on_next_view_shown"));
        }
    }

    /**
     * Once the service connects, switches the music group to the current view's model key. The
     * inherited restarted flag triggers resumeSound one time and is then cleared.
     */
    @Override
    public void onSoundServiceConnected() {
        String groupName = null;
        if (currentView != null) {
            groupName = currentView.getModelKey();
            if (soundService != null) {
                soundService.changeGroup(groupName);
            }
        }
        if (restarted) {
            resumeSound();
            restarted = false;
        }
    }

    /**
     * Puts arg_refresh_source into args and returns the same bundle, creating a new one when args
     * is null. Callers here pass 1 when an activity closes back to its caller, and 2 when
     * restoring or reopening the main game.
     */
    public final Bundle withRefreshSource(Bundle args, int refreshSource) {
        if (args == null) {
            args = new Bundle();
        }

        args.putInt("arg_refresh_source", refreshSource);
        return args;
    }

    /**
     * Adds the view with its class name as the tag; restoreViewByTag and popView later look
     * fragments up by that tag. On tablets, ZendaZoFragment goes into main_screen_container
     * instead of main_container. The commit is executed at once, so the fragment exists as soon as
     * this returns. A null view or a null manager does nothing, and currentView is left as it was.
     */
    public <E extends Serializable> void addViewFragment(ListContract<Serializable, ?> view, String viewClass, FragmentManager fm) {
        if (view != null) {
            if (fm != null) {
                FragmentTransaction ft = fm.beginTransaction();
                if (isTablet && viewClass.equals(ZendaZoFragment.class.getCanonicalName())) {
                    ft.add(R.id.main_screen_container, (Fragment) view, viewClass);
                } else {
                    ft.add(R.id.main_container, (Fragment) view, viewClass);
                }

                currentView = view;
                ft.commit();
                fm.executePendingTransactions();
            }
        }
    }
}
