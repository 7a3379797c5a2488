/*
 * Opens the RalleNex result fragment with the caller's Bundle as extras and adds the category id.
 * When the reply is a RalleNexResultEntity, it also adds whether to show the generals tab.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.talrivel.RalleNexResultFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class RalleNexCallback extends AbstractAsyncServiceCallback {
    public RalleNexCallback(ProfileOwner owner, ViewController.Callback callback, Bundle bundle, int categoryId) {
        super(callback);
        this.extras = bundle;
        this.categoryId = categoryId;
    }

    /**
     * Written to in place on each result, so the caller's Bundle gains the categoryId and
     * has_generals_tab keys; it must be non-null whenever callback is set.
     */
    public final Bundle extras;

    public final int categoryId;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // Example: categoryId 7 puts categoryId=7 into extras before the request is built.
            extras.putInt("categoryId", categoryId);
            // Only a RalleNexResultEntity supplies the generals-tab flag. Any other reply
            // leaves "has_generals_tab" as the caller set it.
            if (serializable instanceof RalleNexResultEntity) {
                boolean hasGeneralsTab = ((RalleNexResultEntity) serializable).isShowGeneralsTab();
                extras.putBoolean("has_generals_tab", hasGeneralsTab);
            }
            ScreenRequest request = new ScreenRequest(RalleNexResultFragment.class, serializable, extras);
            callback.onResult(request);
        }
    }
}
