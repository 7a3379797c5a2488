/*
 * Handles a MessageEntity reply in a world boss flow, line for line like WorldBossMessageCallback.
 * A blocking message is reported to the screen's updateListener. A non-blocking one either
 * requests the send screen for the stored TARGET_TYPE through WorldBossAsyncService and
 * SendMeldeNorCallback, or reloads the family tree with fromPalace true. The
 * isFromSendMeldeNorToMissionScreen flag in params chooses between the two.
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

public class WorldBossPalaceCallback extends AbstractAsyncServiceCallback {
    public final FamilyTreeScreen screen;
    public final Bundle params;

    public WorldBossPalaceCallback(FamilyTreeScreen screen, ViewController.Callback callback, Bundle params) {
        super(callback);
        this.screen = screen;
        this.params = params;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With a null callback or a result that is not a MessageEntity, no listener is told
        // anything.
        if (this.callback != null && result instanceof MessageEntity) {
            MessageEntity messageEntity = (MessageEntity) result;
            if (AbstractView.hasBlockingMessage(messageEntity)) {
                screen.updateListener.onResult(messageEntity, null);
            } else {
                Bundle bundle = BundleFactory.create("fromPalace", true);
                boolean sendMeldeNorToMission = params.getBoolean(
                        "isFromSendMeldeNorToMissionScreen", false);
                // For example, params holding the flag true and TARGET_TYPE 3 lead to
                // loadSendMeldeNorToEternalCastle(3). If the flag is false or absent, TARGET_TYPE
                // is never read.
                if (sendMeldeNorToMission) {
                    int targetType = params.getInt("TARGET_TYPE", 0);
                    WorldBossAsyncService service = AsyncServiceFactory.createAsyncService(
                            WorldBossAsyncService.class,
                            new SendMeldeNorCallback(screen, screen.callback)
                    );
                    // The result reaches screen.callback through SendMeldeNorCallback, not through
                    // this instance's callback.
                    service.loadSendMeldeNorToEternalCastle(targetType);
                } else {
                    screen.loadFamilyTree(bundle);
                }
            }
        }
    }
}
