/*
 * Drives the launch screen from permission request to config fetch. Once permissions settle,
 * startDownload checks for the expansion file. When the file is missing and storage allows, it
 * downloads it through the Play downloader service or through a shared ObbDownloadTask from a CDN.
 * The Play path uses a client stub that is connected while the activity is resumed; service
 * callbacks update a progress dialog found by tag, and several states fall back to the CDN through
 * resetDownloadFlow. With the file present, fetchConfigOrWait runs the config request queue, or
 * waits on a connectivity receiver while offline. The static flags initialized and
 * permissionsChecked outlive a single instance, and NetworkChangeReceiver.screen points at the
 * live activity between onCreate and onDestroy.
 */
package org.pelrirel.android.v6.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Messenger;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

import app.auth.util.SessionUtils;
import app.receivers.SplashCallback;
import app.receivers.SplashDialogListener;
import app.receivers.SplashDismissListener;
import app.receivers.SplashListener;
import app.receivers.SplashReceiver;
import app.activity.compat.SafeFragmentManager;
import app.analytics.AppsFlyerTracker;
import app.config.ConfigService;
import app.ui.dialog.ButtonDialog;
import app.download.DownloadTag;
import app.download.ObbDownloadTask;
import app.activity.lifecycle.ActivityLifecycleListener;
import app.activity.lifecycle.LifecycleDispatcher;
import app.obb.DownloadProgressDialog;
import app.obb.ObbConfig;
import app.obb.SimpleDownloadDialog;
import app.login.ui.LoginFragment;
import l.a.a.a.store.AppStoreLauncher;
import app.ui.helpers.AppUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import dialog.permission.PermissionDialog;

import net.drasato.pocketkingdom.R;
import net.drasato.wizzosdk.Wizzo;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.distribution.IODownloadService;
import org.pelrirel.android.v6.downloadutils.NetworkChangeReceiver;
import org.pelrirel.android.v6.mvc.view.login.splashscene.LoginFightScene;

import sdk.wappier.com.Wappier;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * First screen of the app. It asks for permissions, makes sure the expansion file is present by
 * downloading it from Google Play or the CDN, and fetches config. launchLogin then opens login. onServiceConnected,
 * onDownloadProgress and onDownloadStateChanged take a Messenger, a DownloadProgressInfo and download state codes respectively.
 */
public class SplashActivity extends BaseActivity implements IDownloaderClient, DownloadTag, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Download client stub, created in startDownload when the Play service reports work to do,
     * connected on each onResumeFragments and disconnected in onStop, so its callbacks are tied to
     * that window.
     */
    public IStub downloadClient;
    /**
     * True between onResumeFragments and onPause; the download-state handlers read it before
     * dismissing a dialog or showing the cellular prompt, since fragment transactions after the
     * state is saved throw.
     */
    public boolean resumed;
    /**
     * Last state passed to onDownloadStateChanged; it is compared with 7 before being overwritten,
     * so during that comparison it still holds the previous state.
     */
    public int downloadState;
    /**
     * Proxy built from the service's Messenger in onServiceConnected; null until then, so every
     * use here checks it first.
     */
    public IDownloaderService downloadService;
    /**
     * Set once the cellular prompt has been shown from startDownload or onNetworkChanged; while
     * true, startDownload neither prompts again nor starts a CDN download.
     */
    public boolean cellularPrompted;
    /**
     * Receiver waiting for connectivity while offline; fetchConfigOrWait unregisters any earlier
     * one before registering, and proceed and onDestroy unregister it.
     */
    public BroadcastReceiver connectivityReceiver;
    public SimpleDownloadDialog downloadDialog;
    public ButtonDialog errorDialog;
    /**
     * When true, the next onResumeFragments goes straight to launchLogin instead of resuming the
     * download UI.
     */
    public boolean goToLogin;
    /**
     * Guards launchLogin so the login activity is started at most once per splash instance.
     */
    public boolean loginStarted;
    // 1 = download from Google Play, 2 = download from CDN
    public int downloadSource;

    /**
     * Static, so it survives across splash instances in the same process; once the payment
     * handler's onInstall has run it is set, and onCreate and startDownload skip that call
     * afterwards.
     */
    public static boolean initialized;
    /**
     * Static flag set once a permission result for write storage, or phone state on alternative
     * stores, has arrived; onRestart re-requests permissions only after that.
     */
    public static boolean permissionsChecked;

    public SplashActivity() {
        // Picks the source before any lifecycle call: Play (1) when the store configuration
        // supports Google services, otherwise CDN (2). checkStorageSpace and resetDownloadFlow may
        // later move it to 2.
        downloadSource = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES) ? 1 : 2;
        cellularPrompted = false;
        goToLogin = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final ReleaseConfigurations.Store cartoonGenOne = ReleaseConfigurations.Store.CARTOON_GEN_ONE;
        final ReleaseConfigurations.Store naranyaStore = ReleaseConfigurations.Store.NARANYA;
        final ReleaseConfigurations.Store kingdomStore = ReleaseConfigurations.Store.KINGDOMS;
        final ReleaseConfigurations.Store pocketStore = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        super.onCreate(savedInstanceState);
        // The payment handler is installed only when its target class is not the plain Application
        // class. On the Naranya store the permission request is made here instead of further down,
        // so it is not made twice.
        if (!initialized) {
            if (!Application.class.equals(((AppStoreLauncher) pocketStore.getPaymentHandler()).targetClass)) {
                if (!pocketStore.equals(naranyaStore)) {
                    pocketStore.getPaymentHandler().onInstall(this);
                    initialized = true;
                } else {
                    requestStoragePermissions();
                }
            }
        }
        // On Naranya, an expansion file already on disk lets the config fetch start at once,
        // without waiting on the permission flow.
        if (pocketStore.equals(naranyaStore) && ObbConfig.isObbPresent(this)) {
            fetchConfigOrWait();
        }
        if (pocketStore.equals(cartoonGenOne)) {
            setContentView(R.layout.splash_screen_cartoon);
        } else {
            setContentView(R.layout.splash_screen);
        }
        if (pocketStore.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
        }
        // On tablets a LoginFightScene is bound to the window's root view with its animations
        // disabled.
        if (ScreenUtils.isTablet(this)) {
            LoginFightScene loginFightScene = new LoginFightScene();
            View rootView = getWindow().getDecorView().getRootView();
            loginFightScene.animationsEnabled = false;
            loginFightScene.setup(rootView);
        }
        // An empty stored gameUrl triggers the install events: one to AppsFlyer and one to
        // Firebase as view_item with category Main and action Install.
        if (SessionUtils.getPrefString("gameUrl", "").equals("")) {
            AppsFlyerTracker.logEvent("Install", null);
            if ("Production".equals("Production")) {
                PelriRelV6App app = PelriRelV6App.instance;
                // PelriRelV6App.instance may be null, in which case the Firebase event is skipped.
                if (app != null) {
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
                    Bundle eventParams = new Bundle();
                    eventParams.putString("category", "Main");
                    eventParams.putString("action", "Install");
                    analytics.logEvent("view_item", eventParams);
                }
            }
        }
        if (pocketStore.equals(kingdomStore)) {
            Wappier.getInstance().startSession(PelriRelV6App.instance);
            Wizzo.getInstance().setCampaign("wizzo");
        }

        // Enables the NetworkChangeReceiver component while the splash exists and points its
        // static screen at this activity; onDestroy reverses both.
        setNetworkReceiverEnabled(true);
        NetworkChangeReceiver.screen = this;

        // Other stores request permissions on every onCreate; the grant result, or an immediate
        // pass from requestMissingPermissions, leads into startDownload.
        if (!pocketStore.equals(naranyaStore)) {
            requestStoragePermissions();
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        if (displayMetrics != null) {
            float density = displayMetrics.density;
            boolean isTablet = ScreenUtils.isTablet(this);
            // Pixel sizes divided by density give dp; for example 1080 px wide at density 2.625
            // logs dpWidth 411.43.
            float dpHeight = displayMetrics.heightPixels / density;
            float dpWidth = displayMetrics.widthPixels / density;
            Log.i(AppUtils.getObjectClassName(this), "SDK: " + Build.VERSION.SDK_INT + " Density: " + density + (isTablet ? " TABLET" : " PHONE") + " | " + "dpWidth: " + dpWidth + " dpHeight: " + dpHeight + " versionCODE: " + 13314600);
        }

        // Each registered lifecycle listener is told about the creation, in the map's iteration
        // order.
        for (Map.Entry<Integer, ActivityLifecycleListener> listener : LifecycleDispatcher.listeners.entrySet()) {
            listener.getValue().onActivityCreated(this);
        }

        UserSingleton userSingleton = UserSingleton.getInstance();
        // Partner-login users get the login type decoded from the stored social login type;
        // everyone else is NORMAL.
        if (SessionUtils.getBoolPref("has_partner_login", false)) {
            userSingleton.loginType = UserSingleton.LoginType.fromCode(SessionUtils.getSocialLoginType());
        } else {
            userSingleton.loginType = UserSingleton.LoginType.NORMAL;
        }

        getApplicationContext();

    }

    /**
     * Undoes what onCreate set up: the connectivity receiver, the payment handler (under the same
     * target-class test used for onInstall), the NetworkChangeReceiver component and its static
     * screen reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        ReleaseConfigurations.Store pocketStore = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (!Application.class.equals(((AppStoreLauncher) pocketStore.getPaymentHandler()).targetClass)) {
            pocketStore.getPaymentHandler().onUninstall(this);
        }
        setNetworkReceiverEnabled(false);
        NetworkChangeReceiver.screen = null;
    }

    /**
     * Clearing resumed here makes later download callbacks skip dialog work until
     * onResumeFragments sets it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Goes to login when goToLogin is set; otherwise, when a client stub exists, reconnects it and
     * makes sure the progress dialog is showing.
     */
    @Override
    public void onResumeFragments() {
        // This is set before super, so fragments resumed inside super already see the activity as
        // resumed. The callbacks in onDownloadStateChanged check this flag.
        resumed = true;
        super.onResumeFragments();
        if (goToLogin) {
            launchLogin();
        } else if (downloadClient != null) {
            downloadClient.connect(this);
            FragmentManager fm = getSupportFragmentManager();
            // The dialog is looked up by tag, so one the fragment manager restored after
            // recreation is reused rather than shown twice; the SplashListener callback is how the
            // state handlers reach this activity.
            if (getDownloadProgressDialog() == null) {
                SplashListener finishCallback = new SplashListener(this);
                DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog();
                downloadProgressDialog.finishCallback = finishCallback;
                downloadProgressDialog.setCancelable(false);
                downloadProgressDialog.show(fm, "dialog_download_progress");
            }
            // Asks the service to resend its status so a freshly shown dialog gets the current
            // state; possible only once onServiceConnected has set the proxy.
            if (downloadService != null) {
                downloadService.requestDownloadStatus();
            }
        }
    }

    /**
     * Returning to the activity after a permission result has arrived re-runs the request, so a
     * permission granted meanwhile lets startDownload proceed.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (permissionsChecked) {
            requestStoragePermissions();
        }

    }

    @Override
    public void onStop() {
        // This undoes the connect call made on the client in onResumeFragments, before the activity
        // stops.
        if (downloadClient != null) {
            downloadClient.disconnect(this);
        }
        super.onStop();
    }

    /**
     * Called through the client stub once the download service is bound. The proxy is kept for
     * later flag changes and status requests, and the client's Messenger is handed back so the
     * service can send its updates to this client.
     */
    @Override
    public void onServiceConnected(Messenger m) {
        downloadService = DownloaderServiceMarshaller.CreateProxy(m);
        downloadService.onClientUpdated(downloadClient.getMessenger());
    }

    /**
     * Updates the progress dialog only while it is attached under its tag; otherwise the update is
     * dropped.
     */
    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        DownloadProgressDialog dialog = getDownloadProgressDialog();
        if (dialog != null) {
            String timeLeftString = dialog.getString(R.string.asset_download_time_remaining, app.animation.flash.AppUtils.formatTime(progress.mTimeRemaining));
            dialog.timeLeftText.setText(timeLeftString);
            // Percent is bytes done times 100 divided by total, in integer arithmetic: 150,000,000
            // of 400,000,000 bytes gives 37%.
            String percentString = LocaleHelper.format("%d%%", progress.mOverallProgress * 100L / progress.mOverallTotal);
            dialog.percentText.setText(percentString);
            // Byte counts are shifted right by 8, that is divided by 256, so large long totals fit
            // the int range of the ProgressBar; 400,000,000 bytes becomes a max of 1,562,500.
            int max = (int) (progress.mOverallTotal >> 8);
            dialog.progressBar.setMax(max);
            int value = (int) (progress.mOverallProgress >> 8);
            dialog.progressBar.setProgress(value);
        }
    }

    /**
     * Maps downloader state codes onto the progress dialog: indeterminate spinner, visible
     * progress views or finished layout, plus a message string chosen per code.
     */
    @Override
    public void onDownloadStateChanged(int newState) {
        // these states end the Google Play download and switch to the CDN
        boolean finished = 16 == newState || 19 == newState
                || 15 == newState
                || 13 == newState;
        if (finished) {
            resetDownloadFlow();
        } else {
            int dialogMessage = 0;
            Log.d("SplashActivity", "Download state: " + newState);
            // Uses the state from the previous call: leaving state 7 with a service bound clears
            // the download flags and asks the service to continue. For example, 7 followed by 4
            // sends requestContinueDownload, then stores 4.
            if (7 == downloadState && downloadService != null) {
                downloadService.setDownloadFlags(0);
                downloadService.requestContinueDownload();
            }
            downloadState = newState;
            DownloadProgressDialog dialog = getDownloadProgressDialog();
            if (dialog != null) {
                // Every dialog change depends on the dialog being attached; downloadState is
                // updated above whether or not it is.
                switch (newState) {
                    case 1:
                        dialog.showIndeterminateState();
                        dialogMessage = R.string.asset_download_state_idle;
                        break;
                    case 2:
                        dialog.showIndeterminateState();
                        dialogMessage = R.string.asset_download_state_fetching_url;
                        break;
                    case 3: {
                        dialog.showIndeterminateState();
                        DownloadProgressDialog.FinishCallback callback = dialog.finishCallback;
                        if (callback != null) {
                            SplashActivity activity = ((SplashListener) callback).activity;
                            // Once connecting, any open cellular prompt is dismissed, and with
                            // Wi-Fi connected or connecting the download flags are reset to 0.
                            DialogFragment cellularDialog = (ButtonDialog) activity.getSupportFragmentManager().findFragmentByTag("cellular_confirmation_dialog");
                            if (cellularDialog != null) {
                                cellularDialog.dismiss();
                            }
                            ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            if (wifi.isConnectedOrConnecting() && activity.downloadService != null) {
                                activity.downloadService.setDownloadFlags(0);
                            }
                        }
                        dialogMessage = R.string.asset_download_state_connecting;
                        break;
                    }
                    case 4:
                        dialog.intermediateProgressBar.setVisibility(View.INVISIBLE);
                        dialog.okButton.setVisibility(View.INVISIBLE);
                        dialog.percentText.setVisibility(View.VISIBLE);
                        dialog.timeLeftText.setVisibility(View.VISIBLE);
                        dialog.progressBar.setVisibility(View.VISIBLE);
                        dialogMessage = R.string.asset_download_state_downloading;
                        break;
                    case 5: {
                        dialogMessage = R.string.asset_download_state_completed;
                        DownloadProgressDialog.FinishCallback finishCallback = dialog.finishCallback;
                        if (finishCallback != null) {
                            SplashActivity activity = ((SplashListener) finishCallback).activity;
                            // The dialog is dismissed only while resumed; startDownload runs
                            // either way and re-checks for the expansion file, moving on to the
                            // config fetch once it is there.
                            if (activity.resumed) {
                                DialogFragment dialogFragment = activity.getDownloadProgressDialog();
                                if (dialogFragment != null) {
                                    dialogFragment.dismiss();
                                }
                            }
                            activity.startDownload();
                        }
                        break;
                    }
                    case 6:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_paused_network_unavailable;
                        break;
                    case 7:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_paused_by_request;
                        break;
                    case 8: {
                        dialog.showFinishedState();
                        DownloadProgressDialog.FinishCallback callback = dialog.finishCallback;
                        if (callback != null) {
                            SplashActivity activity = ((SplashListener) callback).activity;
                            // The cellular prompt is shown only while the activity is resumed;
                            // SplashDialogListener handles the answer.
                            if (activity.resumed) {
                                activity.showCellularConfirmDialog();
                            }
                        }
                        dialogMessage = R.string.asset_download_state_paused_wifi_disabled;
                        break;
                    }
                    case 9: {
                        dialog.showFinishedState();
                        DownloadProgressDialog.FinishCallback callback = dialog.finishCallback;
                        if (callback != null) {
                            SplashActivity activity = ((SplashListener) callback).activity;
                            if (activity.resumed) {
                                activity.showCellularConfirmDialog();
                            }
                        }
                        dialogMessage = R.string.asset_download_state_paused_wifi_unavailable;
                        break;
                    }
                    case 10:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_paused_wifi_disabled;
                        break;
                    case 11:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_paused_wifi_unavailable;
                        break;
                    case 12:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_paused_roaming;
                        break;
                    case 13:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_paused_network_setup_failure;
                        break;
                    case 14:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_paused_sdcard_unavailable;
                        break;
                    case 15:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_failed_unlicensed;
                        break;
                    case 16:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_failed_fetching_url;
                        break;
                    case 17:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_failed_sdcard_full;
                        break;
                    case 18:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_failed_cancelled;
                        break;
                    case 19:
                        dialog.showFinishedState();
                        dialogMessage = R.string.asset_download_state_failed;
                        break;
                    default:
                        break;
                }
                dialog.messageText.setText(dialogMessage);
            }
        }
    }

    /**
     * Handles only request code 100, the one requestStoragePermissions uses. Only write storage,
     * and read phone state on alternative stores, are counted; other permissions in the result are
     * ignored. With none of them denied startDownload runs, otherwise a non-cancelable retry
     * dialog is shown for the denied ones.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100 && permissions != null && permissions.length > 0) {
            ArrayList<String> denied = null;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")
                        || (isAlternativeStore() && permission.equals("android.permission.READ_PHONE_STATE"))) {
                    // permissionsChecked becomes true as soon as one counted permission appears,
                    // whatever its grant result.
                    permissionsChecked = true;
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (denied == null) {
                            denied = new ArrayList<>();
                        }
                        denied.add(permission);
                    }
                }
            }
            if (denied != null && denied.size() > 0) {
                SafeFragmentManager fragmentManager = getSafeFragmentManager();
                // The rationale flag and the dialog text both come from the first denied
                // permission only; the flag is passed to the dialog as showRetry.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, denied.get(0));
                Bundle dialogArgs = new Bundle();
                dialogArgs.putInt("title_txt_id", R.string.dialog_title_default);
                String message = denied.get(0);
                switch (message) {
                    case "android.permission.READ_PHONE_STATE":
                        message = PelriRelV6App.instance.getString(R.string.permission_read_phone_state_info,
                                "android.permission.READ_PHONE_STATE".replace("android.permission.", ""));
                        break;
                    case "android.permission.GET_ACCOUNTS":
                        message = PelriRelV6App.instance.getString(R.string.permission_get_accounts_info,
                                "android.permission.GET_ACCOUNTS".replace("android.permission.", ""));
                        break;
                    case "android.permission.READ_EXTERNAL_STORAGE":
                    case "android.permission.WRITE_EXTERNAL_STORAGE":
                        message = PelriRelV6App.instance.getString(R.string.permission_storage_denied);
                        break;
                    default:
                        break;
                }
                dialogArgs.putString("msg_txt", message);
                PermissionDialog permissionDialog = app.animation.flash.AppUtils.createDialogFragment(PermissionDialog.class, dialogArgs);
                permissionDialog.showRetry = showRationale;
                permissionDialog.permissions = denied;
                permissionDialog.requestCode = requestCode;
                permissionDialog.setCancelable(false);
                permissionDialog.show(fragmentManager, "PermissionRetryDialog");
            } else {
                startDownload();
            }
        }
    }

    /**
     * Turns the manifest NetworkChangeReceiver component on or off at package level; DONT_KILL_APP
     * keeps the running process alive across the change.
     */
    public final void setNetworkReceiverEnabled(boolean enable) {
        int status = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        ComponentName component = new ComponentName(this, NetworkChangeReceiver.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(
                component,
                status,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Returns true when there is not enough room, after showing a dialog, and false when the
     * download can go ahead. Free space is measured on the directory for the current source: the
     * OBB directory for Play, the files directory for the CDN.
     */
    @SuppressLint("NewApi")
    @TargetApi(18)
    public final boolean checkStorageSpace() {
        boolean notEnoughSpace = true;
        String obbPath;
        if (downloadSource == 1) {
            obbPath = ObbConfig.getObbDirPath(this);
        } else {
            obbPath = ObbConfig.getFilesDirPath(this);
        }
        File obbDirFile = new File(obbPath);
        // The directory is created first because StatFs needs an existing path; if it still cannot
        // be read, StatFs throws the IllegalArgumentException handled below.
        if (!obbDirFile.exists()) {
            obbDirFile.mkdirs();
        }
        StatFs stats;
        try {
            stats = new StatFs(obbPath);

            long blockSize = stats.getBlockSizeLong();
            // Free bytes are available blocks times block size, compared with the configured OBB
            // size. With 500 MB free and an 800 MB file, the dialog shows 500 MB, 800 MB and 300
            // MB needed, and the method returns true.
            long availableSpace = stats.getAvailableBlocksLong() * blockSize;
            long mainExpansionSize = ObbConfig.obbSize;
            String availableSpaceInMB = Formatter.formatFileSize(this, availableSpace);
            String mainExpansionSizeInMB = Formatter.formatFileSize(this, mainExpansionSize);
            if (availableSpace < mainExpansionSize) {
                String amountNeeded = Formatter.formatFileSize(this, mainExpansionSize - availableSpace);
                showInsufficientSpaceDialog(availableSpaceInMB, mainExpansionSizeInMB, amountNeeded);
            } else {
                notEnoughSpace = false;
            }
        } catch (IllegalArgumentException e) {
            // If the Play OBB directory cannot be measured, the source switches to the CDN and the
            // check repeats once on the files directory; with the source then 2, the recursion
            // cannot go deeper. If that fails too, free space is shown as not available and the
            // full size as needed.
            if (downloadSource == 1) {
                downloadSource = 2;
                notEnoughSpace = checkStorageSpace();
            } else {
                String mainExpansionSizeInMB = Formatter.formatFileSize(this, ObbConfig.obbSize);
                showInsufficientSpaceDialog(getString(R.string.not_available), mainExpansionSizeInMB, mainExpansionSizeInMB);
                e.printStackTrace();
            }
        }
        return notEnoughSpace;
    }

    /**
     * Online, a new ConfigService works through a copy of the default request queue and reports to
     * SplashCallback; offline, the no-connection dialog is shown and a SplashReceiver waits for a
     * connectivity change.
     */
    public final void fetchConfigOrWait() {
        if (isNetworkAvailable()) {
            ConfigService configService = new ConfigService();
            SplashCallback callback = new SplashCallback(this);
            if (configService.requesting) {
                throw new IllegalStateException("This object is currently in the process of requesting config.");
            }
            // The queue is copied, so removing items from it leaves ConfigService.defaultRequests
            // unchanged; requesting is set only after processNext returns.
            configService.pendingRequests = new ArrayDeque<>(ConfigService.defaultRequests);
            configService.processNext(callback);
            configService.requesting = true;
        } else {
            showNoConnectionDialog();
            // Any earlier receiver is unregistered before the new one replaces it, so repeated
            // offline calls do not leave two registered.
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
            connectivityReceiver = new SplashReceiver(this);
            IntentFilter networkChangeFilter = new IntentFilter();
            networkChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, networkChangeFilter);
        }
    }

    /**
     * The three values fill the format placeholders in order: free space, file size, amount
     * missing. The dialog is non-cancelable and its listener finishes the activity on any button,
     * so the splash cannot continue past a space shortage.
     */
    @SuppressLint("StringFormatInvalid")
    public final void showInsufficientSpaceDialog(final String availableSpaceInMB, final String mainExpansionSizeInMB, final String amountNeeded) {
        String message = String.format(getResources().getString(R.string.insufficient_space_dialog), availableSpaceInMB, mainExpansionSizeInMB, amountNeeded);
        Bundle dialogArgs = new Bundle();
        dialogArgs.putString("msg_txt", message);
        dialogArgs.putInt("neutral_btn_txt_id", R.string.ok);
        ButtonDialog.ButtonListener buttonListener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle arguments, int tag) {
                SplashActivity.this.finish();
            }
        };
        app.animation.flash.AppUtils.putDialogDefaults(7, dialogArgs);
        ButtonDialog dialog = app.animation.flash.AppUtils.createDialog(dialogArgs, buttonListener);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "insufficient_space_dialog");
    }

    // newState: 1 = wifi, 2 = mobile, anything else = not connected
    public void onNetworkChanged(int newState) {
        // Acts only while the expansion file is missing; once it exists, network changes are
        // ignored here.
        Log.d("NetworChangeListener", "Network new state: " + (newState == 1 ? "TYPE_WIFI" : newState == 2 ? "TYPE_MOBILE" : "TYPE_NOT_CONNECTED"));
        if (!ObbConfig.isObbPresent(this)) {
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            // Wi-Fi (1) drops any cellular prompt and executes the shared CDN task; mobile (2)
            // marks the prompt as shown and asks the user first; any other state shows the
            // no-connection dialog.
            switch (newState) {
                default:
                    showNoConnectionDialog();
                    break;
                case 1:
                    ButtonDialog cellularDialog = (ButtonDialog) getSupportFragmentManager().findFragmentByTag("cellular_confirmation_dialog");
                    if (cellularDialog != null) {
                        cellularDialog.dismiss();
                    }
                    getDownloadTask().execute("https://assets.cdn.example/" + ObbConfig.obbName);
                    break;
                case 2:
                    cellularPrompted = true;
                    showCellularConfirmDialog();
                    break;
            }
        }

    }

    /**
     * The CDN download has finished: startDownload checks for the expansion file again and goes on
     * to the config fetch.
     */
    public void onObbDownloaded() {
        startDownload();
    }

    /**
     * The connectivity receiver acts only once the network is back.
     */
    public boolean isReady() {
        return isNetworkAvailable();
    }

    /**
     * With the network back, the receiver is dropped and the config fetch runs again.
     */
    public void proceed() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        fetchConfigOrWait();
    }

    /**
     * Runs the config fetch again, through the same online check and offline wait as the first
     * attempt.
     */
    public void retry() {
        fetchConfigOrWait();
    }

    /**
     * Null when no progress dialog has been added under this tag; every caller checks for that.
     */
    public final DownloadProgressDialog getDownloadProgressDialog() {
        return (DownloadProgressDialog) getSupportFragmentManager().findFragmentByTag("dialog_download_progress");
    }

    /**
     * The dialog is kept in errorDialog, and SplashDismissListener is attached so this activity
     * hears when it is dismissed.
     */
    public final void showNoConnectionDialog() {
        ButtonDialog errorDialog = app.animation.flash.AppUtils.newErrorDialog(getString(R.string.no_connection));
        SplashDismissListener dismissListener = new SplashDismissListener(this);
        errorDialog.dismissListeners.add(dismissListener);
        this.errorDialog = errorDialog;
        errorDialog.show(getSafeFragmentManager(), "error_dialog");
    }

    /**
     * Decides the next step of the splash: with the expansion file on disk it fetches config;
     * otherwise, if checkStorageSpace finds enough room, it downloads by the current
     * downloadSource. It is re-entered from permission results, a completed Play download, a
     * finished CDN download and resetDownloadFlow.
     */
    public void startDownload() {
        // Same one-time payment handler install as in onCreate, covering paths where onCreate
        // skipped it.
        if (!initialized) {
            ReleaseConfigurations.Store pocketStore = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
            if (!Application.class.equals(((AppStoreLauncher) pocketStore.getPaymentHandler()).targetClass)) {
                initialized = true;
                pocketStore.getPaymentHandler().onInstall(this);
            }
        }

        if (ObbConfig.isObbPresent(this)) {
            fetchConfigOrWait();
        } else if (!checkStorageSpace()) {
            switch (downloadSource) {
                case 1: // Google Play
                    Log.i(AppUtils.getObjectClassName(this), "performing download from google");
                    String obbPathOnSdCard = ObbConfig.getObbDirPath(this);

                    boolean expPathExists = false;
                    try {
                        File file = new File(obbPathOnSdCard);
                        // An unreadable Play OBB directory, or any exception while checking it,
                        // sends the flow to the CDN through resetDownloadFlow.
                        expPathExists = file.canRead();
                    } catch (Exception ignored) {
                    }
                    if (expPathExists) {
                        final Intent notifierIntent = getIntent();

                        // The pending intent relaunches this activity with the launching intent's
                        // action and categories; NEW_TASK with CLEAR_TOP reuses the existing task
                        // rather than stacking another splash.
                        Intent runningIntent = new Intent(this, this.getClass());

                        runningIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        runningIntent.setAction(notifierIntent.getAction());
                        Set<String> categories = notifierIntent.getCategories();
                        if (categories != null) {
                            for (String category : categories) {
                                runningIntent.addCategory(category);
                            }
                        }
                        // From Android 12 (API 31, S) PendingIntents must state their mutability
                        // explicitly, so FLAG_MUTABLE is used there and FLAG_UPDATE_CURRENT on
                        // older versions.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                                runningIntent, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                        int startResult = -1;
                        try {
                            startResult = DownloaderService.startDownloadServiceIfRequired(this,
                                    pendingIntent, IODownloadService.class);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e(AppUtils.getSimpleClassName(ObbConfig.class),
                                    "Could not find own package!", e);
                        }
                        // Zero means no download is required, and nothing further happens here.
                        // Any other result, including -1 when the package lookup failed, creates a
                        // new client. The old client is first detached with the same disconnect call used
                        // in onStop.
                        if (startResult != 0) {
                            if (downloadClient != null) {
                                downloadClient.disconnect(this);
                                downloadClient = null;
                            }
                            // Only the stub is created here; connecting it, and showing the
                            // progress dialog, happen in onResumeFragments.
                            downloadClient = DownloaderClientMarshaller.CreateStub(this, IODownloadService.class);
                        }
                    } else {
                        resetDownloadFlow();
                    }
                    break;
                case 2: // CDN
                    Log.i(AppUtils.getObjectClassName(this), "performing download from cdn");
                    // The CDN path starts at most one shared task: nothing happens once the
                    // cellular prompt has been shown or a task instance exists. On mobile data
                    // (network type 2) the user is asked first instead of downloading.
                    if (!cellularPrompted && ObbDownloadTask.instance == null) {
                        if (app.animation.flash.AppUtils.getNetworkType(getApplicationContext()) == 2) {
                            cellularPrompted = true;
                            showCellularConfirmDialog();
                        } else {
                            getDownloadTask().execute("https://assets.cdn.example/" + ObbConfig.obbName);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Lazily creates the process-wide ObbDownloadTask; the instance keeps the first caller's
     * activity and OBB name, and later calls return that same object.
     */
    public final ObbDownloadTask getDownloadTask() {
        String obbName = ObbConfig.obbName;
        if (ObbDownloadTask.instance == null) {
            ObbDownloadTask.instance = new ObbDownloadTask(this, obbName);
        }
        return ObbDownloadTask.instance;
    }

    /**
     * Tagged cellular_confirmation_dialog so the state-3 handler and onNetworkChanged can find and
     * dismiss it; non-cancelable, so only a button answer handled by SplashDialogListener closes
     * it.
     */
    public final void showCellularConfirmDialog() {
        Bundle dialogArgs = new Bundle();
        FragmentManager fm = getSupportFragmentManager();
        dialogArgs.putInt("msg_txt_id", R.string.asset_download_cellular_confrimation_msg);
        ButtonDialog.ButtonListener buttonListener = new SplashDialogListener(this);
        app.animation.flash.AppUtils.putDialogDefaults(1, dialogArgs);
        ButtonDialog dialog = app.animation.flash.AppUtils.createDialog(dialogArgs, buttonListener);
        dialog.setCancelable(false);
        dialog.show(fm, "cellular_confirmation_dialog");
    }

    /**
     * When the payment handler's play() is true, the handler gets a request callback with an empty
     * StoreToken instead. Otherwise the login activity is started once, without a transition
     * animation, and the splash finishes so it leaves the back stack.
     */
    public final void launchLogin() {
        ReleaseConfigurations.Store pocketStore = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (pocketStore.getPaymentHandler().play()) {
            pocketStore.getPaymentHandler().requestCallback(this, new AppStoreLauncher.StoreToken() {
            });
        } else if (!loginStarted) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("view_class", LoginFragment.class.getCanonicalName());
            startActivity(loginIntent);
            overridePendingTransition(0, 0);
            loginStarted = true;
            finish();
        }
    }

    /**
     * True when the configured store constant equals one of the five listed stores; it decides
     * whether READ_PHONE_STATE is requested and counted in the permission result.
     */
    public final boolean isAlternativeStore() {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        return store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
                || store.equals(ReleaseConfigurations.Store.NARANYA)
                || store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                || store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)
                || store.equals(ReleaseConfigurations.Store.HUAWEI);
    }

    /**
     * False when there is no active network (null info) or when it is not both available and
     * connected.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
    }


    /**
     * Falls back from Play to the CDN: any progress dialog goes to the safe fragment manager, the
     * app's notifications are cancelled, the source is set to 2 and startDownload is re-entered,
     * which re-checks storage on the files directory.
     */
    public final void resetDownloadFlow() {
        DownloadProgressDialog dialog = getDownloadProgressDialog();
        if (dialog != null) {
            getSafeFragmentManager().showDialogSafely(dialog, null);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        downloadSource = 2;
        startDownload();
    }

    /**
     * The list passed holds READ_PHONE_STATE only on alternative stores and is empty otherwise,
     * and preferences record that storage permission was asked for. When requestMissingPermissions
     * returns true startDownload runs at once; otherwise it is left to onRequestPermissionsResult,
     * which accepts this request code 100.
     */
    public final void requestStoragePermissions() {
        ArrayList<String> requestPermissions = permissionsChecked ? new ArrayList<String>() : new ArrayList<String>();
        if (isAlternativeStore()) {
            requestPermissions.add("android.permission.READ_PHONE_STATE");
        }
        SessionUtils.putBooleanPref("storage_permission_requested", true);
        if (AppUtils.requestMissingPermissions(this, requestPermissions, 100)) {
            startDownload();
        }
    }
}
