/*
 * Empty ExtendedController subclass; ParentResultForwarder reads its inherited updateListener.
 */
package app.service.callbacks;

import app.ui.controller.ExtendedController;

public class NeutralCastleController extends ExtendedController {
    // Marker class
}
