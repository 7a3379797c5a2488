/*
 * Task call that fetches an Intent from the connected service and completes the task with it.
 */
package play.games;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class GetIntentTask extends TaskApiCall<GamesClientImpl, Intent> {
    @Override
    public final void doExecute(GamesClientImpl client, TaskCompletionSource<Intent> taskCompletionSource) throws RemoteException {
        Intent intent;
        // Throws NullPointerException for a null client before any remote call is made.
        Objects.requireNonNull(client);
        try {
            intent = client.getService().getIntent();
        } catch (RemoteException e) {
            // The remote failure goes to handleRemoteException, and the task still completes
            // successfully with a null Intent, which callers must check for.
            GamesClientImpl.handleRemoteException(e);
            intent = null;
        }
        taskCompletionSource.setResult(intent);
    }
}
