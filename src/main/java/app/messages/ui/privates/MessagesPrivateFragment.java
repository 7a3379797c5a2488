/*
 * Shows the list of private message threads, one row per player, in a paged list built on
 * AbstractMessagesFragment. Rows come from the shared messages list and are bound by bindItemView,
 * and tapping one opens that player's conversation through the MessagesController. A selectionMode
 * flag switches the footer between the search bar and the options footer and shows a checkbox on
 * each row. PrivateCheckListener writes each checkbox state back into its item, and deleteSelected
 * later reads those flags. Loading and deleting go through MessagesPrivateAsyncService, with a
 * forwarder that routes the result back to the controller.
 */
package app.messages.ui.privates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedList;

import app.ui.helpers.ViewUtils;

import app.ui.controller.messages.ConversationForwarder;
import app.ui.controller.messages.MessagesController;
import app.ui.controller.messages.NoBundleForwarder;
import app.ui.controller.messages.TradeForwarder;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.messages.IMessagePrivateItem;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;

public class MessagesPrivateFragment extends AbstractMessagesFragment {
	public EditText searchPlayerName;
	public ViewGroup footerLayout;
	public ImageButton optionsButton;

	@Override
	public void refreshOptionsButtons() {
		// In selection mode the options footer replaces the search footer; otherwise the options
		// button is hidden while there are no threads to select.
		if (selectionMode) {
			optionsFooter.setVisibility(View.VISIBLE);
			footerLayout.setVisibility(View.GONE);
		} else {
			if (messages.isEmpty()) {
				optionsButton.setVisibility(View.GONE);
			} else {
				optionsButton.setVisibility(View.VISIBLE);
			}
			optionsFooter.setVisibility(View.GONE);
			footerLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setupFooter(LayoutInflater _layoutInflater,
			ViewGroup _container) {
		// The base footer is set up first, then the views are looked up in _container; every
		// button here uses this fragment as its click listener, so this fragment receives all of
		// their clicks.
		super.setupFooter(_layoutInflater, _container);

		footerLayout = (ViewGroup) _container
				.findViewById(R.id.msg_search_player_footer_layout);

		optionsButton = (ImageButton) _container
				.findViewById(R.id.msg_options_btn);
		optionsButton.setOnClickListener(this);

		searchPlayerName = (EditText) _container
				.findViewById(R.id.msg_search_player_name);
		// The hint is the localized string followed by a colon.
		String hint = String.format("%s:",
				getStringRes(R.string.messages_private_new_messages_to));
		searchPlayerName.setHint(hint);
		searchPlayerName.setOnClickListener(this);

		Button btn = (Button) _container.findViewById(R.id.msg_search_btn);
		btn.setOnClickListener(this);

		super.initOptionsFooter(_container);

		btn = (Button) _container.findViewById(R.id.msg_mark_as_read_btn);
		btn.setOnClickListener(this);
	}

	@Override
	public void onItemSelected(View _view, int _position, Object _itemData) {
		// The row data must be a MessagesPrivateEntity.ItemsItem, and the thread always opens on
		// its first page.
		int playerId = ((MessagesPrivateEntity.ItemsItem) _itemData).getPlayerId();
		((MessagesController) controller).openConversation(playerId, 1);
	}

	@Override
	public String getEmptyText() {
		return getStringRes(R.string.messages_private_empty_screen_msg);
	}

	@Override
	public Object[] loadItems() {
		// Because the array is typed, every element of messages must be an ItemsItem, otherwise
		// toArray throws ArrayStoreException.
		return messages.toArray(new MessagesPrivateEntity.ItemsItem[messages.size()]);
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.messages_private_title);
	}

	@Override
	public void applyParams(Bundle _params) {
		super.applyParams(_params);
		MessagesController controller = (MessagesController) this.controller;
		// The initial load requests page 1 with a ConversationForwarder, whereas loadPage uses a
		// NoBundleForwarder, so the first result is routed differently from later pages.
		AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
				new ConversationForwarder(controller, controller.callback))
				.loadPrivate(1);
	}

	@Override
	public void bindItemView(View itemView, int position, Object itemData) {
		MessagesPrivateEntity.ItemsItem item = (MessagesPrivateEntity.ItemsItem) itemData;

		ImageView dot = (ImageView) itemView.findViewById(R.id.msg_unread_msg_dot);
		if (item.getRead()) {
			dot.setVisibility(View.INVISIBLE);
		} else {
			dot.setVisibility(View.VISIBLE);
		}

		CheckBox cb = (CheckBox) itemView.findViewById(R.id.msg_options_check_box);
		// Tag and listener are set before setChecked, so the listener reads the current item from
		// the tag even on a reused row, and the programmatic setChecked writes the same value back
		// into the item.
		cb.setTag(item);
		cb.setOnCheckedChangeListener(new PrivateCheckListener(this));
		if (selectionMode) {
			cb.setVisibility(View.VISIBLE);
			cb.setChecked(item.isSelected());
		} else {
			// Outside selection mode the box is unchecked, and through the listener this also
			// clears the item's selected flag.
			cb.setChecked(false);
			cb.setVisibility(View.GONE);
		}
		((TextView) itemView.findViewById(R.id.msg_player_name)).setText(item
				.getPlayerName());
		((TextView) itemView.findViewById(R.id.msg_player_msg)).setText(ViewUtils
				.parseCustomHtml(item.getText()));
		((TextView) itemView.findViewById(R.id.msg_time)).setText(item.getTime());

		ImageView arrow = (ImageView) itemView.findViewById(R.id.list_item_arrow);
		if (selectionMode) {
			arrow.setVisibility(View.GONE);
		} else {
			arrow.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void loadPage(int page) {
		MessagesController controller = (MessagesController) this.controller;
		AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
				new NoBundleForwarder(controller, controller.callback))
				.loadPrivate(page);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getCurrentPage() {
		// Always reports page 1, whatever page loadPage last requested.
		return 1;
	}

	@Override
	public void deleteSelected() {
		// Each selected thread becomes a UserId of player id and message id; with nothing
		// selected, an empty array is still sent to deleteMsg.
		Iterator<IMessagePrivateItem> it = messages
				.iterator();
		LinkedList<MessagesPrivateAsyncService.UserId> deleteIds = new LinkedList<MessagesPrivateAsyncService.UserId>();
		while (it.hasNext()) {
			IMessagePrivateItem next = it
					.next();
			if (next.isSelected()) {
				deleteIds.add(new MessagesPrivateAsyncService.UserId(next.getPlayerId(),
						next.getMessageId()));
			}
		}
		MessagesPrivateAsyncService.UserId[] deleteArr = deleteIds
				.toArray(new MessagesPrivateAsyncService.UserId[deleteIds.size()]);
		MessagesController controller = (MessagesController) this.controller;
		AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
				new TradeForwarder(controller, controller.callback))
				.deleteMsg(deleteArr);
	}

	@Override
	public void loadMessages(int _page) {
		MessagesController controller = (MessagesController) this.controller;
		AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
				new ConversationForwarder(controller, controller.callback))
				.loadPrivate(_page);
	}

	@Override
	public int getLayoutHeaderCount() {
		// Returns the footer layout resource for this screen.
		return R.layout.component_messages_private_footer;
	}

	@Override
	public int getItemLayoutId(int _itemType) {
		return R.layout.list_item_messages_private;
	}
}
