package app.governments;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController and only gives this screen its own controller type.
 */
public class GovernmentsScreen extends BaseController {
}
