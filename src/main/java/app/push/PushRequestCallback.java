/*
 * Records a successful push token upload: only a RequestResultEntity whose success flag is true
 * sets the has_ever_send_push preference.
 */
package app.push;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import app.auth.util.SessionUtils;

public class PushRequestCallback extends AbstractAsyncServiceCallback {

    public PushRequestCallback(ViewController.Callback callback) {
        super(null);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Failures and other result types leave the preference as it was; nothing here ever sets
        // it back to false.
        if (result instanceof RequestResultEntity) {
            RequestResultEntity requestResultEntity = (RequestResultEntity) result;
            if (requestResultEntity.getSuccess()) {
                SessionUtils.putBooleanPref("has_ever_send_push", true);
            }
        }
    }
}
