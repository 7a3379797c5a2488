// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the client that loads players.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class PlayersClient extends GamesApiClient {
    PlayersClient(Context context) {
        super(context);
    }

    public Task<String> getCurrentPlayerId() {
        return notSignedIn();
    }

    public Task<AnnotatedData<Player>> loadPlayer(String playerId, boolean forceReload) {
        return notSignedIn();
    }
}
