/*
 * Starts a DorviDexService load for the tab chosen by index, each through a new service whose
 * callback is built with that same index.
 */
package app.callbacks2;

import app.caves.ranking.DorviDexFragment;
import app.caves.ranking.DorviDexRankingFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService;

public final class DorviDexController
        extends ScreenController<DorviDexFragment> {
    public DorviDexController() {
        super(DorviDexFragment.class);
    }

    /**
     * Each call makes a new service bound to a new ServiceCallback constructed with targetIndex.
     */
    public final DorviDexService createService(int targetIndex) {
        return AsyncServiceFactory.createAsyncService(
                DorviDexService.class,
                new ServiceCallback(targetIndex));
    }

    @Override
    public void updateView(int targetIndex) {
        // Indices 0 to 3 map to the attack, battle history, rewards and ranking loads; any other
        // index starts nothing.
        switch (targetIndex) {
            case 0:
                createService(targetIndex).loadAttackTab();
                break;
            case 1:
                createService(targetIndex).loadBattleHistoryTab(1);
                break;
            case 2:
                createService(targetIndex).loadRewardsTab();
                break;
            case 3:
                DorviDexService service = createService(targetIndex);
                // The static reload flag is raised before the ranking load is issued, so it is
                // already true when that load starts.
                DorviDexRankingFragment.reloadRequested = true;
                service.loadRankingTab(null);
                break;
        }
    }
}
