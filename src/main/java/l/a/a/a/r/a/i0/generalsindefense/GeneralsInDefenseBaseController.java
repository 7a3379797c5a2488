/*
 * Adds nothing to GeneralGovernorController; several callbacks here take it as their controller
 * type.
 */
package l.a.a.a.r.a.i0.generalsindefense;

import app.meldenor.governor.GeneralGovernorController;

public class GeneralsInDefenseBaseController extends GeneralGovernorController {}
