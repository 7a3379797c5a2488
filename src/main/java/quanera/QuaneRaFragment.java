/*
 * Declares no members, and QuaneRaForwardCallback reads its inherited updateListener and callback.
 */
package quanera;

import app.ui.controller.BaseController;

public class QuaneRaFragment extends BaseController {
}
