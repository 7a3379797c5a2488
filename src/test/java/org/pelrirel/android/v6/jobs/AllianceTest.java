package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.graphics.ColorUtils;
import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;
import org.pelrirel.android.v6.AppWalk;
import org.pelrirel.android.v6.custom.widget.NumberPicker;

import alliance.home.ui.AllianceHomeScreen;
import net.drasato.pocketkingdom.R;

/**
 * Alliance (JOBS.md J097-J119): each test logs in to a village whose player has an alliance, opens
 * the alliance from the village menu and walks one job; a test whose name ends in InANewRealm enters
 * a new realm, whose alliance home is the fork with the boss, the sanctuaries and the candidates.
 */
public class AllianceTest extends AppTestBase {

    @Before
    public void openAlliance() throws Exception {
        String name = testName.getMethodName();
        if (name.contains("InANewRealm")) {
            // A new realm's alliance home is its fork (AllianceHomeMenu), with the boss, sanctuaries and candidates.
            answerFrom("109", "109-new-realm");
        }
        if (name.endsWith("WithoutAnAlliance")) {
            answerFrom("49700", "49700-no-alliance");
            login("anna1", "secret1");
            walker.step("wait");
            return;
        }
        login("anna1", "secret1");
        walker.step("wait");
        tap("Menu item alliance");
        awaitCall("40050");
        until("the alliance home", () -> (onScreen("AllianceHomeScreen") || onScreen("AllianceHomeMenu")) && shows("Iron Wolves"));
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
        assertTrue("the options' Close reads on its button", contrastUnder((TextView) walker.find("Close")) >= 4.5);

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
        assertTrue("the header holds no assign bar: " + walker.texts(), !shows("Alliance members assign"));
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

    /** J105: unassign takes the member out of his group; the answer's message shows and the list reloads. */
    @Test
    public void aMemberIsUnassignedFromHisGroup() throws Exception {
        openMembersOptions(0);

        tap("Alliance members unassign");

        assertEquals("77", awaitCall("40556").param("playerId"));
        until("the answer's message", () -> "Unassigned".equals(latestToast()) || shows("Unassigned"));
        until("the members reloaded", () -> calls("40562").size() == 2);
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

    /** J067: a member's missions option asks for his missions by his id and lists both. */
    @Test
    public void aMembersMissionsAreListed() throws Exception {
        openMembersOptions(1);
        tap("Alliance members missions");

        assertEquals("78", awaitCall("46753").param("userId"));
        until("the member's missions", () -> onScreen("MissionsTabsFragment") && shows("Bobville"));
        assertTrue("the second mission shows whole", rowShown(walker.find("Carlaton")));
    }

    /** J104: expelling a member asks first; "Yes" sends the expel and the member leaves the list. */
    @Test
    public void anExpelledMemberLeavesTheList() throws Exception {
        openMembersOptions(1);
        assertTrue("the second member's row shows whole", rowShown(walker.find("Clara")));
        assertTrue(listTexts(walker.current().getWindow().getDecorView()).toString(), listShows("Clara"));
        tap("Alliance members throw out");
        until("the confirmation", () -> onScreen("ButtonDialog"));
        assertNoCall("40555");

        tap("Ui yes");

        assertEquals("78", awaitCall("40555").param("id"));
        until("the member gone", () -> !listShows("Clara"));
        assertTrue(listShows("Boris"));
    }

    /** J104: a member's change of position offers the available positions; the picked one is sent and the list reloads. */
    @Test
    public void aMembersPositionIsChanged() throws Exception {
        openMembersOptions(1);
        tap("Alliance members change position");

        assertEquals("78", awaitCall("40552").param("id"));
        until("the positions", () -> onScreen("NumberPickerDialog"));
        ((NumberPicker) walker.find("picker")).setValue(1);
        tap("Campaign set");

        Call change = awaitCall("40558");
        assertEquals("78", change.param("userId"));
        assertEquals("3", change.param("positionId"));
        until("the answer's message", () -> "Position changed".equals(latestToast()) || shows("Position changed"));
        until("the members reloaded", () -> calls("40562").size() == 2);
    }

    /** J102: the alliance's description shows its text and points. */
    @Test
    public void theDescriptionShowsItsText() throws Exception {
        tap("My alliance description");

        awaitCall("40250");
        until("the description", () -> shows("We hunt together. Join the pack!"));
    }

    /** J102: the description's edit opens with the text; the typed text is saved and the editor closes. */
    @Test
    public void theDescriptionIsEdited() throws Exception {
        tap("My alliance description");
        awaitCall("40250");
        until("the description", () -> shows("We hunt together. Join the pack!"));
        tap("Alliance description update");

        awaitCall("40301");
        until("the editor", () -> onScreen("DescriptionEditFragment"));
        type("edit_description_edit_text", "New text from Anna");
        tap("edit_description_button");

        assertEquals("New text from Anna", awaitCall("40300").param("description"));
        until("the editor closed", () -> !onScreen("DescriptionEditFragment"));
        until("the answer's message", () -> "Description saved".equals(latestToast()) || shows("Description saved"));
        until("the description reloaded", () -> calls("40250").size() == 2 && onScreen("AllianceDescriptionFragment"));
        awaitCall("40250");
        assertEquals("the reloaded footer's actions once", 1, java.util.Collections.frequency(walker.texts(), "Alliance description update"));
    }

    /**
     * J103: in a new realm the description is its fork with the avatar buttons: the remove sends 48108
     * and its answer hides the button, the change lists the alliance avatars (48104, category 101).
     */
    @Test
    public void theAllianceAvatarIsChangedAndRemovedInANewRealm() throws Exception {
        answerFrom("48104", "48104-j1");
        answerFrom("48108", "48108-j1");
        option("My alliance administration");
        awaitCall("40250");
        until("the description's fork", () -> shows("Iron Wolves") && shows("3 456") && walker.find("remove_avatar_btn") != null);
        for (String button : new String[] {"change_avatar_btn", "edit_btn", "remove_avatar_btn"}) {
            assertTrue(button + " shows an image", ((android.widget.ImageButton) walker.find(button)).getDrawable() != null);
        }

        tap("remove_avatar_btn");
        assertEquals("true", awaitCall("48108").param("remove"));
        until("the avatar removed", () -> "AVATAR-REMOVED-WOLVES".equals(latestToast()) && walker.find("remove_avatar_btn") == null);

        tap("change_avatar_btn");
        assertEquals("101", awaitCall("48104").param("category"));
        until("the avatars", () -> onScreen("AvatarChooserFragment"));
    }

    /** J102: in a new realm the description's acceptance method, picked closed, is sent (40252); its success shows the new choice. */
    @Test
    public void theAcceptanceMethodIsChangedInANewRealm() throws Exception {
        option("My alliance administration");
        awaitCall("40250");
        until("the open alliance", () -> "Alliance status open".equals(textOf("alliance_type_et")));

        tap("alliance_type_et");
        walker.step("set:picker_view=1");
        tap("Done");

        awaitCall("40252");
        until("the closed alliance", () -> "Alliance status close".equals(textOf("alliance_type_et")));
    }

    /** J112: the tax screen shows its log. */
    @Test
    public void theTaxShowsItsLog() throws Exception {
        option("My alliance alliance tax");

        awaitCall("40751");
        until("the tax log", () -> listShows("2026-12-05 11:00") || shows("2026-12-05 11:00"));
    }

    /** J112: a gold tax set on the change tab is sent with the other rates; the answer's message shows. */
    @Test
    public void theGoldTaxIsChanged() throws Exception {
        option("My alliance alliance tax");
        awaitCall("40751");
        walker.step("tab:1");
        until("the change tab", () -> shows("Alliance tax set tax"));

        walker.step("set:seekBar=12");
        tap("footer_single_button");

        Call change = awaitCall("40750");
        assertEquals("12", change.param("goldTax"));
        assertEquals("5", change.param("woodTax"));
        until("the answer's message", () -> "Tax changed".equals(latestToast()) || shows("Tax changed"));
    }

    /** J112: an alliance that never set a tax (no current tax) still shows the log and the change tab. */
    @Test
    public void theTaxWithoutACurrentTaxShowsItsLogAndChangeTab() throws Exception {
        answer("40751", "{\"apiVersion\":\"1\",\"method\":\"40751\",\"data\":{\"hasRights\":true,"
                + "\"taxLog\":[{\"dateTime\":\"2026-12-05 11:00\",\"woodPercent\":5,\"ironPercent\":6,\"stonePercent\":7,\"goldPercent\":8}],\"globalData\":{}}}");
        option("My alliance alliance tax");

        awaitCall("40751");
        until("the tax log", () -> listShows("2026-12-05 11:00") || shows("2026-12-05 11:00"));
        walker.step("tab:1");
        until("the change tab", () -> shows("Alliance tax set tax"));
    }

    /** J118: the researches list the alliance's researches with their levels. */
    @Test
    public void theResearchesListTheAllianceResearches() throws Exception {
        option("My alliance researches");

        assertEquals("8", awaitCall("41506").param("buildingTypeId"));
        until("the researches", () -> onScreen("AllianceResearchFragment") && shows("Alliance Walls [1]"));
        assertTrue(walker.texts().toString(), shows("Alliance Tactics [0]"));
        assertTrue("no tier bar or info button", walker.find("info_btn") == null && walker.find("tier_one") == null);
        assertTrue("the diamond cost stands above its button", above(walker.find("diamonds_cost"), walker.find("constructButton")));
    }

    /** J113: the treasury's donate tab shows the player's share and the alliance's resources. */
    @Test
    public void theTreasuryShowsWhatTheAllianceHolds() throws Exception {
        option("My alliance treasury");

        awaitCall("40802");
        until("the treasury", () -> onScreen("AllianceTreasuryTabsFragment") && shows("45 678"));
        assertTrue(walker.texts().toString(), shows("anna1") && shows("12%") && shows("12 345"));
    }

    /** J113: gold set on the donate tab is donated; the tab then shows the alliance's new gold. */
    @Test
    public void goldIsDonatedToTheTreasury() throws Exception {
        option("My alliance treasury");
        awaitCall("40802");
        until("the treasury", () -> onScreen("AllianceTreasuryTabsFragment") && shows("45 678"));

        walker.step("set:seekBar=300");
        tap("footer_single_button");

        Call donate = awaitCall("40800");
        assertTrue(donate.param("resource"), donate.param("resource").matches(".*\"gold\":300\\b.*\"wood\":0\\b.*"));
        until("the new gold", () -> shows("45 978"));
    }

    /** J114: the diamond treasury shows the alliance's diamonds, the player's and the quota. */
    @Test
    public void theDiamondTreasuryShowsItsDiamonds() throws Exception {
        option("My alliance diamond treasury");

        awaitCall("40850");
        until("the diamond treasury", () -> onScreen("AllianceTreasuryFragment") && shows("5 000"));
        assertTrue(walker.texts().toString(), shows("120") && shows("250") && shows("300"));
        assertTrue("the slider's diamonds have no width", walker.find("120").getWidth() > 0 && walker.find("250").getWidth() > 0);
    }

    /** J114: diamonds set on the donate slider are donated anonymously; the treasury then shows its new diamonds. */
    @Test
    public void diamondsAreDonatedAnonymously() throws Exception {
        option("My alliance diamond treasury");
        awaitCall("40850");
        until("the diamond treasury", () -> onScreen("AllianceTreasuryFragment") && shows("5 000"));

        walker.step("set:seekBar=50");
        tap("treasury_anonymois_checkbox");
        tap("treasury_donate_diamonds_btn");

        Call donate = awaitCall("40854");
        assertEquals("50", donate.param("count"));
        assertEquals("true", donate.param("anonymous"));
        until("the new diamonds", () -> shows("5 050") && shows("70"));
    }

    /** J107: diplomacy lists the alliances with their relation. */
    @Test
    public void theDiplomacyListsTheRelations() throws Exception {
        option("My alliance diplomacy");

        awaitCall("40350");
        until("the relations", () -> onScreen("AllianceDiplomacyPageFragment") && shows("Red Hawks"));
        assertTrue(walker.texts().toString(), shows("Alliance relations non aggressions pact")
                && shows("Blue Foxes") && shows("Alliance relations hostile"));
        for (String relation : new String[] {"Alliance relations non aggressions pact", "Alliance relations hostile"}) {
            assertTrue(relation + " reads on the background", contrastUnder((TextView) walker.find(relation)) >= 3.9);
        }
        TextView tab = (TextView) walker.find("Alliance diplomacy current");
        assertTrue("the tab's title shows whole", tab.getLayout().getHeight() + tab.getTotalPaddingTop() + tab.getTotalPaddingBottom() <= tab.getHeight());
    }

    /** J107: a relation's change offers the standings; the picked one is sent and the relations show it. */
    @Test
    public void aRelationIsSetToNeutral() throws Exception {
        option("My alliance diplomacy");
        awaitCall("40350");
        until("the relations", () -> onScreen("AllianceDiplomacyPageFragment") && shows("Red Hawks"));
        tap("diplomacy_current_set_standing");
        until("the standings", () -> shows("Alliance diplomacy set"));
        ((NumberPicker) walker.find("picker")).setValue(2);

        tap("Alliance diplomacy set");

        Call change = awaitCall("40351");
        assertEquals("401", change.param("allianceId"));
        assertEquals("2", change.param("value"));
        until("the new relation", () -> shows("Alliance relations neutral") && !shows("Alliance relations non aggressions pact"));
    }

    /** J115: the wars list approaching, active and finished wars. */
    @Test
    public void theWarsListApproachingActiveAndFinishedWars() throws Exception {
        option("My alliance wars");

        awaitCall("40950");
        until("the wars", () -> onScreen("WarsFragment") && shows("Green Owls"));
        assertTrue(walker.texts().toString(), shows("Red Hawks") && shows("Blue Foxes") && shows("Grey Wolves"));
    }

    /** J115: an active war with battles opens its battles. */
    @Test
    public void anActiveWarShowsItsBattles() throws Exception {
        option("My alliance wars");
        awaitCall("40950");
        until("the wars", () -> onScreen("WarsFragment") && shows("Red Hawks"));

        tap("900");

        Call battles = awaitCall("41000");
        assertEquals("901", battles.param("warId"));
        assertEquals("0", battles.param("page"));
        until("the battles", () -> onScreen("WarBattlesView") && shows("Wars war against Red Hawks"));
        assertTrue(walker.texts().toString(), shows("2026-12-03 10:00"));
    }

    /** J109: the current poll shows its question; a chosen answer is voted. */
    @Test
    public void aPollIsVoted() throws Exception {
        option("My alliance alliance polls");

        awaitCall("40650");
        until("the poll", () -> onScreen("AlliancePollsFragment") && shows("Attack Red Hawks?"));
        walker.step("tap:answer_radio_btn@1");
        tap("Alliance polls vote btn");

        assertEquals("2", awaitCall("40652").param("answerId"));
    }

    /** J109: removing the current poll asks first; "Yes" removes it; a new poll is created with its question and answers. */
    @Test
    public void thePollIsRemovedAndANewOneCreated() throws Exception {
        option("My alliance alliance polls");
        awaitCall("40650");
        until("the poll", () -> onScreen("AlliancePollsFragment") && shows("Attack Red Hawks?"));
        answerFrom("40650", "40650-no-poll");
        tap("Alliance polls remove btn");
        until("the confirmation", () -> onScreen("ButtonDialog"));
        assertNoCall("40653");

        tap("Ui yes");

        awaitCall("40653");
        until("the poll gone", () -> shows("Alliance polls create btn") && !shows("Attack Red Hawks?"));
        tap("Alliance polls create btn");
        until("the new poll's form", () -> onScreen("CreatePollFragment"));
        type("poll_question_edit_txt", "Defend the walls?");
        tap("poll_add_answer");
        tap("poll_add_answer");
        typeAnswer(0, "Yes defend");
        typeAnswer(1, "No retreat");
        ViewGroup answers = (ViewGroup) walker.find("poll_answers_layout");
        assertTrue("the answer rows stand one under the other", answers.getChildAt(0).getHeight() > 0
                && answers.getChildAt(1).getTop() >= answers.getChildAt(0).getBottom());
        answerFrom("40650", "40650-new-poll");

        tap("Alliance polls create poll create btn");

        Call create = awaitCall("40651");
        assertEquals("Defend the walls?", create.param("question"));
        assertTrue(create.param("items"), create.param("items").contains("Yes defend") && create.param("items").contains("No retreat"));
        until("the new poll", () -> shows("Defend the walls?"));
    }

    /** J111: the statistics show the alliance's totals. */
    @Test
    public void theStatisticsShowTheAlliancesTotals() throws Exception {
        option("My alliance alliance statistics");

        awaitCall("40700");
        until("the statistics", () -> onScreen("AllianceStatisticsFragment") && shows("11 111"));
        assertTrue(walker.texts().toString(), shows("22 222") && shows("33 333") && shows("5 555") && shows("999"));
    }

    /** J117: the alliance's army lists the donated units. */
    @Test
    public void theAllianceArmyShowsItsUnits() throws Exception {
        option("Army");

        awaitCall("47050");
        until("the army", () -> onScreen("AllianceArmyTabs") && shows("200"));
        assertTrue(walker.texts().toString(), shows("150") && shows("Command center deployment total army"));
    }

    /** J110: the alliance premium shows its level, members and info. */
    @Test
    public void theAlliancePremiumShowsItsLevel() throws Exception {
        option("Alliance subscription");

        assertEquals("28", awaitCall("1150").param("type"));
        until("the premium", () -> onScreen("PremiumTabsFragment") && shows("Alliance premium members next level: 3"));
        assertTrue("the info can be seen", walker.find("info").getHeight() > 0);
        // Its duration dialog (opened once the store gives a price) paints its message white from the first space.
        TextView message = LayoutInflater.from(walker.current()).inflate(R.layout.donate_alliance_premium_dialog, null).findViewById(R.id.message);
        assertTrue("the premium message has a dark ground", message.getBackground() instanceof ColorDrawable
                && ColorUtils.calculateContrast(Color.WHITE, ((ColorDrawable) message.getBackground()).getColor()) >= 4.5 && message.getCurrentTextColor() == Color.WHITE);
    }

    /** J108: the elections show the leader and the candidate; a vote goes to the candidate. */
    @Test
    public void aLeaderIsElected() throws Exception {
        option("My alliance elections");

        awaitCall("40501");
        until("the elections", () -> onScreen("ElectionsView") && shows("Clara"));
        assertTrue(walker.texts().toString(), shows("Boris"));

        tap("candidate_leader_vote");

        assertEquals("78", awaitCall("40500").param("userId"));
    }

    /** J116: the alliance boss shows its fragments and donations and the donate tab's word. */
    @Test
    public void theAllianceBossShowsItsFragmentsInANewRealm() throws Exception {
        option("Alliance boss title");

        assertEquals("2", awaitCall("2460").param("tab"));
        until("the boss", () -> onScreen("AllianceBossFragment") && shows("4 / 10"));
        assertTrue(walker.texts().toString(), shows("Boris") && shows("Clara"));
        assertEquals("Donate", textOf("donate_btn"));
    }

    /** J116: donated fragments fill the boss's pool; with the pool full the boss is summoned. */
    @Test
    public void fragmentsAreDonatedAndTheBossSummonedInANewRealm() throws Exception {
        option("Alliance boss title");
        awaitCall("2460");
        until("the boss", () -> onScreen("AllianceBossFragment") && shows("4 / 10"));

        type("edit_text", "6");
        tap("donate_btn");

        assertEquals("6", awaitCall("2463").param("fragments"));
        until("the full pool", () -> shows("10 / 10"));
        tap("summon_button");

        assertEquals("2", awaitCall("2461").param("tab"));
        until("the summoned boss", () -> shows("0 / 10"));
    }

    /** J119: a sanctuary shows its favour. */
    @Test
    public void theSanctuaryShowsItsFavourInANewRealm() throws Exception {
        option("Sanctuaries title");

        assertEquals("0", awaitCall("50252").param("sanctuaryId"));
        until("the sanctuary", () -> onScreen("SanctuaryBonusesFragment") && shows("40 / 100"));
        assertTrue(walker.texts().toString(), shows("Sanctuary of Light"));
        assertTrue("the second relic shows whole", rowShown(walker.find("Relics level Relic SIGMA 2")));
    }

    /** J119: a picked bonus is activated; the sanctuary then shows its favour spent. */
    @Test
    public void aSanctuaryBonusIsActivatedInANewRealm() throws Exception {
        option("Sanctuaries title");
        awaitCall("50252");
        until("the sanctuary", () -> onScreen("SanctuaryBonusesFragment") && shows("40 / 100"));
        assertTrue("the bonuses can be seen to pick", walker.find("bonus_2").getHeight() > 0);

        tap("bonus_2");
        until("the bonus picked", () -> shows("Bonus 2 description"));
        tap("Activate");

        Call activate = awaitCall("50251");
        assertEquals("0", activate.param("sanctuaryId"));
        assertEquals("2", activate.param("bonusId"));
        until("the favour spent", () -> shows("0 / 100"));
    }

    /** J100: the candidates list who applied, with their message. */
    @Test
    public void theCandidatesListTheApplicantsInANewRealm() throws Exception {
        option("My alliance candidates");

        awaitCall("50100");
        until("the candidates", () -> onScreen("CandidatesFragment") && shows("Fedor"));
        assertTrue(walker.texts().toString(), shows("Let me in") && shows("Galina") && shows("Alliance candidates title 3"));
    }

    /** J101: the invite button opens the player search; a found player is invited. */
    @Test
    public void aFoundPlayerIsInvited() throws Exception {
        tap("alliance_invite_btn");
        until("the invite search", () -> onScreen("AllianceInviteFragment"));

        type("alliance_invite_search_et", "Dim");
        pause(2000);

        assertEquals("Dim", awaitCall("40100").param("query"));
        until("the players found", () -> shows("Dimitar"));
        tapListItem("Dimitar");

        assertEquals("88", awaitCall("40101").param("id"));
        until("back at the alliance", () -> !onScreen("AllianceInviteFragment"));
    }

    /** J098: without an alliance the menu's alliance opens the create screen; the created alliance shows its members. */
    @Test
    public void anAllianceIsCreatedWithoutAnAlliance() throws Exception {
        tap("Menu item alliance");
        until("the create screen", () -> onScreen("CreateAllianceFragment"));
        type("create_alliance_name", "IronWolves");
        tap("create_alliance_button");

        assertEquals("IronWolves", awaitCall("40201").param("allianceName"));
        awaitCall("40562");
        until("the new alliance's members", () -> onScreen("AllianceMembersFragment") && shows("Boris"));
    }

    /** J099: an open alliance's dialog from the alliance ranking joins it, and the alliance home opens. */
    @Test
    public void anOpenAllianceIsJoinedFromTheRankingInANewRealmWithoutAnAlliance() throws Exception {
        openRankedAlliance();

        tap("Join title");

        assertEquals("401", awaitCall("50150").param("id"));
        awaitCall("40050");
        until("the alliance home", () -> onScreen("AllianceHomeMenu") && shows("Iron Wolves"));
    }

    /** J099: a closed alliance takes an application: its form shows the vacant places and sends the cover letter. */
    @Test
    public void anApplicationIsSentToAClosedAllianceInANewRealmWithoutAnAlliance() throws Exception {
        answerFrom("48408", "48408-apply");
        openRankedAlliance();
        tap("Apply in alliance");

        assertEquals("401", awaitCall("50102").param("id"));
        until("the application form", () -> onScreen("AllianceApplicationFragment") && shows("Officer: 1"));
        type("cover_letter", "Let me in");
        tap("apply_button");

        Call apply = awaitCall("50101");
        assertEquals("Let me in", apply.param("coverLetter"));
        assertEquals("401", apply.param("allianceId"));
        until("back at the ranking", () -> onScreen("AlliancesRankingFragment") && !onScreen("AllianceApplicationFragment"));
    }

    private void openRankedAlliance() throws Exception {
        tap("Menu item rankings");
        tap("Alliances");
        awaitCall("48400");
        until("the alliances", () -> shows("Red Hawks"));
        walker.step("item:0");
        assertEquals("401", awaitCall("48408").param("allianceId"));
        until("the alliance's dialog", () -> onScreen("RankingAllianceDialog"));
    }

    /** Types an answer into the new poll's answer row N (each row has its own answer field). */
    private void typeAnswer(int row, String text) {
        ViewGroup answers = (ViewGroup) walker.find("poll_answers_layout");
        ((EditText) answers.getChildAt(row).findViewById(R.id.answer_edit_txt)).setText(text);
    }

    /** Presses the alliance menu's option of this title (scrolled to, as the list lays out only what fits). */
    private void option(String title) throws Exception {
        AdapterView<?> list = (AdapterView<?>) AppWalk.Walker.findList(walker.current().getWindow().getDecorView(), -1);
        for (int i = 0; list != null && i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof AllianceHomeScreen.MenuOption && title.equals(((AllianceHomeScreen.MenuOption) item).title)) {
                walker.step("item:" + i);
                return;
            }
        }
        throw new AssertionError("no option " + title);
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
