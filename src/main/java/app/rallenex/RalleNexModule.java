package app.rallenex;

import app.ui.controller.ScreenController;

/**
 * Adds nothing to ScreenController; the user, delegate and warrior detail callbacks take it as
 * their owner type.
 */
public class RalleNexModule extends ScreenController {

}
