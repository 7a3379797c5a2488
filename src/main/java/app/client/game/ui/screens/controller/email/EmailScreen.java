/*
 * Declares no members; the email callbacks call the updateListener it inherits from
 * BaseController.
 */
package app.client.game.ui.screens.controller.email;

import app.ui.controller.BaseController;

public class EmailScreen extends BaseController {
}
