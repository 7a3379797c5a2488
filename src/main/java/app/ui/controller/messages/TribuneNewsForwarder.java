/*
 * Async service callback that shows a TribuneAnnouncementsEntity result in AnnouncementsFragment.
 * It wraps the result in a ScreenRequest with no arguments bundle and hands it to the view
 * callback.
 */
package app.ui.controller.messages;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.tribune.AnnouncementsFragment;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TribuneNewsForwarder extends AbstractAsyncServiceCallback {


    public TribuneNewsForwarder(MessagesControllerBase controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Does nothing without a callback. A result of another type makes the cast throw.
        if(callback != null){
            ScreenRequest<TribuneAnnouncementsEntity> screenRequest = new ScreenRequest<TribuneAnnouncementsEntity>(AnnouncementsFragment.class,(TribuneAnnouncementsEntity) result,null);
            callback.onResult(screenRequest);
        }
    }
}
