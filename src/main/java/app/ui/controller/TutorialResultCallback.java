/*
 * Service callback that wraps a tutorial reply in a ScreenRequest with no view class and sends it
 * to the separate listener. The other callback goes to the superclass.
 */
package app.ui.controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialResponseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TutorialResultCallback extends AbstractAsyncServiceCallback {

    public final ViewController.Callback listener;

    public TutorialResultCallback(BaseController baseController, ViewController.Callback callback, ViewController.Callback listener) {
        super(callback);
        this.listener = listener;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The cast selects the String constructor; a bare null would match both constructors and
        // fail to compile.
        ScreenRequest<TutorialResponseEntity> request = new ScreenRequest<TutorialResponseEntity>((String) null,
                (TutorialResponseEntity) result, null);
        listener.onResult(request);
    }
}
