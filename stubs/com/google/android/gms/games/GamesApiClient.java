// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): base of the games clients: every call answers that the Play Games
// service has no signed-in player.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

abstract class GamesApiClient {
    final Context context;

    GamesApiClient(Context context) {
        this.context = context;
    }

    static <T> Task<T> notSignedIn() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
