/*
 * Starts claiming a resource casket when a view is clicked. It plays the fragment's sound and
 * prepares a confirmation message, then sends the receive request through an async service whose
 * callback is built from the fragment's controller and that controller's callback.
 */
package app.premium.diamonds;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.ResourceCasketsAsyncService;

import app.ui.helpers.LocaleHelper;
import premium.callback.CasketCallbackGroup;
import premium.callback.ResourceCasketReceiveCallback;

public class CasketReceiveClickListener implements View.OnClickListener{

    public final ResourceCasketsFragment.CasketsAdapter owner;
    public final ResourceCasketsEntity.ChestsItem chest;

    public CasketReceiveClickListener(ResourceCasketsFragment.CasketsAdapter scratchCardHolder,
        ResourceCasketsEntity.ChestsItem theCasket) {
        owner = scratchCardHolder;
        chest = theCasket;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.playSoundFx();
        String message = owner.fragment.getStringRes(R.string.premium_receive_casket_positive_message);
        // The message template gets the chest's hours filled in, and the result is stored on the
        // fragment before the request is sent.
        owner.fragment.pendingMessage = LocaleHelper.format(message, chest.getHours());
        CasketCallbackGroup controller = owner.fragment.controller;
        // The casket id comes from the clicked view's id, not from the stored chest, so the view
        // must carry the casket's id.
        int casketId = view.getId();
        AsyncServiceFactory.createAsyncService(ResourceCasketsAsyncService.class,
                new ResourceCasketReceiveCallback(controller, controller.callback)).receiveCasket(casketId);
    }
}
