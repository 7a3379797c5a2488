/*
 * Task call that sets the gravity of the client's popup location and then completes with null,
 * without any remote call.
 */
package play.games;

import android.os.RemoteException;

import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetPopupGravityTask extends TaskApiCall<GamesClientImpl, Void> {
    public final int gravity;

    public SetPopupGravityTask(int i) {
        this.gravity = i;
    }

    @Override
    public final void doExecute(GamesClientImpl client, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        client.popupManager.popupLocation.gravity = this.gravity;
        // The task completes only after the gravity is written, so anything chained on it sees the
        // new value.
        taskCompletionSource.setResult(null);
    }
}
