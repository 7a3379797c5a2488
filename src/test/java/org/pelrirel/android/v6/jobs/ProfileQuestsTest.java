package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.pelrirel.android.v6.custom.view.wheeloffortune.RotaryWheelSelector;
import org.pelrirel.android.v6.custom.view.wheeloffortune.WheelOfFortune;
import org.pelrirel.android.v6.AppTestBase;
import org.robolectric.RuntimeEnvironment;

/**
 * Profile and great people (JOBS.md J178-J190), quests and rewards (J191-J200): each test opens its
 * screen from the village menu.
 */
public class ProfileQuestsTest extends AppTestBase {

    /**
     * J178, J180: the own profile shows the player's answer; an edited description is sent, the
     * answer's notice closes by its one button, the saved text shows and the badges tab keeps its model.
     */
    @Test
    public void ownProfileShowsThePlayerAndSendsAnEditedDescription() throws Exception {
        answerFrom("48106", "48106-j1");
        login("anna1", "secret1");
        tap("Menu item profile");
        awaitCall("48109");
        until("the own profile", () -> onScreen("ProfileTabsFragment") && shows("AnnaQueen"));
        assertTrue(walker.texts().toString(), shows("45 678") && shows("LionsPride") && shows("Hello from AnnaDesc"));
        View edit = walker.find("player_profile_description_edit");
        assertTrue("the description's edit control can be seen", edit.getWidth() > 0 && edit.getHeight() > 0);

        tap("player_profile_description_edit");
        type("player_profile_et_description", "Anna rules the north");
        tap("player_profile_description_edit");

        assertEquals("Anna rules the north", awaitCall("48106").param("description"));
        until("the notice", () -> shows("DESCRIPTION-SAVED-ANNA"));
        tap("Ok");
        until("the saved description", () -> !shows("DESCRIPTION-SAVED-ANNA") && shows("Anna rules the north (saved)"));
        walker.step("tab:1");
        until("the badges tab", () -> shows("Profile badges silver"));
    }

    /**
     * J178: the badges tab shows its badges/medals tabs and hides the section without badges with
     * its title; a section opens from its title and its tapped badge shows its count, progress and
     * receivements.
     */
    @Test
    public void aTappedBadgeShowsItsDetails() throws Exception {
        login("anna1", "secret1");
        tap("Menu item profile");
        until("the own profile", () -> onScreen("ProfileTabsFragment") && shows("AnnaQueen"));
        walker.step("tab:1");
        until("the badges tab", () -> shows("Profile badges silver"));
        assertTrue(walker.texts().toString(), shows("Medals") && !shows("Profile badges bronze"));
        assertTrue("the medals tab can be seen", walker.find("medals_tab").getWidth() > 0);
        tap("Profile badges silver");
        walker.step("wait");

        walker.step("item:0");

        until("the badge's details", () -> onScreen("BadgeMedalsDialog") && shows("SilverBadgeOne"));
        assertTrue(walker.texts().toString(), shows("sb1") && shows("2020-02-02") && shows("20/2"));
    }

    /** J178: a bonus of the levels tab opens its dialog with its description and each level's value. */
    @Test
    public void aLevelBonusShowsItsLevels() throws Exception {
        login("anna1", "secret1");
        tap("Menu item profile");
        until("the own profile", () -> onScreen("ProfileTabsFragment") && shows("AnnaQueen"));
        walker.step("tab:2");
        until("the levels tab", () -> walker.find("profile_bonus_iv_image") != null);

        tap("profile_bonus_iv_image");

        until("the bonus", () -> shows("BonusAlphaDesc"));
        assertTrue(walker.texts().toString(), shows("BonusAlpha") && shows("AlphaL2:") && shows("+2%"));
    }

    /** J181: the own profile's avatar button lists the avatars; the chosen one is set and the chooser closes. */
    @Test
    public void ownProfileSetsAChosenAvatar() throws Exception {
        login("anna1", "secret1");
        tap("Menu item profile");
        until("the own profile", () -> onScreen("ProfileTabsFragment") && shows("AnnaQueen"));

        tap("change_avatar_btn");
        assertEquals("1", awaitCall("48104").param("category"));
        until("the avatars", () -> onScreen("AvatarChooserFragment") && walker.find("choose_button") != null);
        walker.step("item:1");
        tap("choose_button");

        Call set = awaitCall("48100");
        assertEquals("502", set.param("id"));
        until("the profile again", () -> !onScreen("AvatarChooserFragment") && onScreen("ProfileTabsFragment"));
    }

    /** J181: removing the own avatar sends 48107 and the profile shows its answer. */
    @Test
    public void ownProfileRemovesItsAvatar() throws Exception {
        login("anna1", "secret1");
        tap("Menu item profile");
        until("the own profile", () -> onScreen("ProfileTabsFragment") && shows("AnnaQueen"));

        tap("remove_avatar_btn");

        assertEquals("false", awaitCall("48107").param("remove"));
        until("the profile's answer", () -> onScreen("ProfileTabsFragment") && shows("AnnaPlain"));
    }

    /** J191, J192: the quests open with the achievements fetched first and show the current quest's goal and the next quest whole. */
    @Test
    public void questsOpenWithTheirAchievements() throws Exception {
        login("anna1", "secret1");
        tap("Menu item quests");

        awaitCall("48201");
        awaitCall("48202");
        until("the quests", () -> onScreen("QuestsTabsFragment"));
        assertTrue(walker.texts().toString(), shows("FarmGoal") && shows("Quests completed"));
        assertTrue("the second quest shows whole", rowShown(walker.find("SwordGoal")));
        ViewGroup tabBar = (ViewGroup) walker.find("sys_tab_bar");
        TextView tab = (TextView) tabBar.getChildAt(0);
        assertTrue("the tab's icon can be seen", tab.getCompoundDrawables()[3].getBounds().height() > 0);
        assertFalse("only the active tab is marked", tabBar.getChildAt(1).isSelected());
    }

    /** J191: a completed quest's reward is taken; the quests show the answer's list. */
    @Test
    public void takesACompletedQuestsReward() throws Exception {
        login("anna1", "secret1");
        tap("Menu item quests");
        awaitCall("48202");
        until("the quests", () -> onScreen("QuestsTabsFragment") && shows("FarmGoal"));

        tap("quest_item_claim_btn");

        Call reward = awaitCall("48200");
        assertEquals("1", reward.param("categoryId"));
        assertEquals("11", reward.param("questId"));
        until("the quests without the farm", () -> onScreen("QuestsTabsFragment") && !shows("FarmGoal") && shows("SwordGoal"));
    }

    /** J197: a level-up in the answer's global data shows the new level, what it unlocks and its Ok. */
    @Test
    public void levelUpDialogShowsTheNewLevelAndItsFeatures() throws Exception {
        enterVillage("49700", "49700-levelup");

        until("the level-up dialog", () -> onScreen("LevelUpDialog"));
        assertTrue(walker.texts().toString(), shows("UnlockedMarketFeature") && "7".equals(textOf("level_number_value")));
        assertEquals("Ok", textOf("level_up_btn_ok"));

    }

    /** J198: the anniversary reward shows its text and a grid of its rewards; claim closes it. */
    @Test
    public void anniversaryRewardShowsItsRewards() throws Exception {
        enterVillage("49703", "49703-anniversary");

        until("the anniversary reward", () -> onScreen("AnniversaryRewardDialog") && shows("HappyAnniversaryTitle"));
        assertTrue(walker.texts().toString(), shows("AnnivRewardInfo") && shows("1 001") && shows("1 004"));
        assertTrue("the grid's cells are not laid out in rows",
                above(besides("1 001", "image"), walker.find("1 001")) && above(walker.find("1 001"), walker.find("1 003")));

        tap("claim_button");
        until("the village alone", () -> !onScreen("AnniversaryRewardDialog"));
    }

    /** J200: the rate dialog (its reward part hidden in this store); a rating and "rate" claim the reward, whose message shows. */
    @Test
    public void rateAppClaimsItsRewardForARating() throws Exception {
        enterVillage("49700", "49700-rateapp");
        until("the rate dialog", () -> onScreen("RateUsDialog"));

        RatingBar stars = (RatingBar) ((ViewGroup) walker.find("rate_us_bar_holder")).getChildAt(0);
        assertTrue("the stars have a size", stars.getWidth() > 0 && stars.getHeight() > 0);
        assertTrue("the reward's resources hide with it", walker.find("textGold") == null);
        stars.setRating(4f);
        tap("Dialog rate us btn positive");

        awaitCall("43052");
        until("the dialog closed", () -> !onScreen("RateUsDialog"));
        until("the reward's message", () -> "RateRewardClaimed".equals(latestToast()));
    }

    /** J199: the village's gift widget opens the Christmas gift; a successful claim closes it. */
    @Test
    public void christmasGiftIsClaimed() throws Exception {
        enterVillage("49703", "49703-christmas");

        tap("widget_left_1");

        awaitCall("41801");
        until("the gift", () -> onScreen("ChristmasGiftFragment") && shows("OpenYourXmasGift"));

        tap("claim_button");

        awaitCall("41800");
        until("the gift closed", () -> !onScreen("ChristmasGiftFragment"));
    }

    /** J196: the tutorial's step shows as the answer's global data says; its Ok does the step. */
    @Test
    public void tutorialStepIsShownAndDone() throws Exception {
        enterVillage("49703", "49703-tutorial");
        until("the tutorial step", () -> onScreen("TutorialStepDialog") && shows("WelcomeToTheKingdomStep"));
        assertTrue("the step reads on its panel", contrastUnder((TextView) walker.find("WelcomeToTheKingdomStep")) >= 4.5);
        assertTrue("the step's close square is drawn, not a 1 px dot", markDrawn((ImageView) walker.find("close_ib")));

        tap("Ok");

        awaitCall("49601");
        until("the step closed", () -> !onScreen("TutorialStepDialog"));
    }

    /** J196: the beginner protection step offers the protection; its Yes accepts it. */
    @Test
    public void beginnerProtectionIsAccepted() throws Exception {
        enterVillage("49703", "49703-protection");
        until("the protection offer", () -> onScreen("BeginnerProtectionDialog"));

        tap("Yes");

        assertEquals("true", awaitCall("49600").param("isAccept"));
    }

    /** J182: a Facebook player with invites waiting: the add-friend widget opens the social profile with the chest's value. */
    @Test
    public void addFriendWidgetOpensTheSocialProfile() throws Exception {
        enterVillage("49700", "49700-invites");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("param_last_social_login", 1).commit();

        tap("widget_add_friend");

        assertEquals("2.0", awaitCall("43053").param("value"));
        until("the social profile", () -> onScreen("SocialProfilePagerFragment"));
        until("the chest's value", () -> shows("3333") && shows("1111"));
    }

    /**
     * J206: the new realm's other menu opens the invite screen: the link section once, then one row
     * for each invited friend with their rewards; a friend's name opens that player (48409).
     */
    @Test
    public void inviteFriendsListsEachInvitedFriend() throws Exception {
        answerFrom("109", "109-social9");
        answerFrom("48950", "48950-social9");
        answerFrom("48409", "48409-social9");
        answerFrom("49703", "49703-social9");
        enterVillage("49700", "49700-social9");
        tap("Menu item other");
        until("the other menu, with the invite item", () -> onScreen("MainMenuFragment") && shows("Title invite friend"));

        tap("Title invite friend");

        awaitCall("48950");
        until("the invite screen", () -> onScreen("FriendInviteFragment") && shows("FriendEmil"));
        assertTrue("one row for each friend", above(walker.find("FriendDora"), walker.find("FriendEmil")));
        assertEquals(walker.texts().toString(), 1, java.util.Collections.frequency(walker.texts(), "http://invite.test/anna1-link"));
        assertEquals(walker.texts().toString(), 1, java.util.Collections.frequency(walker.texts(), "Copy"));
        assertTrue(walker.texts().toString(), shows("Ranking rewards template 2 5") && shows("Ranking rewards template 1 5"));
        tap("FriendDora");
        assertEquals("601", awaitCall("48409").param("userId"));
        until("the player", () -> shows("DoraClan"));
    }

    /** J195: the online reward widget opens the reward chests; claim takes the current chest. */
    @Test
    public void onlineRewardChestIsClaimed() throws Exception {
        enterVillage("49700", "49700-onlinereward");

        tap("online_reward_widget");

        awaitCall("46952");
        until("the online reward", () -> onScreen("CydeNexV6Fragment") && shows("1 501"));
        assertTrue("the chests' cells are not laid out in rows",
                above(besides("1 501", "image"), walker.find("1 501")) && above(walker.find("1 501"), walker.find("1 503")));

        tap("footer_button");

        awaitCall("46950");
        until("the next chest", () -> shows("2 501"));
    }

    /** J193: the tavern's daily quests row opens the daily quests with their tasks. */
    @Test
    public void tavernOpensTheDailyQuests() throws Exception {
        login("anna1", "secret1");
        walker.step("wait");
        tap("village_widget_tavern");
        awaitCall("49455");
        until("the tavern", () -> onScreen("TavernHomeFragment"));

        tap("View title daily quests");

        awaitCall("43253");
        until("the daily quests", () -> onScreen("DailyQuestsFragment") && shows("CollectWoodDaily"));
    }

    /** J193: the daily quests' prizes tab shows the weekly chests (a tap opens one's dialog) and claims a reached prize; the prize shows claimed as the answer says. */
    @Test
    public void dailyQuestPrizeIsClaimed() throws Exception {
        login("anna1", "secret1");
        walker.step("wait");
        tap("village_widget_tavern");
        until("the tavern", () -> onScreen("TavernHomeFragment"));
        tap("View title daily quests");
        awaitCall("43253");
        until("the daily quests", () -> onScreen("DailyQuestsFragment") && shows("CollectWoodDaily"));
        walker.step("tab:2");
        assertTrue("finish all stands in the item bar, hidden without items", !shows("Finish all") && walker.find("Claim") != null);
        assertTrue("the third prize shows whole", rowShown(walker.find("700")));
        assertTrue("the weekly chests have a width", ((ViewGroup) walker.find("wheel_chests_container")).getChildAt(1).getWidth() > 0);
        walker.step("touch:wheel_chests_container@160,10");
        until("the first chest's dialog", () -> shows("Quests reward") && String.valueOf(textOf("dialog_wheel_chest_tv")).startsWith("2 "));
        back();

        tap("item_daily_quests_prizes_btn_claim");

        assertEquals("71", awaitCall("43255").param("prizeId"));
        until("the prize shown claimed", () -> walker.find("item_daily_quests_prizes_iv_claimed") != null
                && walker.find("item_daily_quests_prizes_iv_claimed").isShown()
                && walker.find("item_daily_quests_prizes_iv_claimed").getWidth() > 0);
    }

    /**
     * J194: the spin points tab, opened by its header, shows whole under the wheel. The wheel's
     * sectors stand round its centre, each the sector image's size (the bottom
     * centre on the wheel's centre, turned about it); a fling spins it (43300). The spin turns on
     * until its answer is in, stops with the won sector (16 less the answer's win; the prizes stand in
     * reverse) under the pointer, its neighbours faded, and shows its prize; a respin spins again
     * (43301), a claim takes it (43302).
     */
    @Test
    public void wheelOfFortuneSectorsFanOutAndAFlingSpins() throws Exception {
        for (String method : new String[] {"49455", "43303", "43300"}) {
            answerFrom(method, method + "-lay3");
        }
        answerFrom("43301", "43301-wheel2");
        answerFrom("43302", "43302-wheel2");
        login("anna1", "secret1");
        walker.step("wait");
        tap("village_widget_tavern");
        until("the tavern", () -> onScreen("TavernHomeFragment"));
        tap("Title wheel of fortune");
        awaitCall("43303");
        walker.step("wait");
        tap("Wheel tab spin points");
        walker.step("wait");
        assertTrue("the spin points tab shows whole", shownWhole(walker.find("wheel_steps_container")));
        WheelOfFortune fortune = (WheelOfFortune) walker.find("wheel_of_fortune");
        RotaryWheelSelector wheel = fortune.wheel;
        View sector4 = wheel.getChildAt(4);
        assertEquals(wheel.sectorWidth, sector4.getWidth());
        assertEquals(wheel.sectorLength, sector4.getHeight());
        assertEquals(90f, sector4.getRotation(), 0f);
        assertEquals(2 * wheel.sectorLength, wheel.getWidth());

        // A fling along the wheel's upper rim, left to right.
        int r = wheel.sectorLength;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = wheel.getLeft() + r * (0.4f + 0.3f * i), y = wheel.getTop() + r * 0.3f;
            fortune.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, x, y, 0));
        }
        awaitCall("43300");
        until("the won prize", () -> shows("Prize0") && walker.find("wheel_button_respin") != null);
        assertEquals(15, wheel.rewardSector);
        assertEquals(22.5f, (wheel.getRotation() % 360 + 360) % 360, 0.01f);
        assertEquals(0f, wheel.getChildAt(14).getAlpha() + wheel.getChildAt(0).getAlpha(), 0f);
        assertEquals(1f, wheel.getChildAt(15).getAlpha(), 0f);

        tap("wheel_button_respin");
        awaitCall("43301");
        until("the prize of the respin", () -> shows("Prize1") && walker.find("wheel_button_respin") == null);
        assertEquals(14, wheel.rewardSector);
        tap("wheel_button_claim");
        awaitCall("43302");
        until("the wheel again", () -> walker.find("wheel_button_claim") == null && !shows("Prize1"));
    }

    /** J185: a court member's profile opens from the court; made heir after confirming, the profile shows the answer. */
    @Test
    public void courtMemberIsMadeHeir() throws Exception {
        openCourtMember();

        tap("Great pl profile mk heir option");
        tap("Ui yes");

        assertEquals("631", awaitCall("46304").param("personId"));
        until("the heir's profile", () -> onScreen("ProfileTabsFragment") && shows("HeirIda"));
    }

    /** J185: a courtier outside the dynasty leaves the court after confirming; the family tree shows again. */
    @Test
    public void courtierLeavesTheCourt() throws Exception {
        answerFrom("46303", "46303-courtier");
        openCourtMember();

        tap("Great pl profile exile option");
        tap("Ui yes");

        assertEquals("631", awaitCall("46305").param("personId"));
        until("the family tree again", () -> onScreen("FamilyTreeFragment") && calls("45902").size() == 2);
    }

    /** J185: a person waiting for the court is accepted; the pending list shows the answer's; back on the tree, its footer shows its buttons once. */
    @Test
    public void pendingPersonIsAcceptedAtCourt() throws Exception {
        openFamilyTree();
        tap("Great people pending court");
        awaitCall("46002");
        until("the pending court", () -> onScreen("PendingCourtFragment") && shows("Great people accept"));

        tap("Great people accept");

        assertEquals("641", awaitCall("46004").param("id"));
        until("the answer's message", () -> "ACCEPTED-COURT-ANNA".equals(latestToast()));
        back();
        until("the family tree again", () -> onScreen("FamilyTreeFragment") && calls("45902").size() == 2);
        awaitCall("45902");
        assertEquals("the footer's buttons once", 1, java.util.Collections.frequency(walker.texts(), "Great people court"));
    }

    /** J186: a court member is married to a chosen candidate after confirming; the family tree shows again. */
    @Test
    public void courtMemberIsMarried() throws Exception {
        openFamilyTree();
        tap("Great people court");
        awaitCall("46005");
        until("the court", () -> onScreen("CourtFragment") && shows("Great people marry"));
        tap("Great people marry");
        assertEquals("631", awaitCall("45953").param("id"));
        until("the candidates", () -> onScreen("MarryFragment") && shows("Great people choose"));

        tap("Great people choose");
        tap("Ui yes");

        Call marry = awaitCall("45951");
        assertEquals("615", marry.param("father"));
        assertEquals("631", marry.param("child"));
        until("the family tree again", () -> onScreen("FamilyTreeFragment") && calls("45902").size() == 2);
    }

    /** J186: the palace's marriages show the current marriages. */
    @Test
    public void marriagesShowTheCurrentOnes() throws Exception {
        openPalace();

        tap("Palace marriages");

        awaitCall("46150");
        until("the marriages", () -> onScreen("MarriagesPagerFragment") && shows("BorisBold") && shows("EagleClan"));
    }

    /** J187: a great person scroll from the inventory: avatar, names and four talents chosen, the person is created and his profile opens. */
    @Test
    public void greatPersonIsCreatedFromTheInventory() throws Exception {
        login("anna1", "secret1");
        tapInRow("Menu item inventory", "bottom_bar_menu_item_image");
        walker.step("tab:1");
        awaitCall("43902");
        walker.step("item:0");
        tap("Use item");
        assertEquals("1031", awaitCall("45801").param("type"));
        until("the creation screen", () -> onScreen("GreatManCreateFragment"));
        for (String pick : new String[] {"great_man", "talent_first", "talent_fourth", "general"}) {
            assertTrue(pick + " can be seen before a pick", walker.find(pick).getWidth() > 0 && walker.find(pick).getHeight() > 0);
        }
        tap("general");
        for (String pick : new String[] {"first_name", "last_name", "great_man"}) {
            tap(pick);
            if (pick.equals("great_man")) {
                assertTrue("the picker shows its avatar", ((ImageView) walker.find("unit_image")).getDrawable().getIntrinsicHeight() > 0);
                assertTrue("both tabs' words read", contrastUnder((TextView) walker.find("female_button")) >= 4.5
                        && contrastUnder((TextView) walker.find("male_button")) >= 4.5);
                walker.step("item:0");
            }
            tap("Temple selected");
        }
        for (String slot : new String[] {"first", "second", "third", "fourth"}) {
            tap("talent_" + slot);
            walker.step("item:0");
            tap("Attack general choose");
        }
        assertTrue(walker.texts().toString(), shows("FirstAda") && shows("LastBrave"));

        tap("use_button");

        Call create = awaitCall("45800");
        assertEquals("11 2", create.param("avatarId") + " " + create.param("role"));
        assertEquals("21", create.param("firstNameId"));
        assertEquals("31", create.param("lastNameId"));
        assertEquals("41", create.param("talent1"));
        assertEquals("44", create.param("talent4"));
        assertEquals("631", awaitCall("46303").param("personId"));
        until("the new person's profile", () -> onScreen("ProfileTabsFragment") && shows("CourtierIda"));
    }

    /** J188: a great person's governor tab shows his level and skills; its level-up offers a skill, which is chosen and the level-up closes. */
    @Test
    public void governorTabLevelUpChoosesASkill() throws Exception {
        openCourtMember();
        walker.step("tab:1");
        assertEquals("631", awaitCall("46208").param("personId"));
        until("the governor tab", () -> shows("GovSkillTax") && shows("350 / 1000"));
        assertTrue("no training runs, so its instant button hides: " + walker.texts(), !shows("Instant"));

        tap("profile_talent_img_v");
        Call load = awaitCall("46253");
        assertEquals("1", load.param("tab"));
        until("the level-up", () -> onScreen("LevelUpFragment") && shows("NewSkillFarm"));
        walker.step("item:0");
        tap("level_up_choose_button");

        Call choose = awaitCall("46251");
        assertEquals("631", choose.param("personId"));
        assertEquals("61", choose.param("skillId"));
        assertEquals("1", choose.param("tab"));
        until("the profile again", () -> !onScreen("LevelUpFragment") && onScreen("ProfileTabsFragment"));
    }

    /** J185: a courtier the server lets go is exiled with the profile's exile button after confirming; the family tree shows again. */
    @Test
    public void courtierIsExiled() throws Exception {
        answerFrom("46303", "46303-exile");
        openCourtMember();

        tap("exile_button");
        tap("Ui yes");

        assertEquals("631", awaitCall("46302").param("personId"));
        until("the family tree again", () -> onScreen("FamilyTreeFragment") && calls("45902").size() == 2);
    }

    /** J185: an emperor who broke the marital peace is assassinated from his profile after confirming; the family tree shows again. */
    @Test
    public void emperorIsAssassinated() throws Exception {
        answerFrom("46303", "46303-emperor");
        openFamilyTree();
        tap("emperor");
        assertEquals("601", awaitCall("46303").param("personId"));
        until("the emperor's profile", () -> onScreen("ProfileTabsFragment") && shows("EmperorAldric"));

        tap("Great pl profile assasinate option");
        tap("Ui yes");

        assertEquals("601", awaitCall("46306").param("personId"));
        until("the family tree again", () -> onScreen("FamilyTreeFragment") && calls("45902").size() == 2);
    }

    /** J185: a person waiting for the court is added from his own profile; the family tree shows again. */
    @Test
    public void pendingPersonIsAddedToCourtFromHisProfile() throws Exception {
        openFamilyTree();
        tap("Great people pending court");
        awaitCall("46002");
        until("the pending court", () -> onScreen("PendingCourtFragment") && walker.find("person_img") != null);
        tap("person_img");
        assertEquals("641", awaitCall("46307").param("personId"));
        until("the pending person's profile", () -> onScreen("ProfileTabsFragment") && shows("PendingKurt"));

        tap("Great pl profile accept at court option");

        assertEquals("641", awaitCall("46300").param("targetId"));
        until("the family tree again", () -> onScreen("FamilyTreeFragment") && calls("45902").size() == 2);
    }

    /** J186: a court member's pending marriage proposal is cancelled after confirming; the family tree shows again. */
    @Test
    public void pendingMarriageProposalIsCancelled() throws Exception {
        answerFrom("46303", "46303-proposal");
        openCourtMember();

        tap("Great pl profile cancel marry option");
        tap("Ui yes");

        assertEquals("631", awaitCall("46301").param("personId"));
        until("the family tree again", () -> onScreen("FamilyTreeFragment") && calls("45902").size() == 2);
    }

    /** J186: an unmarried court member is married abroad: a player found by the search has a match, the proposal is sent and the family tree shows again. */
    @Test
    public void courtMemberIsMarriedAbroad() throws Exception {
        answerFrom("46303", "46303-single");
        openCourtMember();
        tap("Great pl profile marry option");
        until("the player search", () -> onScreen("PlayerSearchFragment"));
        type("search", "Bride");
        pause(600);
        awaitCall("45100");
        until("the players found", () -> shows("BrideBea"));

        tapListItem("BrideBea");

        Call check = awaitCall("45950");
        assertEquals("701", check.param("playerId"));
        assertEquals("631", check.param("personId"));
        Call marry = awaitCall("45952");
        assertEquals("701", marry.param("playerId"));
        assertEquals("631", marry.param("personId"));
        until("the family tree again", () -> onScreen("FamilyTreeFragment") && calls("45902").size() == 2);
    }

    /** J186: the family tree's pending marriages list the proposals; one reopens the marry screen for its person. */
    @Test
    public void pendingMarriagesReopenTheMarryScreen() throws Exception {
        openFamilyTree();
        tap("Great people pending marriages");
        awaitCall("46001");
        until("the pending marriages", () -> onScreen("PendingMarriagesFragment") && shows("Great people marry"));

        tap("Great people marry");

        assertEquals("651", awaitCall("45953").param("id"));
        until("the candidates", () -> onScreen("MarryFragment") && shows("Great people choose"));
    }

    /** J186: the marriages' history tab shows the past marriages. */
    @Test
    public void marriagesHistoryShowsThePastOnes() throws Exception {
        openPalace();
        tap("Palace marriages");
        awaitCall("46150");
        until("the marriages", () -> onScreen("MarriagesPagerFragment") && shows("BorisBold"));

        walker.step("tab:1");

        awaitCall("46151");
        until("the history", () -> shows("Married CarlaCrest") && shows("2026-03-01"));
    }

    /** J188: a great person's general tab shows his general level's experience and skills. */
    @Test
    public void generalTabShowsTheGeneralsSkills() throws Exception {
        openCourtMember();

        walker.step("tab:2");

        assertEquals("631", awaitCall("46203").param("personId"));
        until("the general tab", () -> shows("GenSkillCharge") && shows("120 / 500"));
    }

    private void openCourtMember() throws Exception {
        openFamilyTree();
        tap("Great people court");
        awaitCall("46005");
        until("the court", () -> onScreen("CourtFragment") && walker.find("person_img") != null);
        tap("person_img");
        assertEquals("631", awaitCall("46303").param("personId"));
        until("the member's profile", () -> onScreen("ProfileTabsFragment") && shows("CourtierIda"));
    }

    private void openFamilyTree() throws Exception {
        openPalace();
        tap("Palace family tree");
        awaitCall("45902");
        until("the family tree", () -> onScreen("FamilyTreeFragment") && shows("Great people court"));
    }

    private void openPalace() throws Exception {
        login("anna1", "secret1");
        walker.step("wait");
        walker.step("building:12");
        awaitCall("45750");
        until("the palace home", () -> onScreen("PalaceHomeFragment") && shows("Palace family tree"));
    }

    private void enterVillage(String method, String village) throws Exception {
        answerFrom(method, village);
        login("anna1", "secret1");
        walker.step("wait");
    }
}
