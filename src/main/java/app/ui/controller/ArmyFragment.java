package app.ui.controller;

/**
 * Controller with only the behaviour of BaseController. Screens that need no requests of their
 * own (reports, empty tabs, the command center tabs) take it, or a subclass of it, as controller.
 */
public class ArmyFragment extends BaseController {
}
