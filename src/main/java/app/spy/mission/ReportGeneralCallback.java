package app.spy.mission;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import spy.report.ZennoVoTabFragment;

/**
 * Opens ZennoVoTabFragment with the report and records in the bundle whether a general is
 * present.
 */
public class ReportGeneralCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public ReportGeneralCallback(SimulatorLauncher host, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ZennoVoEntity zennoVoEntity = (ZennoVoEntity) result;
            // "has_general" is true only when the report has a holding with a general. The
            // caller's bundle is changed in place.
            if (zennoVoEntity.getHolding() != null
                && zennoVoEntity.getHolding().getGeneral() != null) {
                args.putBoolean("has_general", true);
            } else {
                args.putBoolean("has_general", false);
            }

            callback.onResult(new ScreenRequest<>(ZennoVoTabFragment.class,
                result,
                args));
        }
    }
}
