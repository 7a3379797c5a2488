package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * The palace and its great people (JOBS.md J183-J190): each test opens the palace from its village
 * building (12).
 */
public class PalaceTest extends AppTestBase {

    @Before
    public void openPalace() throws Exception {
        login("anna1", "secret1");
        walker.step("wait");
        walker.step("building:12");
        awaitCall("45750");
        until("the palace home", () -> onScreen("PalaceHomeFragment") && shows("Palace family tree"));
    }

    /** J183, J184: the palace home lists its pages; the family tree shows the emperors and couples. */
    @Test
    public void palaceHomeOpensTheFamilyTree() throws Exception {
        assertTrue(walker.texts().toString(), shows("Palace governors") && shows("Palace emperor archive"));

        tap("Palace family tree");

        awaitCall("45902");
        until("the family tree", () -> onScreen("FamilyTreeFragment") && shows("EmperorAldric"));
        assertTrue(walker.texts().toString(), shows("PrinceCedric"));
    }

    /** J189: the governors page shows each holding with its governor's level. */
    @Test
    public void governorsShowEachHoldingsGovernor() throws Exception {
        tap("Palace governors");

        awaitCall("46050");
        until("the governors", () -> onScreen("GovernorsFragment"));
        assertEquals("[Governors, 5, 1, 5, 2]", walker.texts().toString());
    }

    /** J190: the emperor archive shows the past emperors, its first page of 100. */
    @Test
    public void emperorArchiveShowsPastEmperors() throws Exception {
        tap("Palace emperor archive");

        assertEquals("100", awaitCall("45850").param("loadCount"));
        until("the archive", () -> onScreen("EmperorArchiveFragment") && shows("OldEmperorVic"));
    }

    /** J184: the family tree's relatives list the dynasty's relatives; back on the tree, its footer shows its buttons once. */
    @Test
    public void familyTreeListsTheRelatives() throws Exception {
        tap("Palace family tree");
        awaitCall("45902");
        until("the family tree", () -> onScreen("FamilyTreeFragment") && shows("Great people relatives"));

        tap("Great people relatives");

        awaitCall("46006");
        until("the relatives", () -> onScreen("RelativesFragment") && walker.find("person_img") != null);
        back();
        until("the family tree again", () -> onScreen("FamilyTreeFragment") && calls("45902").size() == 2);
        awaitCall("45902");
        assertEquals("the footer's buttons once", 1, java.util.Collections.frequency(walker.texts(), "Great people relatives"));
    }

    /** J189: a holding's governor is replaced by a candidate chosen from those the server offers. */
    @Test
    public void holdingsGovernorIsReplaced() throws Exception {
        tap("Palace governors");
        awaitCall("46050");
        until("the governors", () -> onScreen("GovernorsFragment"));

        walker.step("tap:person_reload@1");
        assertEquals("2", awaitCall("46102").param("holdingId"));
        until("the candidates", () -> onScreen("SelectGovernorFragment") && walker.find("person_reload") != null);
        walker.step("tap:person_reload@0");

        Call choose = awaitCall("46103");
        assertEquals("2", choose.param("holdingId"));
        assertEquals("711", choose.param("personId"));
        until("the governors again", () -> onScreen("GovernorsFragment") && !onScreen("SelectGovernorFragment"));
    }
}
