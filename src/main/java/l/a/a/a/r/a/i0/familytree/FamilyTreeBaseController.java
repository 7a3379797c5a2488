/*
 * Adds nothing to GeneralGovernorController; family tree callbacks take it as their controller
 * type.
 */
package l.a.a.a.r.a.i0.familytree;

import app.meldenor.governor.GeneralGovernorController;

public class FamilyTreeBaseController extends GeneralGovernorController {}
