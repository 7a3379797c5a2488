/*
 * Empty controller with no members of its own.
 */
package cydario;

import app.ui.controller.BaseController;

public class CydaRioPage extends BaseController {
}
