package play.games;

import android.os.RemoteException;

import play.games.internal.GamesClientImpl;
import play.impl.GamesTask;
import play.tasks.TaskCompletionSource;

public final class SetPopupGravityTask extends GamesTask<Void> {
    public final int gravity;

    public SetPopupGravityTask(int i) {
        this.gravity = i;
    }

    @Override
    public final void execute(GamesClientImpl client, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        // Writes straight into the client's popup location. The task then completes with null,
        // since there is no result value.
        client.popupManager.popupLocation.gravity = this.gravity;
        taskCompletionSource.task.setResult(null);
    }
}
