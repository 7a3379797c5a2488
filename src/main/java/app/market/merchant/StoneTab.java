/*
 * Buy tab for stone: sets resourceType 3 before the inherited UI setup runs.
 */
package app.market.merchant;

import android.view.View;

public class StoneTab extends MarketBuyFragment {
   @Override
   public void initUi(View view) {
      this.resourceType = 3;
      super.initUi(view);
   }
}
