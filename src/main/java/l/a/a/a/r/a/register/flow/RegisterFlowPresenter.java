package l.a.a.a.r.a.register.flow;

import app.ui.controller.BaseController;

/**
 * {@link BaseController} for the registration flow.
 */
public class RegisterFlowPresenter extends BaseController {
}
