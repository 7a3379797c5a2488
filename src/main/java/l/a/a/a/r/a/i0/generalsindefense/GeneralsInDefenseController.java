package l.a.a.a.r.a.i0.generalsindefense;

import app.meldenor.governor.GeneralGovernorController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

/**
 * Holds the fragment that the relay callbacks deliver to; the selection screen sets it in initUi.
 */
public class GeneralsInDefenseController extends GeneralGovernorController {
    public HoldingsController.HoldingListener fragment;
}
