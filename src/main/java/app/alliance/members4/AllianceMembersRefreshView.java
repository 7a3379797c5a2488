/*
 * Refreshable variant of the join-capable member list: the constructor sets refreshable, and
 * onRefresh reloads the members through AllianceMembersAsyncService with a MembersListCallback
 * bound to the MembersProfileScreen controller. The custom animation is switched off.
 */
package app.alliance.members4;

import app.alliance.members2.MembersListCallback;
import app.alliance.members2.MembersProfileScreen;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;

public class AllianceMembersRefreshView extends AllianceMembersJoinView {
    public AllianceMembersRefreshView() {
        super();
        refreshable = true;
    }

    @Override
    public void onRefresh() {
        MembersProfileScreen screen = (MembersProfileScreen) controller;
        AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
                new MembersListCallback(screen, screen.callback)).loadMembers();
    }

    @Override
    public boolean usesCustomAnimation() {
        return false;
    }
}
