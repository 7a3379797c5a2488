package org.pelrirel.android.v6.mvcfork.service.youtubemessages;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface YoutubeMessagesAsyncService extends AsyncService {

    @ServiceMethod("50300")
    YoutubeMessagesEntity loadYoutubeMessages();
}
