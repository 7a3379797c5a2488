package telvidex;

import app.ui.controller.BaseController;

/**
 * Has no behaviour of its own. TelviDexCurrentMoveCallback reads its updateListener.
 */
public class TelviDexMoveFragment extends BaseController {
}
