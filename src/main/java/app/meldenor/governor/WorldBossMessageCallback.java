/*
 * Continues a world boss flow once the server replies with a MessageEntity. A blocking message
 * goes to the screen's updateListener. Otherwise the params bundle decides the next step. If the
 * isFromSendMeldeNorToMissionScreen flag is set, the send screen for the stored TARGET_TYPE is
 * loaded. If not, the screen reloads the family tree with fromPalace true.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;

public class WorldBossMessageCallback extends AbstractAsyncServiceCallback {
    public final FamilyTreeScreen screen;
    /**
     * Read only on the non-blocking path, so it must be non-null whenever a non-blocking
     * MessageEntity can arrive.
     */
    public final Bundle params;

    public WorldBossMessageCallback(FamilyTreeScreen screen, ViewController.Callback callback, Bundle params) {
        super(callback);
        this.screen = screen;
        this.params = params;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null && result instanceof MessageEntity) {
            MessageEntity messageEntity = (MessageEntity) result;
            if (AbstractView.hasBlockingMessage(messageEntity)) {
                screen.updateListener.onResult(messageEntity, null);
            } else {
                Bundle bundle = BundleFactory.create("fromPalace", true);
                // A missing key reads as false, so an empty bundle leads to the family tree
                // reload.
                boolean sendMeldeNorToMission = params.getBoolean(
                        "isFromSendMeldeNorToMissionScreen", false);
                if (sendMeldeNorToMission) {
                    // A missing TARGET_TYPE becomes 0 and is passed to the service unchanged.
                    int targetType = params.getInt("TARGET_TYPE", 0);
                    WorldBossAsyncService service = AsyncServiceFactory.createAsyncService(
                            WorldBossAsyncService.class,
                            new SendMeldeNorCallback(screen, screen.callback)
                    );
                    // SendMeldeNorCallback delivers the result to screen.callback, not to this
                    // instance's callback.
                    service.loadSendMeldeNorToEternalCastle(targetType);
                } else {
                    screen.loadFamilyTree(bundle);
                }
            }
        }
    }
}
