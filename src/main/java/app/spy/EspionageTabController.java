package app.spy;

import app.commandcenter.espionage.EspionageTabsFragment;
import app.ui.controller.ScreenController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;

public class EspionageTabController extends ScreenController<EspionageTabsFragment> {

    public boolean showLog;

    public EspionageTabController() {
        super(EspionageTabsFragment.class);
    }

    @Override
    public void updateView(int currentTab) {
        // Tabs 0, 1 and 2 each start their own load. Any other index sends no request.
        switch (currentTab) {
            case 0:
                EspionageTabAsyncService service = createTabService(0);
                // With showLog set, tab 0 loads the espionage log instead of the tab content.
                if(showLog){
                    service.loadEspionageLog(true);
                }else{
                    service.loadEspionageTab(0);
                }
                break;
            case 1:
                createTabService(1).loadCounterEspionageTab();
                break;
            case 2:
                createTabService(2).loadScoutingTab();
                break;
        }
    }

    /**
     * Each call builds a new service whose callback is given the tab index.
     */
    public final EspionageTabAsyncService createTabService(int tab) {
        return AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class, new ServiceCallback(tab));
    }
}
