/*
 * Declares a final ArmyFragment subclass with no members, so it acts as ArmyFragment does.
 */
package app.callbacks2;

import app.ui.controller.ArmyFragment;

public final class TabScreen extends ArmyFragment {
}
