/*
 * Adds nothing to BaseController; notebook callbacks take it as their owner.
 */
package app.presenter.callbacks;

import app.ui.controller.BaseController;

public class NotebookOwner extends BaseController {
}
