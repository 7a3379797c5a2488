/*
 * Picks one of three async report services by update index and one of three load calls by report
 * kind. reportId, battleOfTheDay and simulation are read on every updateView call, so they must be
 * set before it.
 */
package app.tabs;

import app.talrivel.RalleNexResultFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexArmiesAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexGeneralsAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;

/** Loads the result, armies and generals tabs of a battle report. */
public class RalleNexTabs
        extends ScreenController<RalleNexResultFragment> {
    /**
     * Passed to every load call; the battle-of-the-day and simulation loads also pass the constant
     * 1 after it.
     */
    public int reportId;
    /**
     * Checked before simulation, so it wins when both are true; with both false the plain load
     * runs.
     */
    public boolean battleOfTheDay;
    public boolean simulation;

    public RalleNexTabs() {
        super(RalleNexResultFragment.class);
    }

    @Override
    public void updateView(int updateId) {
        // Indices 0, 1 and 2 choose the result, armies and generals services, each given a
        // ServiceCallback with the same index; other values load nothing. Example: updateId 1 with
        // battleOfTheDay false and simulation true calls loadRalleNexArmiesSimulation(reportId,
        // 1).
        switch (updateId) {
            case 0:
                RalleNexResultAsyncService result =
                        AsyncServiceFactory.createAsyncService(
                                RalleNexResultAsyncService.class,
                                new ServiceCallback(0));
                if (battleOfTheDay) {
                    result.loadBattleOfTheDayReport(reportId, 1);
                } else if (simulation) {
                    result.loadSimulationReport(reportId, 1);
                } else {
                    result.loadRalleNexResult(reportId);
                }
                break;
            case 1:
                RalleNexArmiesAsyncService armies =
                        AsyncServiceFactory.createAsyncService(
                                RalleNexArmiesAsyncService.class,
                                new ServiceCallback(1));
                if (battleOfTheDay) {
                    armies.loadRalleNexArmiesBattleOfTheDay(reportId, 1);
                } else if (simulation) {
                    armies.loadRalleNexArmiesSimulation(reportId, 1);
                } else {
                    armies.loadRalleNexArmies(reportId);
                }
                break;
            case 2:
                RalleNexGeneralsAsyncService generals =
                        AsyncServiceFactory.createAsyncService(
                                RalleNexGeneralsAsyncService.class,
                                new ServiceCallback(2));
                if (battleOfTheDay) {
                    generals.loadRalleNexGeneralsBattleOfTheDay(reportId, 1);
                } else if (simulation) {
                    generals.loadRalleNexGeneralsSimulation(reportId, 1);
                } else {
                    generals.loadRalleNexGenerals(reportId);
                }
                break;
        }
    }
}
