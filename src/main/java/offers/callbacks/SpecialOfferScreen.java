package offers.callbacks;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; all its behavior is inherited unchanged.
 */
public final class SpecialOfferScreen extends BaseController {

}
