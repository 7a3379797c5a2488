/*
 * Empty subclass of EspionageScoutingAction used as the premium base controller type.
 */
package app.premium.base;

import app.spy.EspionageScoutingAction;

public class PremiumBaseController extends EspionageScoutingAction
{
}
