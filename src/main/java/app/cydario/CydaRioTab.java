/*
 * Loads the development and research tree for cityId when the tab changes: index 0 calls the async
 * service with second argument 1, and index 1 calls it with 2, each using a ServiceCallback tagged
 * by the index.
 */
package app.cydario;

import android.util.Log;

import app.cydario.ui.CydaRioTabFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

public class CydaRioTab extends ScreenController<CydaRioTabFragment> {
    /**
     * Public and read on every updateView call, so a change applies from the next load onward.
     */
    public int cityId;

    /**
     * Passes 1 as cityId; createMilitaryTab passes 2.
     */
    public static CydaRioTab createEconomyTab() {
        return new CydaRioTab(1);
    }
    
    public static CydaRioTab createMilitaryTab() {
        return new CydaRioTab(2);
    }

    public CydaRioTab(int cityId) {
        super(CydaRioTabFragment.class);
        this.cityId = cityId;
    }

    @Override
    public void updateView(int selectedIndex) {
        Log.d("test", "changeTab() targetIndex = " + selectedIndex);
        // Indexes other than 0 and 1 only log the target index.
        switch (selectedIndex) {
            case 0:
                Log.d("test", "loadEconomyTree()");
                AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class, new ServiceCallback(0))
                        .loadDevelopmentAndResearchTree(cityId, 1);
                break;
            case 1:
                Log.d("test", "loadMilitaryTree()");
                AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class, new ServiceCallback(1))
                        .loadDevelopmentAndResearchTree(cityId, 2);
                break;
        }
    }
}
