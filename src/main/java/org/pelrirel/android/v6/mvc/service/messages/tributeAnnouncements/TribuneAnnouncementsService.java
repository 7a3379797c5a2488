package org.pelrirel.android.v6.mvc.service.messages.tributeAnnouncements;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TribuneAnnouncementsService extends AsyncService {

    @ServiceMethod("46600")
    TribuneAnnouncementsEntity sendTribuneText(@Param("text") String text);

    @ServiceMethod("46601")
    TribuneAnnouncementsEntity loadAnnouncements(@Param("id") int id);

    @ServiceMethod("46602")
    TribuneAnnouncementsEntity sendAnnouncementsText(@Param("text") String text);

    @ServiceMethod("46603")
    TribuneAnnouncementsEntity loadTribune(@Param("id") int id);
}
