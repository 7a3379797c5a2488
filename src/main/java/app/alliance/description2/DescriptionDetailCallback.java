/*
 * Service callback that opens the description detail screen. It casts the result to
 * AllianceDescriptionEntity and pairs it with the bundle given at construction.
 */
package app.alliance.description2;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.description3.AllianceDescriptionFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the description detail screen with the given arguments.
 */
public class DescriptionDetailCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed unchanged as the ScreenRequest arguments and may be null.
     */
    public final Bundle arguments;

    public DescriptionDetailCallback(AllianceDescriptionController controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Unlike the sibling callbacks, a null result is also skipped here, so the detail screen
        // never opens empty.
        if (callback != null && result != null) {
            ScreenRequest request = new ScreenRequest<>(AllianceDescriptionFragment.class,
                    (AllianceDescriptionEntity) result,
                    arguments);
            callback.onResult(request);
        }
    }
}
