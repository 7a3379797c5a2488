package l.a.a.a.r.a.i0.generalsindefense;

import app.meldenor.governor.GeneralGovernorController;

/**
 * Declares nothing itself. The fragment read by the relay callbacks is inherited.
 */
public class GeneralsInDefenseController extends GeneralGovernorController {}
