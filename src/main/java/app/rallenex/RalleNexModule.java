package app.rallenex;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; the user, delegate and warrior detail callbacks take it as
 * their owner type.
 */
public class RalleNexModule extends BaseController {

}
