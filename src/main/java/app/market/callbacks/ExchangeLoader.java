/*
 * Requests exchange data for one resource type. Once the ExchangeAsyncService answers, it shows
 * the ExchangeEntity on ExchangeFragment through the inherited view callback.
 */
package app.market.callbacks;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.market.merchant.ExchangeFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.ExchangeAsyncService;

public class ExchangeLoader extends BaseController {

    public void loadExchange(@NonNull String resourceType) {
        AsyncServiceFactory.<ExchangeAsyncService, AbstractAsyncServiceCallback>createAsyncService
                (ExchangeAsyncService.class, new AbstractAsyncServiceCallback(callback) {

                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        // With no callback, the loaded entity is dropped.
                        if (callback != null) {
                            ScreenRequest<ExchangeEntity> screenRequest = new
                                    ScreenRequest<>(ExchangeFragment.class, (ExchangeEntity) result, null);
                            callback.onResult(screenRequest);
                        }
                    }
                }).loadExchange(resourceType);
    }

}
