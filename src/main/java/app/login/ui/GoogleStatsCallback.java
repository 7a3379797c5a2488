/*
 * Handles the result of a Google Play Games player-stats request and then continues the Google
 * sign-in with the login service. On success, each stats field is copied into a PlayerStatsGoogle.
 * If the request fails and retryOnFailure is set, it relaunches the Google sign-in intent and
 * stops. Otherwise it takes the account's ID token and the referrer campaign name and calls
 * googleSignIn. That call goes through a login service built from the host's controller, its
 * supported views and the player's last realm. The stats passed along stay null on failure or when
 * no stats were returned.
 */
package app.login.ui;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.stats.PlayerStats;

import app.animation.flash.AppUtils;
import app.login.flow.LoginNavigator;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.stats.PlayerStatsGoogle;
import app.auth.util.SessionUtils;

public class GoogleStatsCallback implements OnCompleteListener<AnnotatedData<PlayerStats>> {
    public final LoginFragment host;
    /**
     * When true, a failed stats request sends the user back through Google sign-in instead of
     * logging in without stats.
     */
    public final boolean retryOnFailure;
    public final Activity activity;
    /**
     * Signed-in account whose ID token is sent to the login service.
     */
    public final GoogleSignInAccount account;

    public GoogleStatsCallback(LoginFragment host, boolean retryOnFailure, Activity activity, GoogleSignInAccount account) {
        this.host = host;
        this.retryOnFailure = retryOnFailure;
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onComplete(@NonNull Task<AnnotatedData<PlayerStats>> task) {
        PlayerStatsGoogle statsData = null;

        if (task.isSuccessful()) {
            // get() can yield null; statsData then stays null and login still proceeds, just
            // without stats.
            PlayerStats stats = task.getResult().get();

            if (stats != null) {
                statsData = new PlayerStatsGoogle();
                statsData.setAverageSessionLength(stats.getAverageSessionLength());
                statsData.setChurnProbability(stats.getChurnProbability());
                statsData.setDaysSinceLastPlayed(stats.getDaysSinceLastPlayed());
                statsData.setHighSpenderProbability(stats.getHighSpenderProbability());
                statsData.setNumberOfPurchases(stats.getNumberOfPurchases());
                statsData.setNumberOfSessions(stats.getNumberOfSessions());
                statsData.setSessionPercentile(stats.getSessionPercentile());
                statsData.setSpendPercentile(stats.getSpendPercentile());
                statsData.setSpendProbability(stats.getSpendProbability());
                statsData.setTotalSpendNext28Days(stats.getTotalSpendNext28Days());
            }
        } else {
            // Fallback value logged when the failure is not an ApiException; for an ApiException
            // it is replaced by its status code.
            int errorCode = 10;
            if (task.getException() instanceof ApiException) {
                ApiException apiException = (ApiException) task.getException();
                errorCode = apiException.getStatusCode();
            }
            Log.d("PlayerStats", "Failed to fetch Stats Data status: " + errorCode + ": " + task.getException());

            if (retryOnFailure) {
                // Retry through the Google sign-in screen
                host.startActivityForResult(host.buildGoogleSignInClient(activity).getSignInIntent(), 9001);
                // Returning skips googleSignIn in this callback. The sign-in result comes back to
                // the host fragment's activity-result handling under request code 9001.
                return;
            }
        }
        // Despite the variable name, this is the account's ID token, and it is what googleSignIn
        // receives.
        String googleRefreshToken = account.getIdToken();
        String campaignName = AppUtils.getReferrerCampaignName(host.getContext());
        int storeId = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;

        if (store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            // The same fixed channel is used both to build the login service and as the
            // googleSignIn channel argument.
            String channel = "gso";
            Log.d(LoginNavigator.class.getSimpleName(), "Campaign Name: " + campaignName);
            host.controller.createLoginService(host.supportedViews, SessionUtils.getPlayerLastRealm(), channel)
                    .googleSignIn(googleRefreshToken, campaignName, channel, statsData);
        } else {
            Log.d(LoginNavigator.class.getSimpleName(), "Campaign Name: " + campaignName);
            // The channel comes from the store code in the helpers AppUtils, not the flash
            // AppUtils imported above.
            String channel = app.ui.helpers.AppUtils.getStoreCode();
            host.controller.createLoginService(host.supportedViews, SessionUtils.getPlayerLastRealm(), channel)
                    .googleSignIn(googleRefreshToken, campaignName, channel, statsData);
        }
    }
}
