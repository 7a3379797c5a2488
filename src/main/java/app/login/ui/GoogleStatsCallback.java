package app.login.ui;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.stats.PlayerStats;

import app.game.android.core.common.util.AppUtils;
import app.game.android.core.helpers.StoreUtils;
import app.login.flow.LoginNavigator;
import play.games.b_2;
import e.e.a.d.o.c_2;
import e.e.a.d.o.g_2;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.stats.PlayerStatsGoogle;

/**
 * Completion listener for the player-stats task. It sends the Google sign-in to the login service,
 * with or without stats.
 */
public class GoogleStatsCallback implements c_2<b_2<PlayerStats>> {
    public final LoginFragment host;
    public final boolean retryOnFailure;
    public final Activity activity;
    public final GoogleSignInAccount account;

    public GoogleStatsCallback(LoginFragment host, boolean retryOnFailure, Activity activity, GoogleSignInAccount account) {
        this.host = host;
        this.retryOnFailure = retryOnFailure;
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void a(@NonNull g_2<b_2<PlayerStats>> task) {
        // Stays null when the task fails or returns no stats. Sign-in then goes ahead without
        // stats.
        PlayerStatsGoogle statsData = null;

        if (task.q()) {
            PlayerStats stats = task.m().a;

            if (stats != null) {
                statsData = new PlayerStatsGoogle();
                statsData.setAverageSessionLength(stats.f4());
                statsData.setChurnProbability(stats.s0());
                statsData.setDaysSinceLastPlayed(stats.P3());
                statsData.setHighSpenderProbability(stats.I3());
                statsData.setNumberOfPurchases(stats.p2());
                statsData.setNumberOfSessions(stats.N0());
                statsData.setSessionPercentile(stats.i2());
                statsData.setSpendPercentile(stats.T0());
                statsData.setSpendProbability(stats.n2());
                statsData.setTotalSpendNext28Days(stats.o1());
            }
        } else {
            // This code is logged when the failure carries no ApiException status.
            int errorCode = 10;
            if (task.l() instanceof ApiException) {
                ApiException apiException = (ApiException) task.l();
                errorCode = apiException.mStatus.t;
            }
            Log.d("PlayerStats", "Failed to fetch Stats Data status: " + errorCode + ": " + task.l());

            // With retry on, the sign-in screen is launched again under request code 9001 and the
            // method returns. No login request is sent on this attempt, so the host's result
            // handling must use the same code.
            if (retryOnFailure) {
                // Retry through the Google sign-in screen
                host.startActivityForResult(host.buildGoogleSignInClient(activity).d(), 9001);
                return;
            }
        }
        String googleRefreshToken = account.p;
        String campaignName = AppUtils.getReferrerCampaignName(host.getContext());
        int storeId = ReleaseConfigurations.storeId;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;

        if (store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            // The same channel value goes to both createLoginService and googleSignIn.
            String channel = "gso";
            Log.d(LoginNavigator.class.getSimpleName(), "Campaign Name: " + campaignName);
            ((LoginNavigator) host.controller).createLoginService(host.supportedViews, e.e.a.d.c.l.b_2.w(), channel)
                    .googleSignIn(googleRefreshToken, campaignName, channel, statsData);
        } else {
            Log.d(LoginNavigator.class.getSimpleName(), "Campaign Name: " + campaignName);
            String channel = StoreUtils.getStoreCode();
            ((LoginNavigator) host.controller).createLoginService(host.supportedViews, e.e.a.d.c.l.b_2.w(), channel)
                    .googleSignIn(googleRefreshToken, campaignName, channel, statsData);
        }
    }
}
