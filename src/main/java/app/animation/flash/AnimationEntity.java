/*
 * Adds nothing to BaseController; it only introduces a separate type.
 */
package app.animation.flash;

import app.ui.controller.BaseController;

public class AnimationEntity extends BaseController {
}
