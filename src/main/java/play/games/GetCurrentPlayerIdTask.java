package play.games;

import android.os.RemoteException;

import play.games.internal.GamesClientImpl;
import play.games.internal.GamesService;
import play.impl.GamesTask;
import play.tasks.TaskCompletionSource;

public final class GetCurrentPlayerIdTask extends GamesTask<String> {
    @Override
    public final void execute(GamesClientImpl client, TaskCompletionSource<String> taskCompletionSource) throws RemoteException {
        // Always asks the service. A RemoteException propagates out of execute instead of
        // completing the task.
        taskCompletionSource.task.setResult(((GamesService) client.getService()).getCurrentPlayerId());
    }
}
