/*
 * Task call that passes its view to the client's setViewForPopups and completes with null once
 * that call returns.
 */
package play.games;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetPopupViewTask extends TaskApiCall<GamesClientImpl, Void> {
    /**
     * Held from construction until the task runs; it is not checked, so it is null if the caller
     * passed null.
     */
    public final View popupView;

    public SetPopupViewTask(View view) {
        this.popupView = view;
    }

    @Override
    public final void doExecute(GamesClientImpl client, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        client.setViewForPopups(this.popupView);
        taskCompletionSource.setResult(null);
    }
}
