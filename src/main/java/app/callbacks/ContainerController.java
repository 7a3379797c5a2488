package app.callbacks;

import app.client.android.game.ui.controller.BaseController;
import app.client.android.game.ui.controller.map.HoldingsController;

public class ContainerController extends BaseController {
	/**
	 * DelegateCallback reads this field and skips delivery while it is null.
	 */
	public HoldingsController.HoldingListener listener;
}
