/*
 * Loads a special ranking by type and key and passes the result, with the caller's bundle, to the
 * inherited update listener.
 */
package ui.nomads;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;

import app.ui.controller.BaseController;

public class SpecialRankingPresenter extends BaseController {

     public void loadSpecialRanking(int type, String key, final Bundle bundle) {

        // The bundle is captured per call, so two loads in flight each return their own. The view
        // callback is not checked.
        AsyncServiceFactory.<NomadsAsyncService>createAsyncService(NomadsAsyncService.class, new AbstractAsyncServiceCallback(callback) {

            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                updateListener.onResult(result, bundle);
            }
        }).loadSpecialRanking(type, key);
    }
}
