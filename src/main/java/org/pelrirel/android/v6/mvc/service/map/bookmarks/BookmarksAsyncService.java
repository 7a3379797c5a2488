package org.pelrirel.android.v6.mvc.service.map.bookmarks;

import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BookmarksAsyncService extends AsyncService {

    @ServiceMethod("44750")
    PersonalBookmarksEntity loadDeletePersonalBookmarks(@Param("id") String id);

    @ServiceMethod("44751")
    PersonalBookmarksEntity loadRenamePersonalBookmarks(@Param("id") String id, @Param("name") String name);

    @ServiceMethod("44752")
    SharedBookmarksEntity loadSharedBookmarks();

    @ServiceMethod("44753")
    PersonalBookmarksEntity loadPersonalBookmarks();

    @ServiceMethod("44754")
    SharedBookmarksEntity loadPersonalSharedBookmarks(@Param("id") String id, @Param("share") boolean share);
}
