/*
 * Empty BaseController subclass; CouncilCallback and CouncilOfPrincipalsCallback take one as a
 * constructor argument.
 */
package app.settings2;

import app.ui.controller.BaseController;

public class CouncilModule extends BaseController {
}
