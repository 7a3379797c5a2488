/*
 * Loads one ranking type from the nomads service and passes the result, together with the caller's
 * bundle, to the inherited update listener.
 */
package ui.nomads;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;

import app.ui.controller.BaseController;

public class MainRankingPresenter extends BaseController {

     public void loadMainRanking(int rankingType, final Bundle bundle) {

        // Each load captures its own final bundle. updateListener is called without first checking
        // the view callback.
        AsyncServiceFactory.<NomadsAsyncService>createAsyncService(NomadsAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                updateListener.onResult(result, bundle);
            }
        }).loadMainRanking(rankingType);
    }
}
