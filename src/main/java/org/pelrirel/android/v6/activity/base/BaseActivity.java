/*
 * Sets up the window and shared state for each screen that extends this activity. In onCreate it
 * makes the window fullscreen and, on devices missing a hardware menu key or back key, stores the
 * decor view and an immersive flag set. onResume and onWindowFocusChanged reapply those flags.
 * onResume also reports a tapped push notification once a base URL is known, keeping the id in
 * PushNotifications.lastResultCode until then. The resumed flag is cleared in onPause and set in
 * onResumeFragments. onResumeFragments also sends the fragment messages that queued up while the
 * activity was not resumed.
 */
package org.pelrirel.android.v6.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

import app.receivers.LocaleContextWrapper;
import app.activity.compat.FragmentHandler;
import app.activity.compat.SafeFragmentManager;
import app.activity.compat.UiVisibilityRestorer;
import app.animation.flash.AppUtils;
import app.push.EmptyServiceCallback;
import app.push.PushNotifications;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.push.PushNotificationsAsyncService;

import sdk.wappier.com.Wappier;

import shared.base.app.ui.prompt.ExitPrompt;

public abstract class BaseActivity extends AppCompatActivity implements ExitPrompt.Callback {

    public interface SystemUiListener {
        void onSystemUiVisibilityChanged(int visibility);
    }

    /**
     * Told the result of a fragment operation that SafeFragmentManager ran, at once or once the
     * activity resumed.
     */
    public interface FragmentCallback {
        void onResult(int resultCode);
    }


    /**
     * Assigned only in the immersive branch of onCreate; while it stays null, every later call
     * that reapplies the flags does nothing.
     */
    public View decorView;
    /**
     * Immersive flag set computed once in onCreate and applied again on each resume and each
     * regain of window focus.
     */
    public int systemUiFlags;
    public SafeFragmentManager safeFragmentManager;
    /**
     * Cleared in onPause and set in onResumeFragments, so it is true only between those two
     * callbacks.
     */
    public boolean resumed = false;

    @Override
    public void attachBaseContext(Context context) {
        Locale language = null;
        // The base context is wrapped before any resources are read, and null is passed as the
        // locale.
        super.attachBaseContext(LocaleContextWrapper.wrap(language, context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen window flag is set on every device, whether or not the immersive branch
        // below runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewConfiguration vc = ViewConfiguration.get(this);
        boolean hasMenu = vc.hasPermanentMenuKey();
        boolean hasBack = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // Immersive mode unless the device has both hardware menu and back keys
        if (!hasMenu || !hasBack) {
            // A non-null decorView marks that immersive mode is in use; the resume and focus
            // handlers check it before reapplying the flags.
            decorView = getWindow().getDecorView();
            systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(systemUiFlags);
            decorView.setOnSystemUiVisibilityChangeListener(
                    new UiVisibilityRestorer(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // The store is a fixed constant here, so the Wappier call below depends only on whether
        // this constant equals KINGDOMS.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
        super.onPause();
        resumed = false;
        if (store.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            Wappier.getInstance().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
        if (decorView != null) {
            // Reapplied on every resume so the activity comes back in immersive mode.
            setSystemUiVisibilityFlags(systemUiFlags);
        }
        // -1 means "no notification" both for this extra and for PushNotifications.lastResultCode.
        int messageId = getIntent().getIntExtra("notification_id_extra", -1);
        if (messageId != -1) {
            // Removing the extra stops a later resume with the same intent from reporting the same
            // tap twice.
            getIntent().removeExtra("notification_id_extra");
        }
        if (messageId == -1) {
            // Falls back to an id saved by an earlier resume that could not report it yet.
            if (PushNotifications.lastResultCode != -1) {
                messageId = PushNotifications.lastResultCode;
            }
        }

        // Reporting needs a non-null, non-empty base URL. For example, id 42 with no URL is saved
        // in lastResultCode and sent on a later resume once the URL is set.
        if (messageId != -1 && PelriRelV6App.getBaseUrl() != null && !PelriRelV6App.getBaseUrl().equals("")) {
            // The saved id is cleared before the request so the next resume does not send it
            // again.
            PushNotifications.lastResultCode = -1;
            PushNotificationsAsyncService service = AsyncServiceFactory
                    .createAsyncService(PushNotificationsAsyncService.class, new EmptyServiceCallback(null));
            service.trackTappedNotification(messageId);
        } else {
            // When messageId is -1, this simply stores -1 again.
            PushNotifications.lastResultCode = messageId;
        }

        if (store.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            Wappier.getInstance().onResume();

            // getPackageInfo throws NameNotFoundException when the named package is not installed,
            // so AppUtils.dialogShowing ends up true only if it is installed.
            PackageManager pm = PelriRelV6App.instance.getPackageManager();
            try {
                pm.getPackageInfo("wizzo.drasato.net", PackageManager.GET_ACTIVITIES);
                AppUtils.dialogShowing = true;
            } catch (PackageManager.NameNotFoundException ignored) {
                AppUtils.dialogShowing = false;
            }
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        resumed = true;
        // This is null until getSafeFragmentManager has been called at least once.
        if (safeFragmentManager != null) {
            FragmentHandler handler = safeFragmentManager.handler;
            // Fragment messages held while the activity was not resumed are sent now, taken from
            // the front of the queue one by one until it is empty.
            while (!handler.pending.isEmpty()) {
                handler.sendMessage(handler.pending.pollFirst());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are reapplied only when focus is gained and immersive mode is in use.
        if (hasFocus && decorView != null) {
            setSystemUiVisibilityFlags(systemUiFlags);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public SafeFragmentManager getSafeFragmentManager() {
        // Created lazily and reused. The method returns null if getSupportFragmentManager returned
        // null.
        if (safeFragmentManager == null) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                safeFragmentManager = new SafeFragmentManager(fm, this);
            }
        }
        return safeFragmentManager;
    }

    @Override
    public void exit() {

    }

    /**
     * Does nothing on devices that have both hardware keys, because decorView is never set there.
     */
    public final void setSystemUiVisibilityFlags(int flags) {
        if (decorView != null) {
            decorView.setSystemUiVisibility(flags);
        }
    }
}
