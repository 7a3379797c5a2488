package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import spy.report.ZennoVoTabFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ZennoVoCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public ZennoVoCallback(EspionageController espionageController, ViewController.Callback viewCallback, Bundle args) {
        super(viewCallback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
       // The cast throws for any entity that is not a ZennoVoEntity. has_general is written into
       // the stored args in place, and only for a non-null report; a null entity opens the screen
       // with args unchanged.
       if(callback != null){
           ZennoVoEntity zennoVoEntity= (ZennoVoEntity) entity;
           if (zennoVoEntity != null) {
               if (zennoVoEntity.getHolding() != null && zennoVoEntity.getHolding().isGeneralAvailable()) {
                   args.putBoolean("has_general", true);
               } else {
                   args.putBoolean("has_general", false);
               }
           }
           ScreenRequest
                   request = new ScreenRequest<>(ZennoVoTabFragment.class, entity, args);
           callback.onResult(request);
       }
    }
}
