/*
 * Empty controller; AllianceIdTabCallback delivers results through its inherited updateListener.
 */
package l.a.a.a.r.a.k.wars;

import app.ui.controller.BaseController;

public class WarsTabScreen extends BaseController {

    public WarsTabScreen() {}
}
