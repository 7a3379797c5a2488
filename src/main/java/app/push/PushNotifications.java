/*
 * Registers the device for push messages. registerForPush skips three store builds. For any other
 * store it checks Google Play services and then does one of three things: shows a fix dialog,
 * turns the push preference off, or starts RegisterPushTokenTask. That task fetches an FCM token
 * and the device ID off the main thread. Back on the main thread, it hands both to
 * PushNotificationsAsyncService with a PushRequestCallback.
 */
package app.push;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import app.ui.helpers.DeviceInfo;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.push.PushNotificationsAsyncService;
import app.auth.util.SessionUtils;

public class PushNotifications {
    public static int lastResultCode = -1;

    public static boolean isPushEnabled() {
        // An unset preference counts as enabled.
        return SessionUtils.getBoolPref("is_push_Notification_enabled", true);
    }

    public static void registerForPush(Activity activity) {
        // Store this build is released for
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        boolean canRegister = true;
        if (!(store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
                || store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                || store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS))) {
            final GoogleApiAvailability playServices = GoogleApiAvailability.getInstance();
            int resultCode = playServices.isGooglePlayServicesAvailable(activity, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            // A result of 0 is ConnectionResult.SUCCESS; any other result blocks registration for
            // this call.
            if (resultCode != 0) {
                canRegister = false;
                if (playServices.isUserResolvableError(resultCode)) {
                    // isNewSession is set once the dialog is shown, so later calls skip the dialog
                    // for as long as the flag stays true.
                    if (!PelriRelV6App.isNewSession) {
                        final Dialog dialog = playServices.getErrorDialog(activity, resultCode, 9000);
                        dialog.show();
                        PelriRelV6App.isNewSession = true;
                    }
                } else {
                    // Errors the user cannot fix switch push off in preferences, so isPushEnabled
                    // then reports false.
                    SessionUtils.putBooleanPref("is_push_Notification_enabled", false);
                }
            }
        } else {
            canRegister = false;
        }

        if (canRegister) {
            new RegisterPushTokenTask().execute("FCM_SENDER_ID");
        }
    }

    public static class PushTokenData {
        public String deviceId;
        public String token;

        public PushTokenData(String recvDeviceId, String recvToken) {
            deviceId = recvDeviceId;
            token = recvToken;
        }
    }

    public static class RegisterPushTokenTask extends AsyncTask<String, Void, PushTokenData> {
        @Override
        public PushTokenData doInBackground(String... params) {
            String token = null;
            String deviceId = null;
            try {
                // If the token call throws, both values stay null. If only the device ID lookup
                // throws, the token is kept and the device ID stays null.
                token = SessionUtils.getFirebaseInstanceId().getToken(params[0], "FCM");
                deviceId = DeviceInfo.getDeviceId(PelriRelV6App.appContext, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new PushTokenData(deviceId, token);
        }

        @Override
        public void onPostExecute(PushTokenData pushTokenData) {
            String deviceId = pushTokenData.deviceId;
            String token = pushTokenData.token;
            // A null or empty token sends nothing. A valid token with a null device ID is still
            // sent.
            if ((token != null) && (!token.equals(""))) {
                PushRequestCallback pushRequestCallback = new PushRequestCallback(null);
                PushNotificationsAsyncService pushNotificationsAsyncService = AsyncServiceFactory.createAsyncService(PushNotificationsAsyncService.class, pushRequestCallback);
                pushNotificationsAsyncService.sendPushToken(deviceId, token);
            }
        }
    }
}
