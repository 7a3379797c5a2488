/*
 * Runs a marriage request and then shows the refreshed family tree. marry starts MarryAsyncService
 * with a MarryServiceCallback. When that result arrives, the callback starts
 * FamilyTreeAsyncService with a nested FamilyTreeLoadCallback, whose result becomes a
 * ScreenRequest for FamilyTreeFragment. The options bundle given to marry is held by
 * MarryServiceCallback and read through the parent link, so it reaches the final screen unchanged.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governor.GeneralGovernorController;
import app.meldenor.relatives.FamilyTreeFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.MarryAsyncService;

public class MarryController extends GeneralGovernorController {
    public void marry(int father, int child, Bundle options) {
        // The callback is built before the service call, so it holds the controller's callback and
        // the options bundle as they are when marry runs.
        MarryAsyncService marryAsyncService = AsyncServiceFactory.createAsyncService(MarryAsyncService.class, new MarryServiceCallback(this, callback, options));
        marryAsyncService.doMarry(father, child);
    }

    // After a marriage the family tree is reloaded and shown with the original bundle.
    private class MarryServiceCallback extends AbstractAsyncServiceCallback {
        public final Bundle bundle;

        MarryServiceCallback(MarryController controller, ViewController.Callback callback, Bundle bundle) {
            super(callback);
            this.bundle = bundle;
        }

        @Override
        public <E extends Serializable> void onServiceResult(E result) {
            // The marriage result itself is not read; only its arrival starts the reload, and
            // nothing is loaded when no callback is set.
            if (callback != null) {
                FamilyTreeAsyncService familyTreeAsyncService = AsyncServiceFactory.createAsyncService(
                        FamilyTreeAsyncService.class, new FamilyTreeLoadCallback(this,
                                callback)
                );
                familyTreeAsyncService.loadFamilyTree();
            }
        }

        private class FamilyTreeLoadCallback extends AbstractAsyncServiceCallback {
            /**
             * Link back to the outer callback, kept only so its bundle can be read when the tree
             * arrives.
             */
            public final MarryServiceCallback parent;

            FamilyTreeLoadCallback(MarryServiceCallback parent, ViewController.Callback callback) {
                super(callback);
                this.parent = parent;
            }

            @Override
            public <T extends Serializable> void onServiceResult(T result) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(FamilyTreeFragment.class, (FamilyTreeEntity) result, parent.bundle);
                    callback.onResult(request);
                }
            }
        }

    }
}
