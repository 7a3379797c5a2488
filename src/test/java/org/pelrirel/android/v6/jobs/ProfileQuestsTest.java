package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Profile and great people (JOBS.md J178-J190), quests and rewards (J191-J200): each test opens its
 * screen from the village menu.
 */
public class ProfileQuestsTest extends AppTestBase {

    /** J178, J180: the own profile shows the player's answer; an edited description is sent. */
    @Test
    public void ownProfileShowsThePlayerAndSendsAnEditedDescription() throws Exception {
        login("anna1", "secret1");
        tap("Menu item profile");
        awaitCall("48109");
        until("the own profile", () -> onScreen("ProfileTabsFragment") && shows("AnnaQueen"));
        assertTrue(walker.texts().toString(), shows("45 678") && shows("LionsPride") && shows("Hello from AnnaDesc"));

        tap("player_profile_description_edit");
        type("player_profile_et_description", "Anna rules the north");
        tap("player_profile_description_edit");

        assertEquals("Anna rules the north", awaitCall("48106").param("description"));
    }

    /** J191, J192: the quests open with the achievements fetched first and show the current quest's goal. */
    @Test
    public void questsOpenWithTheirAchievements() throws Exception {
        login("anna1", "secret1");
        tap("Menu item quests");

        awaitCall("48201");
        awaitCall("48202");
        until("the quests", () -> onScreen("QuestsFragment2"));
        assertTrue(walker.texts().toString(), shows("FarmGoal") && shows("Quests completed"));
    }

    /** J191: a completed quest's reward is taken; the quests show the answer's list. */
    @Test
    public void takesACompletedQuestsReward() throws Exception {
        login("anna1", "secret1");
        tap("Menu item quests");
        awaitCall("48202");
        until("the quests", () -> onScreen("QuestsFragment2") && shows("FarmGoal"));

        tap("quest_item_claim_btn");

        Call reward = awaitCall("48200");
        assertEquals("1", reward.param("categoryId"));
        assertEquals("11", reward.param("questId"));
        until("the quests without the farm", () -> onScreen("QuestsFragment2") && !shows("FarmGoal") && shows("SwordGoal"));
    }
}
