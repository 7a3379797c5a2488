package play.games;

import android.os.RemoteException;
import android.view.View;

import play.games.internal.GamesClientImpl;
import play.impl.GamesTask;
import play.tasks.TaskCompletionSource;

public final class SetPopupViewTask extends GamesTask<Void> {
    public final View popupView;

    public SetPopupViewTask(View view) {
        this.popupView = view;
    }

    @Override
    public final void execute(GamesClientImpl client, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        // The view is passed as given. The task completes with null only if setViewForPopups
        // returns normally.
        client.setViewForPopups(this.popupView);
        taskCompletionSource.task.setResult(null);
    }
}
