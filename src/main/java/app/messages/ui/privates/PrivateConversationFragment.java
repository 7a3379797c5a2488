/*
 * Shows one private conversation with a single player and lets the user reply, delete selected
 * messages and follow links inside messages. refreshContent reads the other player's id from
 * params into conversationUserId, and applyParams, loadPage and loadMessages all depend on that
 * value. loadItems marks where the sender changes so that names can be grouped. Results arrive in
 * onResult: ranking player data opens a RankingPlayerDialog, request results only pass through
 * handleEntityMessage, and everything else goes to the base class. Numeric links in message text
 * load a RalleNexResult report through the controller.
 */
package app.messages.ui.privates;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewUtils;
import app.util.BundleFactory;

import app.ui.controller.messages.EspionageForwarder;
import app.ui.controller.messages.MessagesController;
import app.ui.controller.messages.RalleNexForwarder;
import app.ui.controller.messages.ReportDetailForwarder;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.messages.IMessagePrivateItem;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;

public class PrivateConversationFragment extends AbstractMessagesFragment
		implements HoldingsController.HoldingListener, ViewUtils.UrlSpanListener {
	public EditText messageField;

	/**
	 * Id of the other player; it is set from the params key userId in refreshContent and used for
	 * every thread request.
	 */
	public int conversationUserId;

	/**
	 * Sender of the previous item while loadItems runs, used to detect where the sender changes.
	 */
	public String lastSenderName = "";
	public ViewGroup footerLayout;
	public ImageButton optionsButton;

	@Override
	public void onResult(Object result, Bundle _savedState) {
		// Every result first detaches the loader and goes through handleEntityMessage;
		// RequestResultEntity results stop there and are not passed to the base class.
		detachLoader();
		handleEntityMessage((BaseEntity) result);
		if (result instanceof RankingPlayersDialogEntity) {
			RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
			RankingHost rankingHost = (RankingHost) AppUtils
					.createController(RankingPlayerDialog.class);
			// The hosting activity must implement ViewController.Callback, or this cast throws.
			rankingHost.callback = (ViewController.Callback) getActivity();

			BaseLoadingDialog dialog = AppUtils.createModelFragment(
					RankingPlayerDialog.class, entity, rankingHost,
					_savedState, null);

			// The dialog is built from the entity, the ranking host and the saved state, given
			// this fragment's dismiss and invite listeners, then shown under the tag playerDialog.
			dialog.dismissListeners.add(new DialogDismissListener(this));
			dialog.listener = new InviteDialogListener(this);

			dialog.show(getFragmentManager(), "playerDialog");
		} else if (!(result instanceof RequestResultEntity)) {
			super.onResult(result, _savedState);
		}
	}

	@Override
	public void refreshOptionsButtons() {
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
	public void onUrlClicked(URLSpan aUrl) {
		MessagesController controller = (MessagesController) this.controller;
		// The link target is read as a numeric report id, so a non-numeric URL makes parseInt
		// throw NumberFormatException. The id also goes into the bundle under military_report_id
		// for the forwarder.
		int reportId = Integer.parseInt(aUrl.getURL());
		Bundle bundle = BundleFactory.createWithInt("military_report_id", reportId);
		AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class,
				new RalleNexForwarder(controller, controller.callback, bundle))
				.loadRalleNexResult(reportId);
	}

	@Override
	public void setupFooter(LayoutInflater _layoutInflater,
			ViewGroup _container) {
		super.setupFooter(_layoutInflater, _container);

		footerLayout = (ViewGroup) _container
				.findViewById(R.id.msg_search_player_footer_layout);

		// Send message part
		messageField = (EditText) _container.findViewById(R.id.msg_text_field);
		// The window is resized when the soft keyboard opens, and the keyboard is hidden whenever
		// the window gains focus.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Long-press on the message field is disabled for every density bucket except 3.
		if (ScreenUtils.getDensityBucket() != 3) {
			messageField.setLongClickable(false);
		}

		optionsButton = (ImageButton) _container
				.findViewById(R.id.msg_options_btn);
		optionsButton.setOnClickListener(this);

		// Send button
		Button btn = (Button) _container.findViewById(R.id.msg_send_btn);
		btn.setOnClickListener(this);

		super.initOptionsFooter(_container);

		// Reports button
		btn = (Button) _container.findViewById(R.id.msg_report_btn);
		btn.setOnClickListener(this);
	}

	@Override
	public void dismissView() {
		// params may be null here, so a Bundle is created before the skip_view flag is set for the
		// base dismissView.
		if (params == null)
			params = new Bundle();
		params.putBoolean("skip_view", true);
		super.dismissView();
	}

	@Override
	public void initUi(View _view) {
		super.initUi(_view);
		hideDividerForRefresh();
	}

	@Override
	public void refreshContent() {
		// The base refresh runs first; after it, userId is required in params, and without it an
		// IllegalArgumentException is thrown. The title comes from the conversation entity in
		// model.
		super.refreshContent();
		lastSenderName = "";
		if (params != null && params.containsKey("userId")) {
			conversationUserId = params.getInt("userId");
		} else {
			throw new IllegalArgumentException("Missing param");
		}
		setTitleText(((MessagesPrivateConversationEntity) model).getPlayerName());
	}

	@Override
	public String getEmptyText() {
		return getStringRes(R.string.messages_private_conversation_empty_screen);
	}

	@Override
	public Object[] loadItems() {
		// Only the first message in each run from the same sender is flagged to show the name:
		// senders A, A, B, A give true, false, true, true. Resetting lastSenderName first keeps a
		// previous call from carrying over.
		lastSenderName = "";
		for (MessagesPrivateConversationEntity.ItemsItem current : (List<MessagesPrivateConversationEntity.ItemsItem>) messages) {
			String currentSenderName = current.getPlayerName();
			if (!lastSenderName.equals(currentSenderName)) {
				lastSenderName = currentSenderName;
				current.setHasPlayerName(true);
			} else {
				current.setHasPlayerName(false);
			}
		}
		return messages
				.toArray(new MessagesPrivateConversationEntity.ItemsItem[messages
						.size()]);
	}

	@Override
	public void applyParams(Bundle _params) {
		super.applyParams(_params);
		((MessagesController) controller).openConversation(conversationUserId,
				1);
	}

	@Override
	public void bindItemView(View itemView, int _position, Object _itemData) {
		MessagesPrivateConversationEntity.ItemsItem item = (MessagesPrivateConversationEntity.ItemsItem) _itemData;

		TextView playerNameTextView = (TextView) itemView
				.findViewById(R.id.message_player_name);
		// A name from another player becomes a link that opens that player; the user's own name
		// has its listener and paint flags cleared and is drawn white, so a reused row keeps no
		// link look.
		if (item.getPlayerName() != null) {
			playerNameTextView.setVisibility(View.VISIBLE);
			if (!item.isMine()) {
				int playerId = item.getPlayerId();
				ViewUtils.makeClickableLink(getActivity(), playerNameTextView,
						new PlayerOpenClickListener(this, playerId), true);
			} else {
				playerNameTextView.setOnClickListener(null);
				playerNameTextView.setPaintFlags(0);
				playerNameTextView.setTextColor(getResources().getColor(
						R.color.TextColorWhite));
			}
			playerNameTextView.setText(item.getPlayerName());
		} else {
			playerNameTextView.setVisibility(View.GONE);
		}
		((TextView) itemView.findViewById(R.id.message_time)).setText(item
				.getTime());
		Spanned parsedText = ViewUtils.parseCustomHtml(item.getText());
		TextView messageText = (TextView) itemView
				.findViewById(R.id.message_text);
		// setLinkText receives this fragment as the URL listener, so link taps reach onUrlClicked.
		ViewUtils.setLinkText(messageText, parsedText, this);

		FrameLayout letter = (FrameLayout) itemView.findViewById(R.id.letter);
		// Unread messages show the letter icon and white text; read ones hide it and use the
		// default text color.
		if (item.getRead()) {
			letter.setVisibility(View.GONE);
			messageText.setTextColor(getResources().getColor(
					R.color.TextColorInDefaultBackground));
		} else {
			letter.setVisibility(View.VISIBLE);
			messageText.setTextColor(getResources().getColor(
					R.color.TextColorWhite));
		}

		CheckBox cb = (CheckBox) itemView.findViewById(R.id.msg_check_box);
		cb.setTag(item);
		cb.setOnCheckedChangeListener(new MessageCheckListener(this));

		// Outside selection mode the item's selection is cleared directly and again through the
		// listener, which is attached before setChecked and reads the item from the tag.
		if (!selectionMode) {
			cb.setVisibility(View.GONE);
			item.setSelected(false);
			cb.setChecked(false);
		} else {
			cb.setVisibility(View.VISIBLE);
			cb.setChecked(item.isSelected());
		}
	}

	@Override
	public void loadPage(int page) {
		MessagesController controller = (MessagesController) this.controller;
		// Thread pages are fetched by conversationUserId and routed through a
		// ReportDetailForwarder.
		AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
				new ReportDetailForwarder(controller, controller.callback))
				.openPrivateMessageThread(conversationUserId, page);
	}

	@Override
	public int getLayoutHeaderCount() {
		return R.layout.component_private_messages_conversation_footer;
	}

	@Override
	public int getItemLayoutId(int _itemType) {
		return R.layout.list_item_messages_private_conversation;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public TextView getMessageInput() {
		return messageField;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getCurrentPage() {
		return 1;
	}

	@Override
	public void deleteSelected() {
		Iterator<IMessagePrivateItem> it = messages
				.iterator();
		// Unlike the thread list, only message ids are sent for deletion; an empty selection still
		// sends an empty array.
		LinkedList<Integer> deleteIds = new LinkedList<Integer>();
		while (it.hasNext()) {
			IMessagePrivateItem next = it.next();
			if (next.isSelected()) {
				deleteIds.add(next.getMessageId());
			}
		}
		Integer[] deleteArr = deleteIds
				.toArray(new Integer[deleteIds.size()]);
		MessagesController controller = (MessagesController) this.controller;
		AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
				new EspionageForwarder(controller, controller.callback))
				.deleteMsg(deleteArr);
	}

	/**
	 * Paging in the conversation goes through the controller rather than calling the async service
	 * directly.
	 */
	@Override
	public void loadMessages(int _page) {
		((MessagesController) controller).openConversation(conversationUserId, _page);
	}
}
