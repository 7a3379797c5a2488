/*
 * Base controller that carries a public holding listener, which DelegateCallback reads when
 * results arrive.
 */
package app.callbacks;

import app.ui.controller.BaseController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

public class ContainerController extends BaseController {
	public HoldingsController.HoldingListener listener;
}
