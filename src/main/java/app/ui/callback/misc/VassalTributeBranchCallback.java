/*
 * Routes one service result to one of two screens according to its messages. With no messages, or
 * a first message of type 1, the result itself opens the annex dispatcher view through this
 * callback. Otherwise the messages are copied onto the stored tribute entity, which then reopens
 * the vassal tribute fragment through the navigator's callback rather than this one.
 */
package app.ui.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.map.vassal.VassalTributeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.map.annex.AnnexDispatcherView;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VassalTributeBranchCallback extends AbstractAsyncServiceCallback {
    /**
     * The request for the tribute screen goes to this navigator's callback field, not to this
     * object's callback.
     */
    public final VassalTributeNavigator navigator;
    /**
     * This entity is captured at construction, changed in place when messages arrive, and reused
     * as the screen data.
     */
    public final VassalTributeEntity tribute;
    public final Bundle args;

    public VassalTributeBranchCallback(VassalTributeNavigator navigator, ViewController.Callback callback,
                                VassalTributeEntity vassalTributeEntity, Bundle bundle) {
        super(callback);
        this.navigator = navigator;
        this.tribute = vassalTributeEntity;
        this.args = bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback == null) return;
        // The result must be a BaseEntity, because both branches read its messages.
        BaseEntity entity = (BaseEntity) result;

        // Without messages, or when the first one has type 1, the annex screen is opened
        if (!entity.hasMessages() || (entity.getMessages()[0].getType() == 1)) {
            // In this branch the result must also be an annex dispatcher entity, or the cast
            // throws.
            ScreenRequest request = new ScreenRequest<>(AnnexDispatcherView.class, (AnnexScreenDispatcherEntity) result, args);
            callback.onResult(request);
            // Returning here keeps the tribute branch from running after the annex request has
            // been sent.
            return;
        }

        // Otherwise the messages are shown on the tribute screen
        tribute.setMessages(entity.getMessages());
        // The request carries the mutated tribute, not the result, and uses the same bundle as the
        // annex branch.
        ScreenRequest request = new ScreenRequest<>(VassalTributeFragment.class, tribute, args);
        navigator.callback.onResult(request);


    }
}
