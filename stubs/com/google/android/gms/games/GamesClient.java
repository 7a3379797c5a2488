// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the client for the games popups.
package com.google.android.gms.games;

import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.Task;

public class GamesClient extends GamesApiClient {
    GamesClient(Context context) {
        super(context);
    }

    public Task<String> getCurrentAccountName() {
        return notSignedIn();
    }

    public Task<Void> setGravityForPopups(int gravity) {
        return notSignedIn();
    }

    public Task<Void> setViewForPopups(View gamesContentView) {
        return notSignedIn();
    }
}
