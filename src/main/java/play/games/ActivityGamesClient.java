/*
 * Games API client bound to an Activity, built by Games.createActivityGamesClient from options
 * that carry the signed-in account.
 */
package play.games;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.games.GamesApiClient;

public class ActivityGamesClient extends GamesApiClient {

    public ActivityGamesClient(@NonNull Activity activity, @NonNull Games.GamesOptions options) {
        super(activity, options);
    }

}
