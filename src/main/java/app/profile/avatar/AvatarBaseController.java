/*
 * Empty BaseController subclass used as the avatar controllers' base type.
 */
package app.profile.avatar;

import app.ui.controller.BaseController;

public class AvatarBaseController extends BaseController {
}
