package app.tabs;

import app.ui.controller.ArmyFragment;

/**
 * Declares an ArmyFragment subclass with no members, so it acts as ArmyFragment does.
 */
public class TaldarelController extends ArmyFragment {
}
