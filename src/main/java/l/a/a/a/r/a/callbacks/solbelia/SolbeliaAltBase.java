package l.a.a.a.r.a.callbacks.solbelia;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; SolbeliaAltCallback takes it as its first argument.
 */
public class SolbeliaAltBase extends BaseController {
    public SolbeliaAltBase() {
    }
}
