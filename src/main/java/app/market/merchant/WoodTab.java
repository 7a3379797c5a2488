/*
 * Buy tab for wood: sets resourceType 1 before the inherited UI setup runs.
 */
package app.market.merchant;

import android.view.View;

public class WoodTab extends MarketBuyFragment {
   @Override
   public void initUi(View view) {
      this.resourceType = 1;
      super.initUi(view);
   }
}
