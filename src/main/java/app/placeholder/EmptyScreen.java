/*
 * Declares an ArmyFragment subclass with no members, so it acts exactly as ArmyFragment does.
 */
package app.placeholder;

import app.ui.controller.ArmyFragment;

public class EmptyScreen extends ArmyFragment {
}
