/*
 * Empty BaseController subtype, used as YoutubeMessagesCallback's constructor parameter type.
 */
package app.youtube;

import app.ui.controller.BaseController;

public class YoutubeMessagesBase extends BaseController {

}
