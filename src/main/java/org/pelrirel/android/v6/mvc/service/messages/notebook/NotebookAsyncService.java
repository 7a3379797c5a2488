/*
 * Declares the notebook requests. load and loadPage return a NotebookListEntity, and open returns
 * one NotebookEntity by noteId. create, edit and delete return only a MessageEntity.
 */
package org.pelrirel.android.v6.mvc.service.messages.notebook;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface NotebookAsyncService extends AsyncService {

    @ServiceMethod("46450")
    MessageEntity delete(@Param("ids") Integer[] ids);

    /**
     * Sends the full title and text together with the noteId, as create does but without the id.
     */
    @ServiceMethod("46451")
    MessageEntity edit(@Param("noteId") int noteId, @Param("title") String title, @Param("text") String text);

    @ServiceMethod("46452")
    NotebookListEntity loadPage(@Param("pageNumber") int pageNumber);

    @ServiceMethod("46453")
    MessageEntity create(@Param("title") String title, @Param("text") String text);

    @ServiceMethod("46454")
    NotebookListEntity load();

    @ServiceMethod("46455")
    NotebookEntity open(@Param("noteId") int noteId);
}
