/*
 * Handles the button press of the chat-rules dialog that the map menu opens. For request code 113
 * it sends acceptChatRules through a VillageAsyncService whose callback targets ChatTabFragment;
 * any other request code does nothing.
 */
package globalmap.view;

import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.mapCallbacks.VillageCallback;
import client.game.android.core.mvc.view.chat.ChatTabFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;

public class ChatRulesConfirmListener implements ButtonDialog.ButtonListener {
    public final GlobalMapFragment presenter;

    public ChatRulesConfirmListener(GlobalMapFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras, int requestCode) {
        // The service and its callback are built anew on each matching press, so every such press
        // sends its own request.
        if (requestCode == 113) {
            VillageAsyncService asyncService = AsyncServiceFactory.createAsyncService(VillageAsyncService.class,
                    new VillageCallback(presenter.controller, presenter.controller.callback, ChatTabFragment.class));
            asyncService.acceptChatRules();
        }
    }
}
