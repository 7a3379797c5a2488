// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the Play Games service's binder interface, with the calls the games tasks make.
// No Play Games service is reachable here (see GamesClientImpl): nothing implements it.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public interface GamesService extends IInterface {
    String getCurrentPlayerId() throws RemoteException;

    String getPlayerId() throws RemoteException;

    Intent getIntent() throws RemoteException;
}
