/*
 * Adds no members and keeps only what BaseController provides.
 */
package app.bank;

import app.ui.controller.BaseController;

public final class BankTabsModel extends BaseController {
}
