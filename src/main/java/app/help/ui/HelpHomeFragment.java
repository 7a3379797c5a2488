/*
 * Help menu whose rows are rebuilt on each loadItems call. A selection is dispatched by the number
 * stored on its row to a loader for the matching screen. Contact us, how-to-play, the tech entry
 * and FAQ are always added; ask-player and ask-CM rows appear only when the HelpHomeEntity model
 * enables them. Most actions start an async service whose callback opens the target view.
 * How-to-play instead sends a ScreenRequest for HelpWebViewFragment with the URL in a bundle.
 */
package app.help.ui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.contactus.ContactUsAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.service.help.AskPlayerQuestionsCallback;
import app.service.help.HelpTicketController;
import app.service.help.HelpTicketsCallback;
import app.ui.list.BaseMenuListFragment;
import app.ui.list.BaseMenuListFragment.ListItem;
import tech.cynevio.CydaRioTabsFragment;
import app.util.BundleFactory;

public class HelpHomeFragment extends BaseMenuListFragment {

	/**
	 * Kept across calls and cleared at the start of loadItems so rows never pile up.
	 */
	public List<ListItem> menuItems = new ArrayList<ListItem>();

	@Override
	public Object[] loadItems() {

		menuItems.clear();
		// The third argument is the row's action number, read back as rewardIndex in
		// onItemSelected: 2 how to play, 1 contact us, 3 ask player, 4 ask CM, 5 the tech screen,
		// 6 FAQ; the list follows the order of these calls.
		BundleFactory.addItem(R.string.help_how_to_play, R.drawable.img_how_to_play, 2, menuItems);
		BundleFactory.addItem(R.string.help_contact_us, R.drawable.img_contact_us, 1, menuItems);
		if (model != null && ((HelpHomeEntity) model).isHasAskPlayer()) {
			BundleFactory.addItem(R.string.help_ask_friend, R.drawable.img_ask_player, 3, menuItems);
		}
		if (model != null && ((HelpHomeEntity) model).isHasAskCM()) {
			BundleFactory.addItem(R.string.help_ask_cm, R.drawable.img_ask_cm, 4, menuItems);
		}
		BundleFactory.addItem(R.string.tech_cynevio, R.drawable.img_home_tech_cynevio, 5, menuItems);
		BundleFactory.addItem(R.string.faq_title, R.drawable.img_faq, 6, menuItems);

		// A presized array lets toArray fill and return that same array.
		ListItem[] data = new ListItem[this.menuItems.size()];
		data = this.menuItems.toArray(data);
		return data;
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.menu_item_help);
	}

	@Override
	public void onItemSelected(View view, int position, ListItem item) {
		playSoundFx();
		// Rows stay disabled while a screen loads; only how-to-play with no model turns them back
		// on here, since nothing is started in that case.
		itemsEnabled = false;
		switch (item.rewardIndex) {
			case 1:
				showContactUsView();
				break;
			case 2:
				if (model == null) {
					itemsEnabled = true;
					break;
				}
				showHowToPlayView(((HelpHomeEntity) model).getHowToPlayUrl());
				break;
			case 3:
				showAskPlayerMyQuestions();
				break;
			case 4:
				showAskCMQuestions();
				break;
			case 5:
				showCydaRio();
				break;
			case 6:
				showFAQ();
				break;
			default:
				break;
		}
	}

	/**
	 * Like the other loaders, this casts the controller to HelpTicketController, so a different
	 * non-null controller type throws ClassCastException.
	 */
	private void showContactUsView() {
		BaseController helpController = (HelpTicketController) controller;
		AsyncServiceFactory.createAsyncService(ContactUsAsyncService.class,
				new AsyncServiceCallbackForView(helpController.callback, ContactUsFragment.class, null)).load();
	}

	private void showAskPlayerMyQuestions() {
		HelpTicketController helpController = (HelpTicketController) controller;
		AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new HelpTicketsCallback(helpController,
				helpController.callback)).loadOwnTickets();
	}

	private void showAskCMQuestions() {
		HelpTicketController helpController = (HelpTicketController) controller;
		AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new AskPlayerQuestionsCallback(helpController,
				helpController.callback)).loadCMTickets();
	}

	private void showHowToPlayView(String url) {
		BaseController helpController = (HelpTicketController) controller;
		Objects.requireNonNull(helpController);
		Bundle bundle = new Bundle();
		// A null url is stored as is; HelpWebViewFragment reads it under the same "actionUrl" key.
		bundle.putString("actionUrl", url);
		ScreenRequest request = new ScreenRequest<>(HelpWebViewFragment.class, null, bundle);
		helpController.callback.onResult(request);
	}

	private void showCydaRio() {
		BaseController helpController = (HelpTicketController) controller;
		AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class,
				new AsyncServiceCallbackForView(helpController.callback, CydaRioTabsFragment.class, null)).home();
	}

	private void showFAQ() {
		BaseController helpController = (HelpTicketController) controller;
		AsyncServiceFactory.createAsyncService(HelpAsyncService.class,
				new AsyncServiceCallbackForView(helpController.callback, FaqCategoryFragment.class)).loadFAQ();
	}

	@Override
	public void dismissView() {
		// When opened from elsewhere, marked by a "from_others" key in params, the normal dismiss
		// runs; otherwise the current view is closed.
		if (params != null && params.containsKey("from_others")) {
			super.dismissView();
		} else {
			closeCurrentView();
		}
	}
}
