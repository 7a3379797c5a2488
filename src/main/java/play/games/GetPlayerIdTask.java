package play.games;

import android.os.RemoteException;

import com.google.android.gms.games.PlayerEntity;

import play.games.internal.GamesClientImpl;
import play.games.internal.GamesService;
import play.impl.GamesTask;
import play.tasks.TaskCompletionSource;

public final class GetPlayerIdTask extends GamesTask<String> {
    @Override
    public final void execute(GamesClientImpl client, TaskCompletionSource<String> taskCompletionSource) throws RemoteException {
        PlayerEntity playerEntity = client.currentPlayer;
        // A cached current player answers without a service call. Only when it is null is the
        // service asked, and a RemoteException then propagates.
        if (playerEntity != null) {
            taskCompletionSource.task.setResult(playerEntity.getPlayerId());
        } else {
            taskCompletionSource.task.setResult(((GamesService) client.getService()).getPlayerId());
        }
    }
}
