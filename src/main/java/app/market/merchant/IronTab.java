/*
 * Buy tab for iron: sets resourceType 2 before the inherited UI setup runs.
 */
package app.market.merchant;

import android.view.View;

public class IronTab extends MarketBuyFragment {
   @Override
   public void initUi(View view) {
      this.resourceType = 2;
      super.initUi(view);
   }
}
