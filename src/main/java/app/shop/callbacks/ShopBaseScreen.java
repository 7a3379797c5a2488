/*
 * Controller subclass with no members; all its behaviour is inherited from BaseController.
 */
package app.shop.callbacks;

import app.ui.controller.BaseController;

public class ShopBaseScreen extends BaseController {
}
