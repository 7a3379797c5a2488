/*
 * A controller with no members of its own; all behaviour comes from BaseController.
 */
package app.ui.details;

import app.ui.controller.BaseController;

public class CaldeNorGoldTransferController extends BaseController {
}
