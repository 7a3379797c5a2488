/*
 * Task call that completes with the current player ID fetched from the connected service; unlike
 * GetIntentTask, it does not catch a RemoteException, which leaves doExecute.
 */
package play.games;

import android.os.RemoteException;

import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetCurrentPlayerIdTask extends TaskApiCall<GamesClientImpl, String> {
    @Override
    public final void doExecute(GamesClientImpl client, TaskCompletionSource<String> taskCompletionSource) throws RemoteException {
        taskCompletionSource.setResult(client.getService().getCurrentPlayerId());
    }
}
