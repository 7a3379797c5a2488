/*
 * Runs the game's login screen: it picks a sign-in path, sends the request through the
 * LoginNavigator controller, and reacts to whatever entity comes back. startLogin chooses between
 * saved credentials, a partner provider, a guest account, the terms dialog and Google sign-in.
 * Results come back through onActivityResult for sign-in intents and through onResult, which
 * branches on the entity type and opens the village, starts downloads or shows dialogs. Screen
 * drawing is handed to a lazily created BaseLoginSplash presenter, which onAttach binds before any
 * other lifecycle call. The static SoundHolder player and flags such as errorShown, dialogShown
 * and onPauseLogin carry state between lifecycle callbacks.
 */
package app.login.ui;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.PlayerStatsClient;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.SoundFxActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.login.GuestRegisterEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.AsyncServiceInvocationHandler;
import org.pelrirel.android.v6.mvc.service.login.LoginAsyncService;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;

import app.animation.flash.AppUtils;
import app.auth.provider.AuthProvider;
import app.zendazo.ZendaZoFragment;
import app.login.flow.ForwardingCallback;
import app.login.flow.LoginNavigator;
import app.login.flow.LoginResultForwarder;
import app.login.flow.ServerAddressCallback;
import app.login.registration.FacebookRegistrationFragment;
import ui.login.splash.AbstractLoginSplashScreen;
import ui.login.splash.BaseLoginSplash;
import ui.login.splash.VersionLoginSplashScreen;
import app.receivers.LocaleContextWrapper;
import app.tutorial.ui.TutorialUtils;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.DeviceInfo;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.SoundPrefs;
import app.ui.list.AbstractView;
import app.auth.util.SessionUtils;

/**
 * Login view that also acts as dialog button listener, holdings listener and language presenter
 * listener; each sign-in ends in onResult, onFailure or onActivityResult, which restore the layout
 * and the entry animation on failure.
 */
@SuppressLint("NewApi")
public class LoginFragment extends AbstractView<LoginEntity, LoginNavigator>
        implements ButtonDialog.ButtonListener, HoldingsController.HoldingListener, LoginLanguagePresenter.Listener {

    /**
     * Request code used when starting the REQUEST_CODE_VIBER_LOGIN activity; its result carries a
     * token under "token_extra" that is passed to viberLogin.
     */
    private static final int REQUEST_CODE_VIBER_LOGIN = 2103;
    /**
     * Results with this request code are consumed without action, so they never reach the auth
     * providers in the default branch.
     */
    private static final int RC_REMOTE_CONFIG = 131073;
    /**
     * Request code for the interactive Google sign-in intent started from googleSignIn and read
     * back in onActivityResult.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;

    /**
     * Passed to the presenter in initUi and cleared after most dialogs and loader removals;
     * setBusy writes it directly.
     */
    public boolean errorShown = false;
    /**
     * Set only by initUi; onViewVisible calls presenter.onShow only after the views exist.
     */
    public boolean viewCreated = false;
    /**
     * Set by googleSignIn so that the next onViewVisible skips presenter.onShow once;
     * onViewVisible clears it again.
     */
    public boolean dialogShown;

    /**
     * Last VillageEntity received in onResult, kept so that openVillage can open it later if the
     * app was not resumed at the time.
     */
    public VillageEntity villageEntity;
    /**
     * True when openVillage had to wait because the app was not resumed; onViewVisible then calls
     * openVillage again instead of resetting the screen.
     */
    public boolean onPauseLogin;
    /**
     * Cleared when a REQUEST_CODE_VIBER_LOGIN result arrives and at the end of refreshContent.
     */
    public boolean loginInProgress;

    /**
     * Click handler created in initUi and handed to the presenter's setupViews.
     */
    public AbstractView<LoginEntity, LoginNavigator>.ViewClickListener callback;

    /**
     * Shared by all instances; the entry animation in applyParams and refreshContent runs only
     * while both this and isAppReady are true.
     */
    public static volatile boolean isAppRunning;
    public static volatile boolean isAppReady;
    /**
     * Lets refreshContent play the entry animation only once after each initUi call.
     */
    public boolean firstRun = true;

    /**
     * Created on first use by getPresenter; other code reaches it only through that method.
     */
    public BaseLoginSplash presenter;
    /**
     * Ids passed to AppUtils.getLoginHandlerById; every lifecycle loop goes over all five
     * providers, and onCreateView skips logout for id 4 only.
     */
    public static final int[] viewTypes = {6, 2, 1, 9, 4};

    @Override
    public int getLayoutId() {
        // Goes through getPresenter, so the presenter is created here if onAttach has not run yet.
        return getPresenter().getLayoutId();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        ((SoundFxActivity) getActivity()).stopSound();
        // A village open that was put off while the app was paused is retried here, and the normal
        // reset below is skipped.
        if (onPauseLogin) {
            openVillage();
        } else {
            errorShown = false;
            super.detachLoader();
            enableLayout();
            // presenter.onShow runs only after initUi, not right after a Google sign-in attempt,
            // and not on density bucket 1.
            if (viewCreated && !dialogShown && ScreenUtils.getDensityBucket() != 1) {
                getPresenter().onShow();
            }
            // The dialogShown suppression is used up by one visibility event.
            dialogShown = false;
            FragmentActivity activity = getActivity();
            // Splash music starts only when nothing is already playing, device media is not muted
            // and the in-app sound setting is not muted.
            if (!SoundHolder.playing && !DeviceInfo.isMediaMuted(activity)) {
                if (!SoundPrefs.isSettingsMuted(null)) {
                    String deviceModel = Build.DEVICE;
                    // Playback is skipped entirely on devices whose Build.DEVICE equals
                    // "grandprimelteatt", ignoring case.
                    boolean isDeviceBugged =
                            deviceModel != null && deviceModel.equalsIgnoreCase("grandprimelteatt");
                    if (!isDeviceBugged) {
                        // The flag is set before creation, so if MediaPlayer.create returns null
                        // no retry happens until pauseView clears the flag.
                        SoundHolder.playing = true;
                        SoundHolder.player = MediaPlayer.create(activity, R.raw.splash_music);
                        if (SoundHolder.player != null) {
                            SoundHolder.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // The stored volume is a percentage: a setting of 75 becomes 0.75 and
                            // is applied to both channels.
                            float volume = SoundPrefs.getVolume(null, "music_volume_settings") / 100.0f;
                            SoundHolder.player.setVolume(volume, volume);
                            SoundHolder.player.setLooping(true);
                            SoundHolder.player.start();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String error) {
        // Shows the error through the callback dialog and then clears errorShown so later errors
        // can still appear.
        showErrorDialogCallback(error, null);
        errorShown = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result first removes the loader and re-enables the layout, whatever its
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        super.detachLoader();
        enableLayout();
        switch (requestCode) {
            case RC_GOOGLE_SIGN_IN:
                if (resultCode == Activity.RESULT_OK) {
                    // Successful interactive sign-in passes updateMessage false, while the silent
                    // path in googleSignIn passes true.
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result.getStatus().isSuccess()) {
                        GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
                        handleGoogleAccount(googleSignInAccount, false);
                    } else {
                        String message = result.getStatus().getStatusMessage();
                        // Falls back to the generic error string when the status carries no
                        // message.
                        if (message == null || message.isEmpty()) {
                            message = getString(R.string.ui_unexpected_error);
                        }
                        resetLoginPreferences();
                        getPresenter().startEntryAnimation(this, null);
                        showErrorDialogCallback(message, null);
                    }
                } else {
                    resetLoginPreferences();
                    getPresenter().startEntryAnimation(this, null);
                    // A user cancel only resets the screen; other failures also open the Play
                    // Games app when the build's store constant equals KINGDOMS and the app can be
                    // launched.
                    if (resultCode != Activity.RESULT_CANCELED) {
                        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                            Intent startGameActivity = getActivity().getPackageManager().
                                    getLaunchIntentForPackage("com.google.android.play.games");
                            if (startGameActivity != null) {
                                startActivity(startGameActivity);
                            }
                        }
                    }
                }
                break;
            case REQUEST_CODE_VIBER_LOGIN:
                loginInProgress = false;
                if (resultCode == Activity.RESULT_OK) {
                    // An empty or missing "token_extra" value leaves the screen idle, as
                    // viberLogin is not called.
                    Bundle extras = data.getExtras();
                    String userId = extras.getString("token_extra", "");
                    if (userId != null && !userId.equals("")) {
                        viberLogin(userId);
                    }
                }
                break;
            case RC_REMOTE_CONFIG:
                break;
            default:
                // Unknown request codes go to all five providers, and each decides whether the
                // result is its own.
                for (int viewType : viewTypes) {
                    AuthProvider handler = AppUtils.getLoginHandlerById(viewType);
                    handler.onActivityResult(getActivity(), requestCode, resultCode, data);
                }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Binding in onAttach makes the presenter ready before onCreate registers its entity
        // listener.
        getPresenter().attachPresenter(activity, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When no base URL is set yet, the one saved under "gameUrl" becomes the default before
        // super.onCreate runs.
        if (PelriRelV6App.getBaseUrl() == null || PelriRelV6App.getBaseUrl().equals("")) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String baseUrl = prefs.getString("gameUrl", "");
            PelriRelV6App.setDefaultBaseUrl(baseUrl);
        }
        super.onCreate(savedInstanceState);
        Bundle extras = getActivity().getIntent().getExtras();
        Bundle bundle = extras.getBundle("view_params");
        boolean isLogout = false;
        if (bundle != null) {
            isLogout = bundle.getBoolean("is_logout", false);
        }
        // Device details are gathered and the install referrer client is connected only on a
        // normal launch, not after a logout.
        if (!isLogout) {
            String deviceManufacturer = android.os.Build.MANUFACTURER;
            String deviceModel = android.os.Build.MODEL;
            String deviceDescription = deviceManufacturer + " " + deviceModel;
            String deviceAndroidVersion = android.os.Build.VERSION.RELEASE;
            HashMap<String, Integer> resolution = new HashMap<>();
            int height = ScreenUtils.getScreenHeight(getActivity());
            int width = ScreenUtils.getScreenWidth(getActivity());
            resolution.put("width", width);
            resolution.put("height", height);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager manager = getActivity().getWindowManager();
            manager.getDefaultDisplay().getMetrics(displayMetrics);
            // Physical diagonal in inches from pixels over dpi: 1080/432 = 2.5 and 1920/432 ≈
            // 4.44, so sqrt(6.25 + 19.75) ≈ 5.1.
            double densityX = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
            double densityY = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
            double devSize = Math.sqrt(densityY + densityX);
            String defaultLanguage = PelriRelV6App.defaultLanguage;
            // One-element array so the InstallReferrerListener can write the referrer name back
            // into shared storage.
            final String[] referrerName = {""};
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(getContext()).build();
            referrerClient.startConnection(new InstallReferrerListener(this, referrerName, referrerClient,
                    deviceDescription, resolution, deviceAndroidVersion, devSize, defaultLanguage));
        }
        // Registered after super.onCreate so the presenter can restore from savedInstanceState
        // through the controller.
        getPresenter().setEntityListener(savedInstanceState, controller, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Providers are set up only when the store constant is not one of the three listed; each
        // one is initialized and, except id 4, logged out.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (!store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) &&
                !store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR) &&
                !store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)) {
            for (int viewType : viewTypes) {
                AuthProvider handler = AppUtils.getLoginHandlerById(viewType);
                handler.initialize(this, savedInstanceState);
                if (viewType != 4) {
                    handler.logout(this, savedInstanceState, null);
                }
            }
        }
        // The logo is drawn on the view returned by super.onCreateView before it is handed back.
        getPresenter().showLogo(view, getActivity(), false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter gets onPause when the fragment is destroyed as well as in pauseView.
        getPresenter().onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each provider is released on start and reset on stop, so both hooks cover the same five
        // ids.
        for (int type : viewTypes) {
            AuthProvider handler = AppUtils.getLoginHandlerById(type);
            handler.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (int type : viewTypes) {
            AuthProvider handler = AppUtils.getLoginHandlerById(type);
            handler.reset();
        }
    }

    @Override
    public void showPendingMessages() {
        // When params request the register dialog, pending messages are left for refreshContent,
        // which handles that case itself.
        Bundle args = params;
        if (args == null || !args.getBoolean("param_show_register_dialog")) {
            Serializable loginEntity = model;
            if (loginEntity != null && hasBlockingMessage((BaseEntity) loginEntity)) {
                Message message = ((LoginEntity) loginEntity).getMessages()[0];
                // A blocking message with id 1620 opens the login error dialog that targets
                // NewLoginFragment instead of the default message display.
                if (message.getId().equals("1620")) {
                    showLoginErrorDialog(message.getText(), controller, NewLoginFragment.class);
                    return;
                }
            }
            super.showPendingMessages();
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        // Error dialogs are shown only while resumed; a code that arrives in the background is
        // dropped.
        if (isResumed()) {
            ButtonDialog dialog = AppUtils.newErrorResDialog(errorCode);
            ButtonDialog.DismissListener listener = new ButtonDialog.DismissListener() {
                @Override
                public void onDismissOrCancel(DialogInterface dialog) {
                    isErrorMessageShown = false;
                    hideProgress();
                    enableLayout();
                    errorShown = false;
                }
            };
            // The dismiss listener is attached before show, so closing the dialog clears
            // isErrorMessageShown, the loader and errorShown.
            dialog.dismissListeners.add(listener);
            // isErrorMessageShown stops a second error dialog from stacking on one already shown;
            // a suppressed dialog is never shown.
            if (!isErrorMessageShown) {
                isErrorMessageShown = true;
                dialog.show(getFragmentManager(), "error dialog");
            }
        }
    }

    @Override
    public void hideProgress() {
        // Calls super.detachLoader directly, so unlike the override below it leaves errorShown
        // unchanged.
        super.detachLoader();
    }

    @Override
    public void initUi(View view) {
        // Makes this fragment the controller's update listener before the presenter builds the
        // views.
        controller.updateListener = this;
        callback = new LoginClickHandler(this);
        getPresenter().onFocusChanged(errorShown);
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Stores the system low-RAM flag in PelriRelV6App.isSessionValid.
        PelriRelV6App.isSessionValid = activityManager.isLowRamDevice();
        getPresenter().setupViews(this, view, params, isNetworkConnected(), callback);
        // Marks the views as built for onViewVisible and re-arms the one-time entry animation in
        // refreshContent.
        viewCreated = true;
        firstRun = true;
    }

    @Override
    public void pauseView() {
        // The shared player is stopped, reset and released, then set to null with playing cleared,
        // so the next onViewVisible can create a new one.
        super.pauseView();
        getPresenter().onPause();
        if (SoundHolder.playing) {
            if (SoundHolder.player != null) {
                SoundHolder.player.stop();
                SoundHolder.player.reset();
                SoundHolder.player.release();
                SoundHolder.player = null;
            }
            SoundHolder.playing = false;
        }
    }

    @Override
    public String getTitle() {
        // Title comes from the R.string.imperia_online resource.
        return getStringRes(R.string.imperia_online);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Params are applied to the presenter only once the app is both running and ready.
        if (isAppRunning && isAppReady) {
            getPresenter().startEntryAnimation(this, params);
            getPresenter().onRestore(params);
        }
    }

    @Override
    public void handleEntityMessage(BaseEntity entity) {
        // Any error or message resets saved login data and replays the entry animation; a first
        // message with id 1620 ends handling here, so the default message display is skipped.
        if (entity.hasError() || entity.hasMessages()) {
            resetLoginPreferences();
            getPresenter().startEntryAnimation(this, null);
            boolean error = entity.getMessages()[0].getId().equals("1620");
            if (error) {
                return;
            }
        }
        super.handleEntityMessage(entity);
    }

    @Override
    public void cancelRequests() {
        // Marks the model class as cancelled so that responses still in flight for it can be
        // dropped by the service handler.
        if (modelClass != null) {
            AsyncServiceInvocationHandler.addCancelledEntity(modelClass);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle result) {
        // BaseEntity messages are handled first; a blocking message restores the default base URL,
        // clears saved login data and refreshes before any type-specific branch runs.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        boolean isBaseEntity = entity instanceof BaseEntity;
        if (isBaseEntity) {
            BaseEntity baseEntity = (BaseEntity) entity;
            handleEntityMessage(baseEntity);
            if (hasBlockingMessage(baseEntity)) {
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                resetLoginPreferences();
                refreshContent();
                return;
            }
            // The "auto_login_error" key is removed after use, so the reset it triggers runs once
            // per result bundle, and handling then continues.
            if (result != null && result.containsKey("auto_login_error")) {
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                result.remove("auto_login_error");
                resetLoginPreferences();
                refreshContent();
            }
        }

        // This goes through the override, so errorShown is cleared as well.
        detachLoader();
        if (entity instanceof LoginEntity) {
            LoginEntity loginEntity = (LoginEntity) entity;
            // A failed login restores the default base URL, then picks a dialog from the first
            // message: 1620 shows the wrong-credentials string, 1621 the server text, and type 8
            // an upgrade prompt.
            if (!loginEntity.isSuccess()) {
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                if (loginEntity.getMessages() != null && loginEntity.getMessages().length > 0) {
                    Message message = loginEntity.getMessages()[0];
                    String messageId = message.getId();
                    if (messageId.equals("1620")) {
                        String msgContent = getActivity().getResources().getString(R.string.wrong_username_or_password);
                        showLoginErrorDialog(msgContent, controller, NewLoginFragment.class);
                        errorShown = false;
                    } else if (messageId.equals("1621")) {
                        showErrorDialogWithCallback(message.getText(), null);
                        errorShown = false;
                    } else if (message.getType() == 8) {
                        showUpgradeDialog(message.getText(), false);
                    }
                }
                // reset login preferences when error is received
                resetLoginPreferences();
                // One operand compares the store constant with itself, so the loader is always
                // removed, the layout enabled and the entry animation replayed before
                // refreshContent.
                if (store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS) || store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS)
                        || store.equals(store) || store.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
                    super.detachLoader();
                    enableLayout();
                    getPresenter().startEntryAnimation(this, null);
                }
                refreshContent();
            } else {
                // Downloads start here only when the store constant equals JOY_GAME and the entity
                // supplies both items and a view config.
                if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.JOY_GAME)) {
                    VillageEntity.DownloadItem[] items = loginEntity.getDownloads();
                    ZendaZoEntity.ViewConfig viewConfig = loginEntity.getViewConfig();
                    long totalSize = loginEntity.getTotalSize();
                    if (items != null && viewConfig != null) {
                        this.viewConfig = viewConfig;
                        startDownloads(totalSize, items);
                    }
                }
                super.detachLoader();
                enableLayout();
                errorShown = false;
            }
        } else if (entity instanceof LoginLanguageEntity) {
            getPresenter().onEntityLoaded(entity, result);
        } else if (entity instanceof GuestRegisterEntity) {
            // A successful guest registration saves the new guest name, sets last_login_type to 0
            // and applies the realm locale; the village opens at once unless there are downloads.
            GuestRegisterEntity registerEntity = (GuestRegisterEntity) entity;
            if (registerEntity.isSuccess()) {
                SessionUtils.putStringPref("org.pelrirel.android.v6.GUEST_USERNAME", registerEntity.getRegisteredUserName());
                SessionUtils.putIntPref("last_login_type", 0);
                final int languageCkey = registerEntity.getRulesId();
                final String language = registerEntity.getRealmLanguage();
                LocaleHelper.applyLocale(language, languageCkey);
                viewConfig = registerEntity.getViewConfig();
                PelriRelV6App.isRemoteConfigLoaded = registerEntity.isNewRealm();
                VillageEntity.DownloadItem[] downloadItems = registerEntity.getDownloads();
                if (downloadItems == null) {
                    controller.openVillageView(null);
                } else {
                    long totalSize = registerEntity.getTotalSize();
                    startDownloads(totalSize, downloadItems);
                }
            } else {
                // A failed registration falls back to the default base URL and unlocks the screen
                // so the user can try again.
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                super.detachLoader();
                enableLayout();
                errorShown = false;
            }
        } else if (entity instanceof VillageEntity) {
            // Stored for openVillage; a rules id of 0 skips the locale change, and a realm passed
            // in the result bundle is saved as the player's last realm.
            villageEntity = (VillageEntity) entity;
            PelriRelV6App.isRemoteConfigLoaded = villageEntity.isNewRealm();
            VillageEntity.DownloadItem[] downloadItems = villageEntity.getDownloads();
            if (downloadItems == null) {
                int languageCkey = villageEntity.getRulesId();
                if (languageCkey != 0) {
                    LocaleHelper.applyLocale(PelriRelV6App.defaultLanguage, languageCkey);
                }
                if (result != null && result.containsKey("PlayerRealmsItem") && isBaseEntity) {
                    ZendaZoEntity.PlayerRealmsItem realm = (ZendaZoEntity.PlayerRealmsItem) result.getSerializable("PlayerRealmsItem");
                    if (realm != null) {
                        SessionUtils.setPlayerLastRealm(realm.getId());
                        ZendaZoFragment.applyRealmSelection((BaseEntity) entity, realm);
                    }
                }
                // The layout stays disabled while the village opens; openVillage may defer that
                // until the app is resumed.
                disableLayout();
                loadSupportedViewsInit();
                openVillage();
            } else {
                // With pending downloads the village is not opened here; the view config and total
                // size go to startDownloads.
                viewConfig = villageEntity.getViewConfig();
                long totalSize = villageEntity.getTotalSize();
                startDownloads(totalSize, downloadItems);
            }
        } else if (entity instanceof TermsOfUseEntity) {
            String terms = ((TermsOfUseEntity) entity).getTermsOfUse();
            Bundle args = new Bundle();
            args.putInt("title_txt_id", R.string.terms_of_use);
            args.putString("msg_txt", terms);
            args.putBoolean("neutral_btn", true);
            args.putInt("neutral_btn_txt_id", R.string.i_agree);
            args.putBoolean("canceable", false);
            ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(ButtonDialog.class, args,
                    new TermsDialogResultListener(this));
            TermsDialogDismissListener dismissListener = new TermsDialogDismissListener(this, dialog);
            dialog.dismissListeners.add(dismissListener);
            dialog.show(getCallbackFragmentManager(), "dialog");
        } else {
            // Any other entity type only restores the UI state.
            enableLayout();
            super.detachLoader();
            errorShown = false;
        }
    }

    @Override
    public void setBusy(boolean shown) {
        // The busy state is kept in errorShown, which initUi passes to the presenter.
        errorShown = shown;
    }

    @Override
    public boolean isHubView() {
        // Fixed view traits: a hub screen with no back navigation, no default transition and the
        // standard layout.
        return true;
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
    public boolean usesStandardLayout() {
        return true;
    }

    @Override
    public void refreshContent() {
        // Saved login data is reset when the current model carries a blocking message, before
        // pending messages are shown.
        Serializable currentModel = model;
        if (currentModel != null && hasBlockingMessage((BaseEntity) currentModel)) {
            resetLoginPreferences();
        }
        showPendingMessages();
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof SoundFxActivity) {
            ((SoundFxActivity) activity).stopSound();
        }
        LoginEntity entity = model;
        getPresenter().showEntityInfo(entity);
        // A register-dialog request is handled once, as the flag is cleared; user data comes from
        // the field or from params, and without it the partner-not-linked dialog appears.
        boolean usePartnerLogin = params != null &&
                params.getBoolean("param_show_register_dialog");
        if (usePartnerLogin) {
            boolean registrationOpened = false;
            boolean isJoyGame = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.JOY_GAME);
            // For the JOY_GAME store nothing is opened here, so the not-linked dialog is always
            // shown.
            if (!isJoyGame) {
                params.putBoolean("param_show_register_dialog", false);
                if (userData == null && params != null) {
                    userData = (UserData) params.getSerializable("io_facebook_registration_user_data");
                }
                if (userData != null) {
                    Bundle args = new Bundle();
                    args.putSerializable("io_facebook_registration_user_data", userData);
                    LoginNavigator navigator = controller;
                    ScreenRequest screenRequest = new ScreenRequest<>(FacebookRegistrationFragment.class, null, args);
                    // Facebook registration opens through the navigator's callback rather than a
                    // direct fragment transaction.
                    navigator.callback.onResult(screenRequest);
                    registrationOpened = true;
                }
            }
            if (!registrationOpened) {
                ButtonDialog dialog = AppUtils.newErrorResDialog(R.string.partner_account_not_linked_message);
                ButtonDialog.DismissListener listener = new VillageReloadDialogListener(this);
                dialog.dismissListeners.add(listener);
                dialog.show(getCallbackFragmentManager(), "error_dialog");
            }
        }
        // logout languages
        String currentAppLanguage = Locale.getDefault().getLanguage();
        // After a logout the language saved under "newDefaultLanguage" is sent to the server; if
        // none is saved, the normalized device language is used.
        if (params != null && params.getBoolean("is_logout", false)) {
            currentAppLanguage = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance)
                    .getString("newDefaultLanguage", LocaleHelper.normalizeLanguage(currentAppLanguage));
            LoginNavigator navigator = controller;
            ChangeLanguageAsyncService service = AsyncServiceFactory.createAsyncService(
                    ChangeLanguageAsyncService.class, new ServerAddressCallback(navigator, navigator.callback, currentAppLanguage));
            service.load(currentAppLanguage);
        }
        // The entry animation plays on the first refresh after initUi only, and only while the app
        // is running and ready.
        if (isAppRunning && firstRun && isAppReady) {
            getPresenter().startEntryAnimation(this, params);
            firstRun = false;
        }
        loginInProgress = false;
    }

    @Override
    public void onFailure() {
        // Generic failure path: unlock the screen, forget saved credentials and return to the
        // entry animation.
        super.detachLoader();
        enableLayout();
        resetLoginPreferences();
        getPresenter().startEntryAnimation(this, null);
    }

    /**
     * Chooses one login path in priority order: Huawei store layout, saved username and password,
     * partner login, guest or listed stores, then terms or Google sign-in.
     */
    public void startLogin() {
        ViewController viewController = controller;
        if (viewController != null) {
            ((LoginNavigator) viewController).updateListener = this;
        }
        // Supported views are loaded before any path runs, since each request sends
        // supportedViews.
        loadSupportedViewsInit();
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.equals(ReleaseConfigurations.Store.HUAWEI)) {
            BaseLoginSplash presenter = getPresenter();
            ((AbstractLoginSplashScreen) presenter).prepareLayout();
        } else {
            boolean partner_login = SessionUtils.getBoolPref("has_partner_login", false);
            String username = SessionUtils.getPrefString("username", null);
            String password = SessionUtils.getPrefString("password", null);
            String guestUsername = SessionUtils.getPrefString("org.pelrirel.android.v6.GUEST_USERNAME", null);
            // Both username and password must be non-empty for automatic credential login.
            if (username != null && !username.equals("") && password != null && !password.equals("")) {
                Bundle args = new Bundle();
                args.putString("username", username);
                args.putString("password", password);
                // The args bundle keeps the plain password, while the navigator receives its MD5
                // hash.
                password = TutorialUtils.md5(password);
                LoginNavigator navigator = controller;
                navigator.login(username, password, AppUtils.getReferrerCampaignName(getContext()),
                        args, supportedViews, SessionUtils.getPlayerLastRealm());
            } else if (partner_login) {
                // The saved social login type decides which provider handleOdnkLogin uses.
                handleOdnkLogin(SessionUtils.getSocialLoginType());
            } else if (guestUsername != null && !guestUsername.equals("") ||
                    store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) ||
                    store.equals(ReleaseConfigurations.Store.NARANYA) ||
                    store.equals(ReleaseConfigurations.Store.SAMSUNG) ||
                    store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR) ||
                    store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)) {
                // A saved guest name or one of the listed stores always leads to the guest flow,
                // even without a saved name.
                guestLoginFlow();
            } else {
                // The terms dialog is shown before the first Google sign-in; once it has been
                // shown, Google sign-in starts directly.
                boolean termsShowed = SessionUtils.getBoolPref("terms_dialog_showed", false);
                if (!termsShowed) {
                    controller.showTerms();
                } else {
                    googleSignIn();
                }
            }
        }
    }

    public final void handleOdnkLogin(int socialLoginType) {
        // Type 3 uses provider 2; types 2 and 3 differ only in the "param_odnk_login_type" value,
        // which is 2 when the "is_arabic" pref is set and 1 otherwise.
        AuthProvider provider = AppUtils.getLoginHandlerById(socialLoginType == 3 ? 2 : socialLoginType);
        Bundle params = new Bundle();
        if (socialLoginType != 2 && socialLoginType != 3) {
            // Type 7 skips providers and logs in with user data from the launching intent,
            // returning before any provider call.
            if (socialLoginType == 7) {
                UserData userData = (UserData) getActivity().getIntent().getSerializableExtra("extra_user_data");
                controller.partnerLogin(userData, AppUtils.getReferrerCampaignName(getContext()),
                        7, supportedViews, SessionUtils.getPlayerLastRealm());
                return;
            }
        } else {
            boolean isArabicNaranya = SessionUtils.getBoolPref("is_arabic", false);
            params.putInt("param_odnk_login_type", isArabicNaranya ? 2 : 1);
            SharedPreferences.Editor partnerLoginEditor = PreferenceManager
                    .getDefaultSharedPreferences(PelriRelV6App.instance.getApplicationContext()).edit();
            // The partner flag is removed with commit so that the next startLogin does not take
            // the partner path again.
            partnerLoginEditor.remove("has_partner_login");
            partnerLoginEditor.commit();
        }
        // Without a provider for the type, the screen returns to the entry animation and no login
        // is attempted.
        if (provider != null) {
            // start sign in flow
            provider.login(this, params, new LoginCallback(this, socialLoginType));
        } else {
            getPresenter().startEntryAnimation(this, null);
        }
    }

    /**
     * Without a saved guest name a new guest is registered, or the terms dialog is shown first;
     * with one, that guest logs in.
     */
    public final void guestLoginFlow() {
        loadSupportedViewsInit();
        String guestUsername = SessionUtils.getPrefString("org.pelrirel.android.v6.GUEST_USERNAME", null);
        // Only null counts as missing here, so an empty saved name is sent to guestLogin.
        if (guestUsername == null) {
            boolean termsShowed = SessionUtils.getBoolPref("terms_dialog_showed", false);
            if (termsShowed) {
                LoginNavigator navigator = controller;
                Map<String, Map<String, String>> supportedViews = this.supportedViews;
                String referrerCampaignName = AppUtils.getReferrerCampaignName(getContext());
                AsyncServiceFactory.createAsyncService(LoginAsyncService.class,
                        new LoginResultForwarder(navigator, navigator.callback)).guestRegister(referrerCampaignName, supportedViews);
            } else {
                controller.showTerms();
            }
        } else {
            // Unless the store forces its language, the locale saved under "guest_login_language"
            // is applied, falling back to the device language.
            boolean isForcedLocale = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isForceLanguage();
            if (!isForcedLocale) {
                String defaultAppLanguage = Locale.getDefault().getLanguage();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
                String guestLoginLanguage = prefs.getString("guest_login_language", defaultAppLanguage);
                LocaleHelper.applyLocale(guestLoginLanguage, PelriRelV6App.defaultCounter);
            }
            LoginNavigator navigator = controller;
            Map<String, Map<String, String>> supportedViews = this.supportedViews;
            AsyncServiceFactory.createAsyncService(LoginAsyncService.class,
                    new ForwardingCallback(navigator, navigator.callback)).guestLogin(guestUsername, supportedViews);
        }
    }

    public final void googleSignIn() {
        // Set before the availability check so that the next onViewVisible skips presenter.onShow.
        dialogShown = true;
        final Activity activity = getActivity();
        if (activity != null) {
            boolean isAvailable;
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int errorCode = apiAvailability.isGooglePlayServicesAvailable(PelriRelV6App.instance);
            // A non-zero availability code means Play Services cannot be used; resolvable codes
            // show the library's error dialog with request code 1972, and the screen then resets.
            if (errorCode != 0) {
                if (apiAvailability.isUserResolvableError(errorCode)) {
                    apiAvailability.getErrorDialog(activity, errorCode, 1972).show();
                }
                isAvailable = false;
            } else {
                isAvailable = true;
            }
            if (isAvailable) {
                Storage signInStorage = Storage.getInstance(activity);
                boolean hasSignedInAccount;
                // The saved default account is read while holding the shared Storage instance's
                // lock.
                synchronized (signInStorage) {
                    hasSignedInAccount = signInStorage.getSavedDefaultGoogleSignInAccount() != null;
                }
                // With a saved account a silent sign-in is tried first; without one the
                // interactive sign-in intent starts at once.
                if (hasSignedInAccount) {
                    // try a silent sign-in with the stored account first
                    buildGoogleSignInClient(activity).silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                GoogleSignInAccount account = task.getResult();
                                handleGoogleAccount(account, true);
                            } else {
                                if (task.getException() != null && task.getException() instanceof ApiException) {
                                    ApiException apiException = (ApiException) task.getException();
                                    int statusCode = apiException.getStatusCode();
                                    Log.d("GoogleSignInClient", "StatusCode: " + statusCode);
                                    // Status code 4 falls back to the interactive sign-in intent;
                                    // any other failure resets saved login data and the screen.
                                    if (statusCode == 4) {
                                        Intent signInIntent = buildGoogleSignInClient(activity).getSignInIntent();
                                        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
                                        return;
                                    }
                                }
                                Log.d("GoogleSignInClient", "NOT ApiException");
                                resetLoginPreferences();
                                getPresenter().startEntryAnimation(LoginFragment.this, null);
                            }
                        }
                    });
                } else {
                    startActivityForResult(buildGoogleSignInClient(activity).getSignInIntent(), RC_GOOGLE_SIGN_IN);
                }
            } else {
                resetLoginPreferences();
                getPresenter().startEntryAnimation(this, null);
            }
        }
    }

    public final void handleGoogleAccount(GoogleSignInAccount googleSignInAccount, boolean updateMessage) {
        // The Google sign-in flag is recorded first, even when the account or activity is null and
        // nothing else happens.
        SessionUtils.setGoogleSignIn(true);
        loadSupportedViewsInit();
        Activity activity = getActivity();
        if (activity != null && googleSignInAccount != null) {
            // Popups are anchored to the window's decor view, then player stats are loaded, with
            // forceReload true, and handed to GoogleStatsCallback.
            GamesClient gamesClient = Games.getGamesClient(activity, googleSignInAccount);
            gamesClient.setGravityForPopups(49);
            View view = activity.getWindow().getDecorView();
            gamesClient.setViewForPopups(view);
            SessionUtils.checkNotNullWithMessage(googleSignInAccount, "GoogleSignInAccount must not be null");
            PlayerStatsClient statsClient = Games.getPlayerStatsClient(activity, googleSignInAccount);
            Task<AnnotatedData<PlayerStats>> statsTask = statsClient.loadPlayerStats(true);
            statsTask.addOnCompleteListener(activity, new GoogleStatsCallback(this, updateMessage, activity, googleSignInAccount));
        }
    }

    @NonNull
    public final GoogleSignInClient buildGoogleSignInClient(Activity activity) {
        String serverId = getString(R.string.google_sign_in_server_id);
        String apiPreffix = "audience:server:client_id:";
        serverId = serverId.replace(apiPreffix, "");
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.getScopes());
        boolean serverAuthCodeRequested = defaultOptions.isServerAuthCodeRequested();
        boolean forceCodeForRefreshToken = defaultOptions.isForceCodeForRefreshToken();
        String previousServerClientId = defaultOptions.getServerClientId();
        Account account = defaultOptions.getAccount();
        String hostedDomain = defaultOptions.getHostedDomain();
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsToMap(defaultOptions.getExtensions());
        String logSessionId = defaultOptions.getLogSessionId();
        SessionUtils.checkNotEmpty(serverId);
        // Throws if the default options already carry a different server client id.
        SessionUtils.checkArgumentWithMessage(previousServerClientId == null || previousServerClientId.equals(serverId),
                "two different server client ids provided");
        scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
        Scope requiredScope = Games.SCOPE_GAMES_LITE;
        Scope[] extraScopes = new Scope[0];
        scopes.add(requiredScope);
        scopes.addAll(Arrays.asList(extraScopes));
        // When the full games scope is present, the lite scope is dropped so that only one of the
        // two stays.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope replacedScope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope);
            }
        }
        // Email and games-lite scopes were just added, so the set is never empty here and openid
        // is always added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.SCOPE_OPENID);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverId, hostedDomain, extensions, logSessionId);

        return GoogleSignIn.getClient(activity, gso);
    }

    public final BaseLoginSplash getPresenter() {
        // Created on first call, so getLayoutId and onAttach may use the presenter in any order.
        if (presenter == null) {
            presenter = new VersionLoginSplashScreen();
        }
        return presenter;
    }

    public void openVillage() {
        // When the app is not resumed, the open is recorded in onPauseLogin and retried by
        // onViewVisible.
        if (PelriRelV6App.isAppResumed) {
            onPauseLogin = false;
            VillageEntity villageEntity = this.villageEntity;
            if (villageEntity != null) {
                // A stored VillageEntity opens directly; otherwise realms are loaded for the
                // player's last realm.
                controller.openVillage(villageEntity, null);
            } else {
                controller.loadRealms(supportedViews, SessionUtils.getPlayerLastRealm());
            }
        } else {
            onPauseLogin = true;
        }
    }

    public final void startDownloads(long totalSize, VillageEntity.DownloadItem[] downloadItems) {
        getActivity();
        // When the flag is off, the reported size is scaled to 80 percent and truncated: 1001
        // becomes 800.
        if (!FlagHolder.isEnabled()) {
            totalSize = (long) (totalSize * 0.8F);
        }
        downloadItems(downloadItems, totalSize);
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonType) {

    }

    public void viberLogin(String playerToken) {
        // An empty token does nothing; otherwise the token and sign-in flag are saved and a
        // partner login is sent with the store code.
        if (!playerToken.equals("")) {
            SessionUtils.setViberToken(playerToken);
            SessionUtils.setViberSignIn(true);
            UserData userData = new UserData();
            // The token is URL-encoded before it goes into UserData.
            userData.setToken(URLEncoder.encode(playerToken));
            String viberGuestUsername = SessionUtils.getPrefString("org.pelrirel.android.v6.VIBER_GUEST_USERNAME", null);
            // A pending guest name is linked with link type 1 and then removed, so it is linked
            // only once.
            if (viberGuestUsername != null) {
                userData.setLinkType(1);
                userData.setGuestUsername(viberGuestUsername);
                SessionUtils.removePref("org.pelrirel.android.v6.VIBER_GUEST_USERNAME");
            }
            LoginNavigator navigator = controller;
            String referrerCampaignName = AppUtils.getReferrerCampaignName(getContext());
            navigator.partnerLogin(userData, referrerCampaignName,
                    ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getCode(), supportedViews, SessionUtils.getPlayerLastRealm());
        }
    }

    @Override
    public void detachLoader() {
        super.detachLoader();
        errorShown = false;
    }

    /**
     * Partner registration data; refreshContent fills it from params when it is null.
     */
    public UserData userData;

    @Override
    public void applyTutorialData(LoginEntity entity) {

    }

    @Override
    public void dismissView() {
    }

    @Override
    public void onViewHidden() {
        super.onViewHidden();
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        // The context is wrapped in the new locale before the presenter reapplies its texts.
        LocaleContextWrapper.wrap(locale, getActivity());
        getPresenter().applyLocale(locale, getActivity());
    }
}
