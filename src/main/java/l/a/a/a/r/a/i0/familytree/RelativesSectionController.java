/*
 * Empty subclass of GeneralGovernorController; every behaviour comes from that base class.
 */
package l.a.a.a.r.a.i0.familytree;

import app.meldenor.governor.GeneralGovernorController;

public class RelativesSectionController extends GeneralGovernorController {

}
