/*
 * Loads one profile tab for a person through an asynchronous service and turns the service's
 * answer into a request to open ProfileTabsFragment. showGeneralTab and showGovernorTab differ
 * only in the service call they make and the tab index they pass to createTabService: 2 for
 * general, 1 for governor. That index and the person id are captured by the callback and written
 * into a Bundle when the result arrives. OldParams is a separate serializable holder for a person
 * id.
 */
package org.pelrirel.android.v6.mvc.controller.meldenor.profile;

import android.os.Bundle;

import java.io.Serializable;

import app.meldenor.profile3.ProfileTabsFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.GeneralGovernorTabAsyncService;

public class GeneralGovernorTabController extends BaseController {
    public void showGeneralTab(int personId) {
        // Index 2 ends up under "arg_selected_tab", so the fragment opens on the general tab.
        GeneralGovernorTabAsyncService service = createTabService(personId, 2);
        service.loadGeneralTab(personId);
    }

    public void showGovernorTab(int personId) {
        GeneralGovernorTabAsyncService service = createTabService(personId, 1);
        service.loadGovernorTab(personId);
    }

    /**
     * Builds the service together with its result handler; the load call must be made on the
     * returned service afterwards for anything to happen.
     */
    public final GeneralGovernorTabAsyncService createTabService(final int personId, final int tab) {
        return AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E e) {
                        // With no callback set on the controller, the result is dropped and no
                        // screen is requested.
                        if (callback != null) {
                            Bundle savedInstanceState = new Bundle();
                            savedInstanceState.putInt("personId", personId);
                            savedInstanceState.putInt("arg_selected_tab", tab);

                            // The service result itself becomes the screen's payload, next to the
                            // Bundle of person id and tab index.
                            ScreenRequest screenRequest = new ScreenRequest(ProfileTabsFragment.class, e, savedInstanceState);
                            callback.onResult(screenRequest);
                        }
                    }
                }
        );
    }

    public static class OldParams implements org.pelrirel.android.v6.mvc.service.inventory.OldParams, Serializable {
        private static final long serialVersionUID = 3107548074571957233L;
        private int personId;

        public OldParams(int personId) {
            this.personId = personId;
        }
    }
}
