/*
 * Receives a MessageEntity result and branches on it. A blocking message goes straight to the
 * owning fragment's updateListener. Any other message starts an alliance-missions load, and
 * QuaneRaResultCallback turns that load's result into a missions screen request.
 */
package quanera;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class QuaneRaForwardCallback extends AbstractAsyncServiceCallback {

    public final QuaneRaFragment owner;

    public QuaneRaForwardCallback(QuaneRaFragment fragment, ViewController.Callback callback) {
        super(callback);
        owner = fragment;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A non-null result that is not a MessageEntity throws ClassCastException here.
        MessageEntity message = (MessageEntity) result;
        if (AbstractView.hasBlockingMessage(message)) {
            owner.updateListener.onResult(result, null);
        } else {
            // The message is handed on so QuaneRaResultCallback can attach it as serverMessage,
            // and the chained request uses the fragment's callback field.
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new QuaneRaResultCallback(owner, owner.callback, message)).loadAllianceMissions();
        }
    }
}
