package app.alliance.members2;

import app.ui.controller.BaseController;

/**
 * Declares a controller that adds nothing of its own and takes all its behaviour from
 * BaseController.
 */
public class MembersTabScreen extends BaseController {
}
