/*
 * Adjusts the command center screen. In the broken-fortress view, a buy button is shown only when
 * the needed stone is missing, and it requests resource packs through ImperialItemsAsyncService
 * with an ArmyTabCallback. The aggressors and taldarel menu entries are added only outside a
 * nomads invasion and while AppUtils.flagThree is false. The resource depots entry is added only
 * outside the tutorial and when the model has resource camps.
 */
package app.game.client.core.fork.view.commandcenter;

import android.view.View;
import android.widget.Button;

import java.util.List;

import app.animation.flash.AppUtils;
import ui.commandcenter.ArmyTabCallback;
import ui.commandcenter.CommandCenterBaseController;
import app.ui.list.BaseMenuListFragment.ListItem;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class CommandCenterFragment extends app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment {

	@Override
	public void showBrokenFortressView() {
		super.showBrokenFortressView();

		Button buyStoneButton = (Button) brokenFortressLayout.findViewById(R.id.command_center_repair_buy);
		boolean neededStoneAvailable = ((CommandCenterEntity) model).isNeededStoneAvailable();
		if (neededStoneAvailable) {
			// GONE also takes the button out of the layout, so it leaves no empty space.
			buyStoneButton.setVisibility(View.GONE);
		} else {
			buyStoneButton.setVisibility(View.VISIBLE);
			// A new listener is set each time the view is shown while the stone is missing.
			buyStoneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The root view and layout are disabled before the request, so further taps do
					// not reach the screen while the packs load.
					disableRootView();
					disableLayout();
					CommandCenterBaseController commandCenterController = (CommandCenterBaseController) controller;
					AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
							new ArmyTabCallback(commandCenterController, commandCenterController.callback)).loadResourcePacks();
				}
			});
		}
	}

	@Override
	public void addAggressorsItem(List<ListItem> items) {
		// Aggressors, like taldarel below, is listed only outside a nomads invasion and while
		// war options are not hidden.
		if (!((CommandCenterEntity) model).isNomadsInvasion()) {
			if (!AppUtils.flagThree) {
				BundleFactory.addListItem(R.string.aggressors, R.drawable.img_home_aggressors, 2, items);
			}
		}
	}

	@Override
	public void addTaldarelItem(List<ListItem> items) {
		if (!((CommandCenterEntity) model).isNomadsInvasion()) {
			if (!AppUtils.flagThree) {
				BundleFactory.addListItem(R.string.taldarel, R.drawable.img_home_taldarel, 8, items);
			}
		}
	}

	@Override
	public void addOptionalItems(List<ListItem> items) {
		// Both conditions must hold; during the tutorial the entry is left out even when camps
		// exist.
		if (!isInTutorial && ((CommandCenterEntity) model).hasResourceCamps()) {
			BundleFactory.addListItem(R.string.resource_depots_title, R.drawable.img_home_resources, 12, items);
		}
	}
}
