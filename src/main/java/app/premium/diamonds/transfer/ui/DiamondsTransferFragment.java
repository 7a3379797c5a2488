/*
 * Hosts the diamonds transfer screen as two tabs, with the get tab first and the send tab second.
 * Each tab button is labelled by the type of fragment it holds.
 */
package app.premium.diamonds.transfer.ui;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class DiamondsTransferFragment extends TabHostFragment {

	@Override
	public TabAdapter createTabAdapter() {
		// The list is sized for exactly the two transfer tabs added below. Their order here is the
		// order the tabs appear in.
		ArrayList<TabContent<? extends Serializable, ? extends ViewController>> adapterList = new ArrayList<>(2);

		adapterList.add(new TransferGetFragment());
		adapterList.add(new TransferSendFragment());

		return new TabAdapter(adapterList) {
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
				String tabName;
				// Any tab that is not a TransferGetFragment gets the send title. That covers the
				// only other tab in the list.
				if (tab instanceof TransferGetFragment) {
					tabName = DiamondsTransferFragment.this.getStringRes(R.string.premium_diamonds_transfer_get_tab_title);
				} else {
					tabName = DiamondsTransferFragment.this.getStringRes(R.string.premium_diamonds_transfer_send_tab_title);
				}
				return DiamondsTransferFragment.this.createTabButton(tabName);
			}
		};
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.premium_diamonds_transfer_title);
	}
}
