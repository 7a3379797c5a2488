/*
 * Adds nothing to BaseController; SolbeliaCallback, SolbeliaInviteCallback and
 * SolbeliaListCallback take it as their first argument.
 */
package l.a.a.a.r.a.callbacks.solbelia;

import app.ui.controller.BaseController;

public class SolbeliaBase extends BaseController {
    public SolbeliaBase() {
    }
}
