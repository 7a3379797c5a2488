// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the client that connects to the Play Games service for the games API. The
// service is not reachable here and no player is signed in: a connection attempt ends with
// SIGN_IN_REQUIRED, there is no current player, and getService() throws (never connected).
package com.google.android.gms.games.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.games.PlayerEntity;

public final class GamesClientImpl extends GmsClient<GamesService> {
    private static final String TAG = "GamesClientImpl";
    private static final int GAMES_API_ID = 1;

    /** The signed-in player; null, as no player signs in here. */
    public PlayerEntity currentPlayer;
    public final PopupManager popupManager = new PopupManager();

    public GamesClientImpl(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.HasGoogleSignInAccountOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        super(context, looper, GAMES_API_ID, clientSettings, connectionCallbacks, failureListener);
    }

    public static void handleRemoteException(RemoteException e) {
        Log.w(TAG, "Play Games service call failed", e);
    }

    public void setViewForPopups(View view) {
        popupManager.popupView = view;
    }

    @Override
    public void connect(ConnectionProgressReportCallbacks callbacks) {
        // No Play Games service and no signed-in player here: the connection stops at sign-in.
        callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.games.service.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return GamesService.class.getName();
    }

    @Override
    protected GamesService createServiceInterface(IBinder binder) {
        // Never bound (connect() stops at sign-in), so no service interface is made.
        return null;
    }

    /** Where the games popups (sign-in greeting, achievement unlocked) would show. */
    public static final class PopupManager {
        public final PopupLocation popupLocation = new PopupLocation();
        public View popupView;
    }

    public static final class PopupLocation {
        public int gravity;
    }
}
