/*
 * Declares no members; the updateListener that AllianceCallback calls on it is inherited from
 * BaseController.
 */
package alliance2;

import app.ui.controller.BaseController;

public class AllianceScreen extends BaseController {
}
