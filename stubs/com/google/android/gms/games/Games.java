// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the entry point that hands out the games clients. The clients need the
// Play Games service, which is not reachable here: their calls fail with SIGN_IN_REQUIRED.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

public final class Games {
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");

    private Games() {
    }

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new GamesClient(activity);
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new PlayersClient(context);
    }

    public static PlayerStatsClient getPlayerStatsClient(Context context, GoogleSignInAccount account) {
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new PlayerStatsClient(context);
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new AchievementsClient(context);
    }
}
