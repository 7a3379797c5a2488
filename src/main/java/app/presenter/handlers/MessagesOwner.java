/*
 * Adds nothing to BaseController; the id relay callbacks take it as their owner.
 */
package app.presenter.handlers;

import app.ui.controller.BaseController;

public class MessagesOwner extends BaseController {
}
