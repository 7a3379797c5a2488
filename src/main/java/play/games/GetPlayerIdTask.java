/*
 * Task call that completes with the player ID, using the client's cached current player when one
 * is set and asking the remote service only when none is.
 */
package play.games;

import android.os.RemoteException;

import com.google.android.gms.games.PlayerEntity;

import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetPlayerIdTask extends TaskApiCall<GamesClientImpl, String> {
    @Override
    public final void doExecute(GamesClientImpl client, TaskCompletionSource<String> taskCompletionSource) throws RemoteException {
        PlayerEntity playerEntity = client.currentPlayer;
        if (playerEntity != null) {
            taskCompletionSource.setResult(playerEntity.getPlayerId());
        } else {
            // A RemoteException from this call is not caught here and leaves doExecute.
            taskCompletionSource.setResult(client.getService().getPlayerId());
        }
    }
}
