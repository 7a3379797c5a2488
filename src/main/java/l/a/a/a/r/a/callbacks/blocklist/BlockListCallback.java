/*
 * Wraps the block-list service result as a BlockListEntity in a ScreenRequest for
 * BlockListFragment and passes it to the superclass's callback when one is set.
 */
package l.a.a.a.r.a.callbacks.blocklist;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.settings.blocklist2.BlockListFragment;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BlockListCallback extends AbstractAsyncServiceCallback {

    public BlockListCallback(BlockListBase base, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // No Bundle is passed, so the fragment gets null arguments, and a result that is not a
            // BlockListEntity throws ClassCastException.
            ScreenRequest screenRequest = new ScreenRequest(BlockListFragment.class, (BlockListEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
