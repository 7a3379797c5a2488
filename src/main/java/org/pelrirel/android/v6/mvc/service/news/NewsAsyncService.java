package org.pelrirel.android.v6.mvc.service.news;

import org.pelrirel.android.v6.mvc.entity.news.MarkAsReadEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface NewsAsyncService extends AsyncService {

    @ServiceMethod("46800")
    NewsArchiveListEntity loadArchiveNews();

    @ServiceMethod("46801")
    NewsCurrentEntity loadCurrentNews();

    @ServiceMethod("46802")
    NewsArchiveEntity openArchiveNews(@Param("newsId") int newsId);

    @ServiceMethod("46803")
    MarkAsReadEntity markAsReadNews();
}
