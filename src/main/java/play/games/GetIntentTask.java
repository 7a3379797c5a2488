package play.games;

import android.content.Intent;
import android.os.RemoteException;

import play.games.internal.GamesClientImpl;
import play.games.internal.GamesService;
import play.impl.GamesTask;
import play.tasks.TaskCompletionSource;

import java.util.Objects;

public final class GetIntentTask extends GamesTask<Intent> {
    @Override
    public final void execute(GamesClientImpl client, TaskCompletionSource<Intent> taskCompletionSource) throws RemoteException {
        Intent intent;
        Objects.requireNonNull(client);
        // A RemoteException is handed to handleRemoteException, and the task still completes with
        // a null intent. Callers must accept null.
        try {
            intent = ((GamesService) client.getService()).getIntent();
        } catch (RemoteException e) {
            GamesClientImpl.handleRemoteException(e);
            intent = null;
        }
        taskCompletionSource.task.setResult(intent);
    }
}
