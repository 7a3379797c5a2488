/*
 * Controller that loads the family tree asynchronously. When the result arrives, it asks the view
 * controller callback to show FamilyTreeFragment with that entity and the caller's bundle. The
 * message callbacks in this package call loadFamilyTree with a fromPalace bundle after a
 * non-blocking reply.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.meldenor.relatives.FamilyTreeFragment;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;

public class FamilyTreeScreen extends GeneralGovernorController {

    /**
     * The anonymous callback captures the bundle and only reads it once the service answers. A
     * null bundle is passed on unchanged.
     */
    public void loadFamilyTree(final Bundle bundle) {
        FamilyTreeAsyncService service = AsyncServiceFactory.createAsyncService(
                FamilyTreeAsyncService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            ScreenRequest<FamilyTreeEntity> viewAndModel = new ScreenRequest<FamilyTreeEntity>(FamilyTreeFragment.class, (FamilyTreeEntity) result, bundle);
                            callback.onResult(viewAndModel);
                        }
                    }
                });
        service.loadFamilyTree();
    }
}
