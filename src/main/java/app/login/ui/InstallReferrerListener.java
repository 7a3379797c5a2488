/*
 * Reacts to the Play install referrer connection. On response code 0 it reads the referrer string,
 * parses it as URL query pairs and saves pid as the campaign name and utm_invitecode as the invite
 * code, then stores the raw string in the default preferences. It then closes the connection and
 * starts a thread that computes the device id and its MD5 hash off the main thread, and posts the
 * startup data call back to the main looper. Any other response code returns without sending
 * anything from here.
 */
package app.login.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.nio.charset.Charset;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.login.flow.LoginNavigator;
import app.login.flow.LoginSuccessCallback;
import app.tutorial.ui.TutorialUtils;
import app.ui.helpers.DeviceInfo;
import app.ui.list.AbstractView;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.StartupAsyncService;

public class InstallReferrerListener implements InstallReferrerStateListener {
    /**
     * Passed as the second argument of sendInitialData.
     */
    public final Map campaignCode;
    public final String sourceTag;
    /**
     * Passed as the device size argument of sendInitialData.
     */
    public final double scale;
    public final InstallReferrerClient referrerClient;
    /**
     * A single-slot array shared with the caller; index 0 receives the referrer string, so the
     * caller sees it too and the startup call sends it.
     */
    public final String[] referrerData;
    public final LoginFragment owner;
    /**
     * Passed as the first argument of sendInitialData.
     */
    public final String startupParam;

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    public InstallReferrerListener(LoginFragment fragment, String[] referrerName, InstallReferrerClient installReferrerClient, String deviceDescription, Map resolution, String deviceAndroidVersion, double devSize, String defaultLanguage) {
        this.owner = fragment;
        this.referrerData = referrerName;
        this.referrerClient = installReferrerClient;
        this.startupParam = deviceDescription;
        this.campaignCode = resolution;
        this.scale = devSize;
        this.sourceTag = defaultLanguage;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        Thread thread;
        if (responseCode == 0) {
            Log.d("ReferrerUtil", " Install referrer setup finished successfully.");
            try {
                // May throw RemoteException, which is only logged; the data is still sent with
                // whatever index 0 holds.
                this.referrerData[0] = this.referrerClient.getInstallReferrer().getInstallReferrer();

                // For example, a referrer of pid=summer&utm_invitecode=K7 saves summer as the
                // campaign name and K7 as the invite code; empty values are ignored.
                for (cz.msebera.android.httpclient.NameValuePair pair : cz.msebera.android.httpclient.client.utils.URLEncodedUtils.parse(this.referrerData[0], Charset.forName("UTF-8"))) {
                    if (pair.getName().equals("pid")) {
                        String name = pair.getValue();
                        if (name != null && !name.isEmpty()) {
                            AppUtils.saveCampaignName(PelriRelV6App.instance, name);
                        }
                    }

                    if (pair.getName().equals("utm_invitecode")) {
                        String code = pair.getValue();
                        if (code != null && !code.isEmpty()) {
                            AppUtils.saveInviteCode(PelriRelV6App.instance, code);
                        }
                    }
                }
                Context context = this.owner.getContext();
                String referrer = this.referrerData[0];
                // The raw referrer is kept in the default preferences whenever one was returned,
                // even if it had no known keys.
                if (referrer != null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("refferer_data_uri", referrer);
                    editor.commit();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                // Any other failure still closes the connection and sends the startup data before
                // the error is rethrown.
                this.referrerClient.endConnection();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The device id is read on this worker thread, not on the main thread.
                        String did = DeviceInfo.getDeviceId(PelriRelV6App.instance, false);
                        // The device id is kept in the shared static field, and that value is sent
                        // both in plain form and as its MD5 hash.
                        AbstractView.lastViewName = did;
                        String md5 = TutorialUtils.md5(AbstractView.lastViewName);
                        // Posting back to the main looper keeps the isAppRunning check and its
                        // set on one thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // the initial data is sent only once
                                if (!LoginFragment.isAppRunning) {
                                    LoginFragment.isAppRunning = true;
                                    LoginNavigator navigator = owner.controller;
                                    PelriRelV6App app = PelriRelV6App.instance;
                                    // The invite code falls back to an empty string when there is
                                    // no application instance or no stored code.
                                    String inviteCode = app != null
                                            ? PreferenceManager.getDefaultSharedPreferences(app)
                                            .getString("refferer_campaign_invite_code", "") : "";
                                    AsyncServiceFactory.createAsyncService(StartupAsyncService.class,
                                            new LoginSuccessCallback(navigator, navigator.callback))
                                            .sendInitialData(startupParam, campaignCode, Build.VERSION.RELEASE, scale,
                                                    md5, AbstractView.lastViewName, sourceTag, referrerData[0],
                                                    inviteCode);
                                }
                            }
                        });
                    }
                }).start();
                throw th;
            }
            // On success, and after a logged RemoteException, the connection is closed before the
            // send thread starts.
            this.referrerClient.endConnection();
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String did = DeviceInfo.getDeviceId(PelriRelV6App.instance, false);
                    AbstractView.lastViewName = did;
                    String md5 = TutorialUtils.md5(AbstractView.lastViewName);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // the initial data is sent only once
                            if (!LoginFragment.isAppRunning) {
                                LoginFragment.isAppRunning = true;
                                LoginNavigator navigator = owner.controller;
                                PelriRelV6App app = PelriRelV6App.instance;
                                String inviteCode = app != null
                                        ? PreferenceManager.getDefaultSharedPreferences(app)
                                        .getString("refferer_campaign_invite_code", "") : "";
                                AsyncServiceFactory.createAsyncService(StartupAsyncService.class,
                                        new LoginSuccessCallback(navigator, navigator.callback))
                                        .sendInitialData(startupParam,
                                                campaignCode,
                                                Build.VERSION.RELEASE,
                                                scale,
                                                md5,
                                                AbstractView.lastViewName,
                                                sourceTag,
                                                referrerData[0],
                                                inviteCode);
                            }
                        }
                    });
                }
            });
        } else {
            return;
        }
        // Only the response-code-0 path reaches this start call.
        thread.start();
    }
}
