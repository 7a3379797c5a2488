/*
 * Declares an ExtendedController subclass that adds no members of its own.
 */
package app.build.callbacks;

import app.ui.controller.ExtendedController;

public class EmptyBuildScreenCallback extends ExtendedController {
}
