/*
 * Adds nothing to BaseController beyond a public no-argument constructor.
 */
package l.a.a.a.r.a.callbacks.solbelia;

import app.ui.controller.BaseController;

public class SolbeliaSecondBase extends BaseController {
    public SolbeliaSecondBase() {
    }
}
