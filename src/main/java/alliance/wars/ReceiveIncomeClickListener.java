/*
 * Click handler that claims war income for one alliance and income type through the wars service.
 * It reports back through a WarsCallback built on the owner's controller. That controller must be
 * a WarsTabScreen, or the cast in onClick fails. Each click creates a new service and sends a new
 * request.
 */
package alliance.wars;

import android.view.View;

import l.a.a.a.r.a.k.wars.WarsCallback;
import l.a.a.a.r.a.k.wars.WarsTabScreen;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.TorteTixAsyncService;

public class ReceiveIncomeClickListener implements View.OnClickListener {

    public final WarIncomeFragment ownerView;
    public final int allianceId;
    public final int incomeType;

    public ReceiveIncomeClickListener(WarIncomeFragment warIncomeFragment, int allianceId, int incomeType) {
        this.ownerView = warIncomeFragment;
        this.allianceId = allianceId;
        this.incomeType = incomeType;
    }

    @Override
    public void onClick(View v) {
        WarsTabScreen controller = (WarsTabScreen) ownerView.controller;

        AsyncServiceFactory.createAsyncService(
                TorteTixAsyncService.class,
                new WarsCallback(controller, controller.callback)
        ).receiveIncome(allianceId, incomeType);
    }
}
