/*
 * Empty BaseController subclass that adds no members or behaviour of its own.
 */
package app.service.help;

import app.ui.controller.BaseController;

public class HelpControllerBase extends BaseController {
}
