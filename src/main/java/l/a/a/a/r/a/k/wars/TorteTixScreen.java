/*
 * Empty controller; AllianceIdCallback delivers results through its inherited updateListener.
 */
package l.a.a.a.r.a.k.wars;

import app.ui.controller.BaseController;

public class TorteTixScreen extends BaseController {

    public TorteTixScreen() {}
}
