/*
 * Async service callback that picks the notebook screen from a NotebookListEntity result. With no
 * items it opens NotebookNoteFragment on a new NotebookEntity seeded with global data; otherwise
 * it opens NotebookListFragment on the list itself.
 */
package app.ui.controller.messages;

import java.io.Serializable;

import app.notebook.ui.NotebookListFragment;
import app.notebook.ui.NotebookNoteFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NotebookForwarder extends AbstractAsyncServiceCallback {

    /**
     * Attached to each fresh NotebookEntity that is built when the list result has no items.
     */
    public final GlobalData globalData;

    public NotebookForwarder(MessagesControllerBase controller, ViewController.Callback callback, GlobalData globalData) {
        super(callback);
        this.globalData = globalData;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        ScreenRequest<? extends BaseEntity> screenRequest;
        // The result is cast without a check, so it must be a non-null NotebookListEntity.
        // Anything else throws before any callback runs.
        NotebookListEntity entity = (NotebookListEntity) result;
        // Only a null item collection takes this branch. A non-null but empty collection still
        // goes to NotebookListFragment.
        if(entity.getItems()==null){
            NotebookEntity notebookEntity = new NotebookEntity();
            notebookEntity.setGlobalData(globalData);
            screenRequest = new ScreenRequest<NotebookEntity>(NotebookNoteFragment.class,notebookEntity, null);
            if(callback != null){
                callback.onResult(screenRequest);
            }
        } else {
            if(callback != null){
                screenRequest = new ScreenRequest<NotebookListEntity>(NotebookListFragment.class,   entity, null);
                callback.onResult(screenRequest);
            }
        }
    }
}
