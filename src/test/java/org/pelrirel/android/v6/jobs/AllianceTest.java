package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Alliance (JOBS.md J097-J119): each test logs in to a village whose player has an alliance, opens
 * the alliance from the village menu and walks one job.
 */
public class AllianceTest extends AppTestBase {

    @Before
    public void openAlliance() throws Exception {
        login("anna1", "secret1");
        walker.step("wait");
        tap("Menu item alliance");
        awaitCall("40050");
        until("the alliance home", () -> onScreen("AllianceHomeScreen") && shows("Iron Wolves"));
    }

    /** J097: the alliance home shows the alliance's name and its menu. */
    @Test
    public void theAllianceHomeShowsItsMenu() throws Exception {
        assertEquals(1, calls("40050").size());
        assertTrue(walker.texts().toString(), shows("My alliance members") && shows("My alliance description"));
    }

    /** J104, J106: the members list; a member's options show his economy. */
    @Test
    public void aMembersEconomyShowsFromItsOptions() throws Exception {
        openMembersOptions(0);

        tap("Alliance members economy");

        assertEquals("77", awaitCall("40559").param("id"));
        until("the economy", () -> onScreen("AllianceMembersEconomyFragment") && shows("BorisEcon"));
        assertTrue(walker.texts().toString(), shows("1 234"));
    }

    /** J106: a member's battles list his battles. */
    @Test
    public void aMembersBattlesShowFromItsOptions() throws Exception {
        openMembersOptions(0);

        tap("Alliance members battles");

        Call battles = awaitCall("40551");
        assertEquals("77", battles.param("userId"));
        assertEquals("1", battles.param("page"));
        until("the battles", () -> onScreen("AllianceMembersBattlesFragment") && shows("Boris attacks Red Hawks"));
        assertTrue(walker.texts().toString(), shows("Blue Foxes attacks Boris"));
    }

    /** J105: assign opens the groups with their commanders; picking one assigns the member. */
    @Test
    public void aMemberIsAssignedToAGroup() throws Exception {
        openMembersOptions(0);

        tap("Alliance members assign");

        assertEquals("77", awaitCall("40561").param("playerId"));
        until("the groups", () -> onScreen("AllianceMembersAssignToGroupFragment") && shows("Elena"));
        assertTrue(walker.texts().toString(), shows("Dmitri"));

        walker.step("tap:assign_btn@1");

        Call assign = awaitCall("40550");
        assertEquals("77", assign.param("userId"));
        assertEquals("80", assign.param("commanderId"));
        until("back at the members", () -> onScreen("AllianceMembersFragment") && !onScreen("AllianceMembersAssignToGroupFragment"));
        assertEquals("Assigned", latestToast());
    }

    /** J105: the groups button lists the player's own group. */
    @Test
    public void theOwnGroupShowsItsMembers() throws Exception {
        openMembersOptions(0);

        tap("Alliance member groups btn");

        awaitCall("40557");
        until("the group", () -> onScreen("AllianceMemberGroupsFragment") && shows("Clara"));
        assertTrue(walker.texts().toString(), shows("Dmitri"));
    }

    /** J104: expelling a member asks first; "Yes" sends the expel and the member leaves the list. */
    @Test
    public void anExpelledMemberLeavesTheList() throws Exception {
        openMembersOptions(1);
        assertTrue(listTexts(walker.current().getWindow().getDecorView()).toString(), listShows("Clara"));
        tap("Alliance members throw out");
        until("the confirmation", () -> onScreen("ButtonDialog"));
        assertNoCall("40555");

        tap("Ui yes");

        assertEquals("78", awaitCall("40555").param("id"));
        until("the member gone", () -> !listShows("Clara"));
        assertTrue(listShows("Boris"));
    }

    /** J102: the alliance's description shows its text and points. */
    @Test
    public void theDescriptionShowsItsText() throws Exception {
        tap("My alliance description");

        awaitCall("40250");
        until("the description", () -> shows("We hunt together. Join the pack!"));
    }

    /** J112: the tax screen shows its log. */
    @Test
    public void theTaxShowsItsLog() throws Exception {
        tap("My alliance alliance tax");

        awaitCall("40751");
        until("the tax log", () -> listShows("2026-12-05 11:00") || shows("2026-12-05 11:00"));
    }

    private void openMembersOptions(int row) throws Exception {
        tap("My alliance members");
        awaitCall("40562");
        until("the members", () -> onScreen("AllianceMembersFragment") && shows("Boris"));
        walker.step("tap:player_options@" + row);
    }

    /**
     * The texts of every row of the lists shown, each row bound by its list's own adapter (the screens'
     * lists lay out only the rows that fit).
     */
    static List<String> listTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                collectTexts(adapter.getView(i, null, list), texts);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(listTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private boolean listShows(String text) {
        return listTexts(walker.current().getWindow().getDecorView()).contains(text);
    }
}
