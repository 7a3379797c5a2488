/*
 * Service callback that shows YoutubeMessagesFragment with the loaded YoutubeMessagesEntity, and
 * skips the request when no callback was given.
 */
package app.youtube;

import java.io.Serializable;

import app.youtube.messages2.YoutubeMessagesFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class YoutubeMessagesCallback extends AbstractAsyncServiceCallback {

    public YoutubeMessagesCallback(YoutubeMessagesBase presenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            //noinspection unchecked
            ScreenRequest screenRequest =
                    new ScreenRequest<>(YoutubeMessagesFragment.class, (YoutubeMessagesEntity)entity, null);
            callback.onResult(screenRequest);
        }
    }
}
