/*
 * Adds nothing to BaseController, so all behaviour is inherited.
 */
package offers.callbacks;

import app.ui.controller.BaseController;

public class MiscOfferScreen extends BaseController {

}
