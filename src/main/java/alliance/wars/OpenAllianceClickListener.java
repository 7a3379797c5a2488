/*
 * Click handler that opens an enemy alliance's profile from the war income screen. It plays the
 * click sound, then asks a new ranking service to open the alliance. The service's callback is
 * built from the owner's controller, which must be a WarsTabScreen, together with its callback and
 * the same alliance id.
 */
package alliance.wars;

import android.view.View;

import l.a.a.a.r.a.k.wars.AllianceIdTabCallback;
import l.a.a.a.r.a.k.wars.WarsTabScreen;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class OpenAllianceClickListener implements View.OnClickListener {

    public final WarIncomeFragment ownerView;
    public final int allianceId;

    public OpenAllianceClickListener(WarIncomeFragment ownerView, int allianceId) {
        this.ownerView = ownerView;
        this.allianceId = allianceId;
    }

    @Override
    public void onClick(View v) {
        ownerView.playSoundFx();
        WarsTabScreen controller = (WarsTabScreen) ownerView.controller;
        RankingAsyncService service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new AllianceIdTabCallback(controller, controller.callback, allianceId));
        service.openAlliance(allianceId);
    }
}
