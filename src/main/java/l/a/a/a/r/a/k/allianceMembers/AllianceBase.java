/*
 * Screen controller for AllianceOverviewFragment, annotated with ViewForked for AllianceFragment,
 * that loads one alliance's data for each tab. The public allianceId must be set before updateView
 * runs, because both requests read it at the moment of the call.
 */
package l.a.a.a.r.a.k.allianceMembers;

import app.ui.controller.ScreenController;
import app.alliance.overview.AllianceOverviewFragment;
import app.alliance3.AllianceFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.AllianceDescriptionAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

@ViewForked(AllianceFragment.class)
public class AllianceBase extends ScreenController<AllianceOverviewFragment> {

    /**
     * Stays 0 until assigned; both service calls read it when a tab is shown.
     */
    public int allianceId;

    public AllianceBase() {
        super(AllianceOverviewFragment.class);
    }

    @Override
    public void updateView(int tabIndex) {
        switch (tabIndex) {
            // Tab 0 loads the member list, and tab 1 loads the description through
            // openOtherAllianceDescription; any other index loads nothing.
            case 0:
                AsyncServiceFactory.createAsyncService(
                        AllianceMembersAsyncService.class,
                        new ServiceCallback(0)).loadMembers(allianceId);
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(
                        AllianceDescriptionAsyncService.class,
                        new ServiceCallback(1)).openOtherAllianceDescription(allianceId);
                break;
        }
    }
}
