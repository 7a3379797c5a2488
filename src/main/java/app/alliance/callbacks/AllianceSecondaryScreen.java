/*
 * Empty controller subclass; all its behaviour is inherited from BaseController.
 */
package app.alliance.callbacks;

import app.ui.controller.BaseController;

public class AllianceSecondaryScreen extends BaseController {

}
