/*
 * Opens the descendants screen from a service lookup. Both methods build an anonymous callback
 * that casts the result to OffspringsEntity and sends a ScreenRequest for DescendantsFragment with
 * the caller's bundle. Each then starts the matching FamilyTreeAsyncService call, so the screen
 * appears only after the service answers.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.meldenor.governor.GeneralGovernorController;
import app.meldenor.relatives.DescendantsFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;

public class OffspringsController extends GeneralGovernorController {
    /**
     * bundle is final so the anonymous callback can capture it and attach it when the result
     * arrives later.
     */
    public void openOffsprings(int sheikId, final Bundle bundle) {
        FamilyTreeAsyncService familyTreeAsyncService = AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                // Here callback resolves to the field inherited from AbstractAsyncServiceCallback,
                // which was given the controller's callback as it was when openOffsprings ran.
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(DescendantsFragment.class, (OffspringsEntity) result, bundle);
                    callback.onResult(request);
                }
            }
        });
        familyTreeAsyncService.openOffsprings(sheikId);
    }

    /**
     * Same as openOffsprings, but asks for another governor's descendants, so both sheikId and
     * governorId go to the service.
     */
    public void openOtherOffsprings(int sheikId, int governorId, final Bundle bundle) {
        // Differs from openOffsprings only in the service call; the result handling is repeated
        // inline.
        FamilyTreeAsyncService familyTreeAsyncService = AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(DescendantsFragment.class, (OffspringsEntity) result, bundle);
                    callback.onResult(request);
                }
            }
        });
        familyTreeAsyncService.openOtherOffsprings(sheikId, governorId);
    }
}
