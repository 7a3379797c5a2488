/*
 * Empty subclass of GeneralGovernorController; every behaviour comes from that base class.
 */
package l.a.a.a.r.a.i0.emperorarchive;

import app.meldenor.governor.GeneralGovernorController;

public class EmperorArchiveController extends GeneralGovernorController {


}
