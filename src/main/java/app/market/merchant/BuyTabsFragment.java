/*
 * Builds the buy screen as three tabs: wood, iron and stone, in that order. Each tab is a
 * MarketBuyFragment subclass. The adapter gives each tab an image-button header, choosing the
 * drawable by the tab's class. The title comes from a string resource.
 */
package app.market.merchant;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class BuyTabsFragment extends TabHostFragment {
   @Override
   public void showNoticeDialog(String message) {
   }

   @Override
   public TabHostFragment.TabAdapter createTabAdapter() {
      // Tab positions follow insertion order: 0 wood, 1 iron, 2 stone. This is the same mapping
      // MarketFragment.onListItemClick computes from the quest's resource name.
      ArrayList tabs = new ArrayList<>(3);
      tabs.add(new WoodTab());
      tabs.add(new IronTab());
      tabs.add(new StoneTab());
      return new TabHostFragment.TabAdapter(tabs) {
         @Override
         public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
            // Stays 0 if the tab is none of the three classes.
            int icon = 0;
            if(tab instanceof WoodTab) {
               icon = R.drawable.tab_market_wood;
            }

            if(tab instanceof IronTab) {
               icon = R.drawable.tab_market_iron;
            }

            if(tab instanceof StoneTab) {
               icon = R.drawable.tab_market_stone;
            }

            return BuyTabsFragment.this.createImageButton(icon);
         }
      };
   }

   @Override
   public String getTitle() {
      return this.getStringRes(R.string.buy);
   }
}
