/*
 * Hands a service result, together with the Bundle captured at construction, to the gold transfer
 * controller's update listener.
 */
package app.ui.details;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GoldTransferArgsCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;
    public final CaldeNorGoldTransferController owner;
    public GoldTransferArgsCallback(CaldeNorGoldTransferController owner, ViewController.Callback callback, final Bundle args) {
        super(callback);
        this.owner = owner;
        this.args = args;
    }
    @Override
    public <E extends Serializable> void onServiceResult(final E result) {
        // Called without a null check, so the owner must have updateListener set before the
        // service answers.
        owner.updateListener.onResult(result, args);
    }
}
