/*
 * Controller with no members of its own beyond BaseController.
 */
package offers.callbacks;

import app.ui.controller.BaseController;

public class ExtraOfferScreen extends BaseController {

}
