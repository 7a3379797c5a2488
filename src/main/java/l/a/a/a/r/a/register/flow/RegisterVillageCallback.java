/*
 * Opens the village screen with the returned VillageEntity and arguments marked with
 * send_register_and_device set to true. Unlike VillageLoadCallback, it keeps the back stack and
 * builds a fresh bundle on every result.
 */
package l.a.a.a.r.a.register.flow;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * {@link AbstractAsyncServiceCallback} for opening the village screen when registering as email.
 */
public class RegisterVillageCallback extends AbstractAsyncServiceCallback {
    public RegisterVillageCallback(RegisterEmailPresenter presenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("send_register_and_device", true);
        ScreenRequest request = new ScreenRequest<>(
                VillageFragment.class, (VillageEntity) model, bundle);
        // The view callback is used without a null check, so it must be set before the service
        // returns.
        callback.onResult(request);
    }
}
