package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.talrivel.RalleNexResultFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalleNexCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public RalleNexCallback(SimulatorAction owner, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // Only a RalleNexResultEntity sets has_generals_tab; for any other entity the
            // key keeps whatever args already held. The stored bundle is written in place, so the
            // caller's bundle changes too.
            if(entity instanceof RalleNexResultEntity){
                RalleNexResultEntity resultEntity = (RalleNexResultEntity)entity;
                boolean has_item_Screen_general = resultEntity.isShowGeneralsTab();
                args.putBoolean("has_generals_tab", has_item_Screen_general);
            }

            ScreenRequest request = new ScreenRequest<>(RalleNexResultFragment.class, entity, args);
            callback.onResult(request);
        }
    }
}
