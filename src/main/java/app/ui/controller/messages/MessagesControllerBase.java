/*
 * Adds no members to BaseController; several message forwarders accept it.
 */
package app.ui.controller.messages;

import app.ui.controller.BaseController;

public class MessagesControllerBase extends BaseController {
}
