package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.MassEspionageAllianceFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MassAllianceEspionageCallback extends AbstractAsyncServiceCallback {

    public MassAllianceEspionageCallback(AllianceEspionageController espionageController, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Nothing is requested when no callback is attached. The screen gets no arguments.
        if (callback != null) {
            Class fragment = MassEspionageAllianceFragment.class;
            Bundle args = null;
            // Any entity type other than MassEspionageAllianceEntity throws ClassCastException
            // here. A null entity passes the cast.
            ScreenRequest request = new ScreenRequest<>(fragment, (MassEspionageAllianceEntity) entity, args);
            callback.onResult(request);
        }
    }

}
