package app.tabs;

import android.os.Bundle;

import java.io.Serializable;

import app.talrivel.RalleNexResultFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the battle report result screen, using the caller's extras as its arguments.
 */
public class RalleNexBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public RalleNexBundleCallback(TaldarelController owner,
                                         ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    /**
     * Nothing happens without a callback. Only a RalleNexResultEntity writes the value of
     * isShowGeneralsTab() into extras under has_generals_tab, so extras must be non-null then; other results
     * leave extras unchanged.
     */
    @Override public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            if (result instanceof RalleNexResultEntity) {
                boolean hasGeneralsTab = ((RalleNexResultEntity) result).isShowGeneralsTab();
                extras.putBoolean("has_generals_tab", hasGeneralsTab);
            }
            ScreenRequest request = new ScreenRequest<>(
                    RalleNexResultFragment.class, result, extras);
            callback.onResult(request);
        }
    }
}
