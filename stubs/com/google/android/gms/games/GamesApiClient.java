// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): base of the games clients: every call answers that the Play Games
// service has no signed-in player. The app's copies of the games clients (play.games) extend it too;
// the options they pass only matter to a connection to that service, which no call here makes.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class GamesApiClient {
    final Context context;

    GamesApiClient(Context context) {
        this.context = context;
    }

    protected GamesApiClient(Context context, Api.ApiOptions options) {
        this(context);
    }

    static <T> Task<T> notSignedIn() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
