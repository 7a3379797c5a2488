/*
 * Base for controllers tied to a TabHostFragment view. It keeps the view's arguments and an
 * optional ItemSelectionListener. Its ServiceCallback inner class routes one service call: the
 * result goes to the listener, tagged with a request id, while start, failure and finish go to the
 * controller's view callback.
 */
package app.ui.controller;

import android.os.Bundle;

import java.io.Serializable;

import tabs.TabHostFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

/**
 * Controller bound to a view class. It holds the view arguments.
 *
 * @param <V> the type parameter of the associated view
 */
public abstract class ScreenController<V extends TabHostFragment>
        extends BaseController {

    public Bundle arguments;

    /**
     * This may be null; results are then dropped by ServiceCallback.
     */
    public ItemSelectionListener listener;

    public abstract void updateView(int index);

    public ScreenController(Class<V> associatedView) {
        if(PelriRelV6App.isRemoteConfigLoaded) {
            ViewForked annotation = associatedView.getAnnotation(ViewForked.class);
            if (annotation != null) {
                annotation.value();
            }
        }
    }

    public interface ItemSelectionListener {
        void onItemSelected(int requestId, Serializable result);
    }

    /**
     * As an inner class it reads listener and callback from the enclosing controller each time an
     * event fires, so both can change between calls. callback must be non-null before any start,
     * failure or finish event arrives.
     */
    public class ServiceCallback implements AsyncService.AsyncServiceCallback {

        public int requestId;

        public ServiceCallback(int requestId) {
            this.requestId = requestId;
        }

        @Override
        public <E extends Serializable> void onServiceResult(E result) {
            if (listener != null) {
                listener.onItemSelected(requestId, result);
            }
        }

        @Override
        public void onServiceCallStart() {
            callback.onStartCall();
        }

        @Override
        public void onServiceCallFailed() {
            callback.onFailure();
        }

        @Override
        public void onServiceCallFinish() {
            callback.onFinishCall();
        }
    }
}
