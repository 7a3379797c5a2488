/*
 * Tab controller for the quests screen. It loads the content for a tab through the quests service
 * and hands the tab number to the service callback.
 */
package l.a.a.a.r.a.quests;

import app.ui.controller.ScreenController;
import app.quests.ui.QuestsTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;

public class QuestTabController extends ScreenController<QuestsTabsFragment> {

    public QuestTabController() {
        super(QuestsTabsFragment.class);
    }

    @Override
    public void updateView(int tabNo) {
        QuestsAsyncService service;
        // tab 6 shows the achievements, the other tabs are opened by a 1-based number
        if(tabNo == 6){
            // The service is created inline here because only the achievements request is needed.
            AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new ServiceCallback(tabNo)).loadAchievments();
        }else{
            service = AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new ServiceCallback(tabNo));
            // Example: tabNo 0 opens service tab 1, and tabNo 2 opens tab 3.
            service.openTab(tabNo + 1);
        }
    }
}
