/*
 * Click handler on an active war row. It plays the click sound and requests page 0 of that war's
 * battles, passing the war id to a WarBattlesCallback built on the wars view's controller.
 */
package alliance.wars;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.WarBattlesAsyncService;

import l.a.a.a.r.a.k.wars.WarBattlesCallback;

public class WarBattlesClickListener implements View.OnClickListener {

    public final TorteTixView warsView;
    public final int warId;

    public WarBattlesClickListener(TorteTixView warsView, int warId) {
        this.warsView = warsView;
        this.warId = warId;
    }

    @Override
    public void onClick(View v) {
        warsView.playSoundFx();
        WarBattlesAsyncService service = AsyncServiceFactory.createAsyncService(WarBattlesAsyncService.class,
                new WarBattlesCallback(warsView.controller, warsView.controller.callback, warId));
        service.loadWarBattles(warId, 0);
    }
}
