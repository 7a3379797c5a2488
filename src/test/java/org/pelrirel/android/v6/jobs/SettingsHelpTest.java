package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Settings, account and help (JOBS.md J207-J223): each test opens its screen from the village menu.
 */
public class SettingsHelpTest extends AppTestBase {

    @Before
    public void enterVillage() throws Exception {
        login("anna1", "secret1");
    }

    /** J207: the settings home loads and lists the account's settings. */
    @Test
    public void settingsHomeListsTheAccountSettings() throws Exception {
        tap("Menu item settings");

        awaitCall("48802");
        until("the settings", () -> onScreen("SettingsFragment"));
        assertTrue(walker.texts().toString(), shows("Volume control") && shows("Privacy") && shows("Verify email"));
    }

    /** J220: the help home lists its pages; the FAQ shows the server's categories. */
    @Test
    public void helpHomeOpensTheFaqCategories() throws Exception {
        openHelp();

        tap("Faq title");

        awaitCall("43855");
        until("the FAQ", () -> onScreen("FaqCategoryFragment"));
        assertTrue(walker.texts().toString(), shows("FaqCatAnna Buildings") && shows("FaqCatAnna Army"));
    }

    private void openHelp() throws Exception {
        tap("Menu item help");
        awaitCall("43857");
        until("the help home", () -> onScreen("HelpHomeFragment") && shows("Help ask cm"));
    }
}
