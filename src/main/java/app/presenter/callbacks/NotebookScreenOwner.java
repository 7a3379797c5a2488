/*
 * Adds nothing to BaseController; the notebook load and bundle callbacks take it as their owner.
 */
package app.presenter.callbacks;

import app.ui.controller.BaseController;

public class NotebookScreenOwner extends BaseController {
}
