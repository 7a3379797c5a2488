/*
 * Shows one category of system messages as a scrolling list and turns taps on rows into follow-up
 * requests. The category id is read from the params bundle in getTitle, and loadPage and
 * onItemSelected reuse it. Each page arrives through onResult, which replaces both the items field
 * and the adapter's array. A row's message type picks one of five layouts: four battle layouts
 * filled by bindBattleHeader and bindHoldingProvince, and a default card whose text, link and
 * arrow depend on the template id. The static actionInProgress flag stops a second tap from
 * starting a request until a no-op branch or onViewVisible clears it.
 */
package app.messages.system.category;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import app.alliance.candidates.AllianceCandidatesFragment;
import app.bank.deposits.view.BankTabsFragment;
import app.presenter.handlers.AllianceArmyArrivalCallback;
import app.presenter.handlers.AllianceDonationCallback;
import app.presenter.handlers.AllianceInvitationCallback;
import app.presenter.handlers.AllianceMembersCallback;
import app.presenter.handlers.GenericResultCallback;
import app.presenter.handlers.AllianceRelationsCallback;
import app.presenter.handlers.ArmyArrivalCallback;
import app.presenter.handlers.AutomobilizedArmyCallback;
import app.presenter.handlers.BabysitInvitationCallback;
import app.presenter.handlers.MessagesTabCallback;
import app.presenter.handlers.DynastyEspionageCallback;
import app.presenter.handlers.ExpansionCallback;
import app.presenter.handlers.FamilyTreeCallback;
import app.presenter.handlers.InventoryChestCallback2;
import app.presenter.handlers.InventoryChestCallback;
import app.presenter.handlers.RalleNexCallback;
import ui.commandcenter.TelviDexCallback;
import app.presenter.handlers.PendingFamilyTreeCallback;
import app.presenter.handlers.OtherProfileCallback;
import app.presenter.handlers.ProfileOwner;
import app.presenter.handlers.StartFreeWarCallback;
import app.presenter.handlers.ParentGuardCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import app.ui.controller.ViewController;
import app.ui.helpers.AppUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import app.ui.list.BaseScrollListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity.ItemsItem;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity.ItemsItem.Data.Holding;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity.ItemsItem.SystemMessageType;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.bank.BankDepositsTabAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.taldarel.TaldarelAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.OtherSetsAsyncService;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAllianceRelationsAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Acts as the list view and as the controller's HoldingListener, since initUi registers it as the
 * controller's updateListener.
 */
@ViewForked(AllianceCandidatesFragment.class)
public class MessagesSystemCategoryFragment extends BaseScrollListFragment implements HoldingListener {

	/**
	 * Static, so every instance of this fragment shares one flag. onItemSelected sets it before
	 * starting a request and only takes a tap while it is false. It is cleared again when data is
	 * null, when a template hits the default branch, when a template 47 key opens nothing, and in
	 * onViewVisible.
	 */
	public static boolean actionInProgress;
	/**
	 * Holds the same array that onResult also gives the adapter, so getListItemViewType(position)
	 * looks up the row the adapter shows at that position.
	 */
	public MessagesSystemCategoryEntity.ItemsItem[] items;
	/**
	 * Within this class it is only assigned in getTitle, so loadPage and onItemSelected see 0
	 * until getTitle has run.
	 */
	public int categoryId;
	/**
	 * Holds the entity's isLast flag as it arrived, and isAllLoaded returns it unchanged.
	 */
	public boolean hasMore;

	/**
	 * Handles a loaded page; a null result is ignored and leaves the loader attached.
	 */
	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle success) {
		if (result != null) {
			detachLoader();
			BaseEntity entity = (BaseEntity) result;
			// Entity messages are handled before the blocking check, so a blocking message is
			// still shown while the list stays as it was.
			handleEntityMessage(entity);
			if (AbstractView.hasBlockingMessage(entity)) {
				return;
			}
			// Other entity types only get their message handled; only a category entity changes
			// the list.
			if (result instanceof MessagesSystemCategoryEntity) {
				forceRefresh = true;
				MessagesSystemCategoryEntity systemMsg = (MessagesSystemCategoryEntity) result;
				hasMore = systemMsg.isLast();
				// The new items replace the old ones instead of being appended, and the adapter is
				// given the same array so the row count and the view-type lookups agree.
				items = systemMsg.getItems();
				reloadItems();
				adapter.items = systemMsg.getItems();
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The controller must be a ProfileOwner, or the cast throws.
	 */
	@Override
	public void initUi(View view) {
		super.initUi(view);
		((ProfileOwner) controller).updateListener = this;
		hideDividerForRefresh();
		// A transparent selector removes the pressed highlight from rows.
		listView.setSelector(android.R.color.transparent);
	}

	/**
	 * Reads the list and the isLast flag from the model before the base refresh runs.
	 */
	@Override
	public void refreshContent() {
		items = ((MessagesSystemCategoryEntity) model).getItems();
		hasMore = ((MessagesSystemCategoryEntity) model).isLast();

		if (items != null && items.length > 0) {
			// Scrolls to the last row, so with 5 items it scrolls to position 4. An empty or null
			// list skips the scroll.
			scrollToPositionDelayed(items.length - 1);
		}
		super.refreshContent();
	}

	/**
	 * Maps a tapped row's template id to a dialog, an error or an asynchronous request. The
	 * responses go to the callback built for each case, usually wrapping the ProfileOwner
	 * controller.
	 */
	@Override
	public void onItemSelected(View convertView, int position, Object item) {

		MessagesSystemCategoryEntity.ItemsItem itemsItem = (MessagesSystemCategoryEntity.ItemsItem) item;
		int templateId = itemsItem.getTemplateId();

		// A template 300 row with data but without a dynasty marriage is not clickable. A 300 row
		// with null data still reaches the null-data branch below.
		boolean canClick = true;
		if (templateId == 300 && itemsItem.getData() != null && !itemsItem.getData().hasDynastyMarriage()) {
			canClick = false;
		}

		// An expired 410 row only shows the error and never sets the flag. So a 410 row that
		// reaches the switch has data that is still active.
		if (templateId == 410 && itemsItem.getData() != null && !itemsItem.getData().isStillActive()) {
			int msgId = R.string.msg_expired_marriage;
			showErrorCode(msgId);
		} else if (templateId == 128) {
			showAllianceRefuseInfo();
		} else if (templateId == 126) {
			showAllianceApplicationInfo();
		} else if (canClick && !actionInProgress) {
			actionInProgress = true;
			ProfileOwner profileOwner = (ProfileOwner) controller;
			int category = categoryId;
			ItemsItem.Data data = itemsItem.getData();
			// Without data there is nothing to send, so the flag is released at once instead of
			// blocking later taps.
			if (data == null) {
				actionInProgress = false;
			} else {
				String text = data.getText();
				int reportId = data.getReportId();
				int messageId = itemsItem.getMessageId();
				int greatPersonId = data.getGreatPersonId();
				boolean isOwnPerson = data.isAlive();
				boolean hasDynastyMarriage = data.hasDynastyMarriage();
				switch (templateId) {

					case 44:
						AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
								new TelviDexCallback(profileOwner, profileOwner.callback)).openTelviDex(messageId);
						break;
					case 47:
						// The three "taken successfully" keys open nothing. bindItemView shows no
						// arrow for them either. For them the flag is released at once.
						if (!data.getMessageKey().equals("message.trading_post_taken_successfully")
								&& !data.getMessageKey().equals("message.colony_taken_successfully")
								&& !data.getMessageKey().equals("message.military_post_taken_successfully")) {
							AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
									new ExpansionCallback(profileOwner, profileOwner.callback)).openExpansion(messageId);
						} else {
							actionInProgress = false;
						}
						break;
					// Opens the bank deposits screen with tab index 1 preselected through the
					// bundle.
					case 52: {
						Bundle bundle = new Bundle();
						bundle.putInt("arg_selected_tab", 1);
						AsyncServiceFactory.createAsyncService(BankDepositsTabAsyncService.class,
								new AsyncServiceCallbackForView(profileOwner.callback, BankTabsFragment.class, bundle))
								.loadDeposits();
						break;
					}
					case 101:
						AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
								new AllianceInvitationCallback(profileOwner, profileOwner.callback, messageId))
								.openAllianceInvitation(messageId);
						break;
					case 102:
						AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
								new StartFreeWarCallback(profileOwner, profileOwner.callback)).loadFreeWar(messageId);
						break;
					// relationsMessageId holds the same value as messageId above.
					case 104: {
						int relationsMessageId = itemsItem.getMessageId();
						AsyncServiceFactory.createAsyncService(MessagesSystemAllianceRelationsAsyncService.class,
								new AllianceRelationsCallback(profileOwner, profileOwner.callback, relationsMessageId))
								.loadAllianceRelations(relationsMessageId);
						break;
					}
					case 112: {
						int userId = data.getUserId();
						AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
								new OtherProfileCallback(profileOwner, profileOwner.callback, userId))
								.loadOtherProfile(userId);
						break;
					}
					case 113:
					case 115:
						AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class,
								new GenericResultCallback(profileOwner, profileOwner.callback)).loadCurrentPolls();
						break;
					case 124:
						AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
								new AllianceArmyArrivalCallback(profileOwner, profileOwner.callback, text))
								.openAllianceArmyArrival(messageId);
						break;
					case 127:
						AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
								new AllianceMembersCallback(profileOwner, profileOwner.callback)).loadMembers();
						break;
					case 201:
					// The report id goes both into the bundle under military_report_id and into
					// the request. The current category is passed to the callback too.
					case 202: {
						Bundle bundle = new Bundle();
						bundle.putInt("military_report_id", reportId);
						AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class,
								new RalleNexCallback(profileOwner, profileOwner.callback, bundle, category))
								.loadRalleNexResult(reportId);
						break;
					}
					case 220:
						AsyncServiceFactory.createAsyncService(InventoryAsyncService.class,
								new InventoryChestCallback(profileOwner, profileOwner.callback)).loadInventory();
						break;
					// canClick already sent a 300 row without a dynasty marriage elsewhere, so
					// this branch always has one. If the check failed, the flag would stay set
					// until onViewVisible.
					case 300:
						if (hasDynastyMarriage) {
							AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
									new DynastyEspionageCallback(profileOwner, profileOwner.callback, messageId))
									.loadUnsuccessfulDynastyEspionage(messageId);
						}
						break;
					case 402:
					case 403:
					case 405:
						AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
								new FamilyTreeCallback(profileOwner, profileOwner.callback)).loadFamilyTree();
						break;
					// Templates 406 and 407 load the same person profile and differ only in the
					// last two boolean arguments, which are swapped.
					case 406:
						profileOwner.loadPersonProfile(greatPersonId, isOwnPerson, true, false);
						break;
					case 407:
						profileOwner.loadPersonProfile(greatPersonId, isOwnPerson, false, true);
						break;
					case 410:
						AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
								new PendingFamilyTreeCallback(profileOwner, profileOwner.callback)).pendingMarriages();
						break;
					// Both templates open the army arrival screen, and the callback gets the
					// location name for display.
					case 450:
					case 1402: {
						String locationName = data.getLocationName();
						AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
								new ArmyArrivalCallback(profileOwner, profileOwner.callback, locationName))
								.openArmyArrival(messageId);
						break;
					}
					case 451:
						AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
								new AutomobilizedArmyCallback(profileOwner, profileOwner.callback))
								.openAutomobilizedArmy(messageId);
						break;
					case 480: {
						int userId = data.getUserId();
						int babysitPersonId = data.getGreatPersonId();
						AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
								new BabysitInvitationCallback(profileOwner, profileOwner.callback))
								.openBabysitInvitation(messageId, userId, babysitPersonId);
						break;
					}
					case 500:
					case 501:
						AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
								new AllianceDonationCallback(profileOwner, profileOwner.callback, text))
								.openAllianceDonation(messageId);
						break;
					case 700:
						AsyncServiceFactory.createAsyncService(InventoryAsyncService.class,
								new InventoryChestCallback2(profileOwner, profileOwner.callback)).loadInventory();
						break;
					case 1101:
						AsyncServiceFactory.createAsyncService(TaldarelAsyncService.class,
								new MessagesTabCallback(profileOwner, profileOwner.callback))
								.capitulateHistoryLoad();
						break;
					// Templates with no action release the flag, so the next tap still works.
					default:
						actionInProgress = false;
						break;
				}
			}
		}
	}

	/**
	 * Returns the items field, which is null until refreshContent or onResult assigns it.
	 */
	@Override
	public Object[] loadItems() {
		return items;
	}

	/**
	 * The page size of 5 and the fixed current page of 1 are what the base list gets from this
	 * fragment. Which page loadPage requests is decided by the caller.
	 */
	@Override
	public int getPageSize() {
		return 5;
	}

	@Override
	public int getCurrentPage() {
		return 1;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	/**
	 * Reads categoryId as a side effect, creating an empty params bundle if none was set. With
	 * empty params getInt returns 0, which matches no case, so the title falls back to
	 * messages_home_system.
	 */
	@Override
	public String getTitle() {
		if (params == null) {
			params = new Bundle();
		}
		categoryId = params.getInt("categoryId");
		int resourceId = R.string.messages_home_system;
		switch (categoryId) {

			case 1:
				resourceId = R.string.msg_military;
				break;
			case 2:
				resourceId = R.string.msg_espionage;
				break;
			case 3:
				resourceId = R.string.msg_premium;
				break;
			case 5:
				resourceId = R.string.msg_army_arrival;
				break;
			case 6:
				resourceId = R.string.msg_transactions;
				break;
			case 7:
				resourceId = R.string.msg_alliance;
				break;
			case 8:
				resourceId = R.string.msg_gamemaster;
				break;
			case 9:
				resourceId = R.string.msg_army_mobilization;
				break;
			case 11:
				resourceId = R.string.msg_expansion;
				break;
			case 12:
				resourceId = R.string.msg_presents;
				break;
			case 13:
				resourceId = R.string.msg_others;
				break;
			case 15:
				resourceId = R.string.msg_festivals;
				break;
			case 16:
				resourceId = R.string.msg_alliance_military;
				break;
			case 17:
				resourceId = R.string.msg_deposit;
				break;
			case 19:
				resourceId = R.string.msg_great_people;
				break;

			default:
				break;
		}
		return getStringRes(resourceId);
	}

	/**
	 * True exactly when the last response marked itself as the last page.
	 */
	@Override
	public boolean isAllLoaded() {
		return hasMore;
	}

	/**
	 * Requests one page of the current category. The response is handled through
	 * ParentGuardCallback, which is built around the controller and its callback.
	 */
	@Override
	public void loadPage(int page) {
		ProfileOwner profileOwner = (ProfileOwner) controller;
		int category = categoryId;
		AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
				new ParentGuardCallback(profileOwner, profileOwner.callback))
				.openSystemCategoryMessages(category, page);
	}


	public void showAllianceRefuseInfo() {
		showNoticeDialog(getStringRes(R.string.system_message_alliance_refuse_info));
	}

	public void showAllianceApplicationInfo() {
		showNoticeDialog(getStringRes(R.string.system_message_alliance_application_info));
	}

	/**
	 * The five types are 0 to 4, the values getItemLayoutId maps to layouts. The message type
	 * values sent back must stay in this range.
	 */
	@Override
	public int getListViewTypeCount() {
		return 5;
	}

	/**
	 * Depends on the items field staying aligned with the adapter rows, which onResult ensures by
	 * giving both the same array.
	 */
	@Override
	public int getListItemViewType(int position) {
		return items[position].getMessageType().getValue();
	}

	/**
	 * First turns the int back into a SystemMessageType, with unknown values becoming DEFAULT,
	 * then picks the layout. DEFAULT keeps the private conversation layout.
	 */
	@Override
	public int getItemLayoutId(int viewType) {
		ItemsItem.SystemMessageType type = ItemsItem.SystemMessageType.DEFAULT;

		switch (viewType) {

			case 1:
				type = SystemMessageType.RESOURCES_AND_POINTS;
				break;
			case 2:
				type = SystemMessageType.ONLY_POINTS;
				break;
			case 3:
				type = SystemMessageType.CHEST_AND_POINTS;
				break;
			case 4:
				type = SystemMessageType.PILLAGE_AND_POINTS;
				break;
			case 0:
			default:
				type = SystemMessageType.DEFAULT;
				break;
		}

		int layoutResource = R.layout.list_item_messages_private_conversation;
		switch (type) {

			case CHEST_AND_POINTS:
				layoutResource = R.layout.list_item_messages_military_chest_and_points;
				break;
			case DEFAULT:
				break;
			case ONLY_POINTS:
				layoutResource = R.layout.list_item_messages_military_only_points;
				break;
			case PILLAGE_AND_POINTS:
				layoutResource = R.layout.list_item_messages_military_pillage_and_points;
				break;
			case RESOURCES_AND_POINTS:
				layoutResource = R.layout.list_item_messages_military_resources_and_points;
				break;
			default:
				break;
		}
		return layoutResource;
	}

	/**
	 * Rows are recycled, so each branch sets visibility both ways rather than relying on the
	 * layout's initial state.
	 */
	@Override
	public void bindItemView(View convertView, int position, Object item) {

		MessagesSystemCategoryEntity.ItemsItem itemsItem = (MessagesSystemCategoryEntity.ItemsItem) item;
		switch (itemsItem.getMessageType()) {

			// The four battle layouts share the header. When the message is read, the detail rows
			// are hidden and only the header shows.
			case RESOURCES_AND_POINTS:
				bindBattleHeader(convertView, itemsItem);
				LinearLayout firstRow = (LinearLayout) convertView.findViewById(R.id.resources_and_points_first_row);
				LinearLayout secondRow = (LinearLayout) convertView.findViewById(R.id.resources_and_points_second_row);
				if (itemsItem.isRead()) {
					firstRow.setVisibility(View.GONE);
					secondRow.setVisibility(View.GONE);
				} else {
					firstRow.setVisibility(View.VISIBLE);
					secondRow.setVisibility(View.VISIBLE);

					// Resource amounts are read through getData().getResources(), so the data and
					// its resources must be present for unread rows of this type.
					setPointsText(R.id.wood_text_view, itemsItem.getData().getResources().getWood(),
							convertView);
					setPointsText(R.id.iron_text_view, itemsItem.getData().getResources().getIron(), convertView);

					setPointsText(R.id.stone_text_view, itemsItem.getData().getResources().getStone(),
							convertView);
					setPointsText(R.id.gold_text_view, itemsItem.getData().getResources().getGold(), convertView);

					setPointsText(R.id.points_text_view, itemsItem.getData().getPoints(), convertView);
					setPointsText(R.id.military_points_text_view, itemsItem.getData().getMilitaryPoints(),
							convertView);
				}
				break;
			case ONLY_POINTS:
				bindBattleHeader(convertView, itemsItem);
				RelativeLayout pointsLayout = (RelativeLayout) convertView.findViewById(R.id.points_layout);
				if (itemsItem.isRead()) {
					pointsLayout.setVisibility(View.GONE);
				} else {
					pointsLayout.setVisibility(View.VISIBLE);
					setPointsText(R.id.points_text_view, itemsItem.getData().getPoints(), convertView);
					setPointsText(R.id.military_points_text_view, itemsItem.getData().getMilitaryPoints(),
							convertView);
				}
				break;
			case CHEST_AND_POINTS:
				bindBattleHeader(convertView, itemsItem);
				RelativeLayout pointsAndChestLayout = (RelativeLayout) convertView.findViewById(R.id.chest_and_points_layout);
				if (itemsItem.isRead()) {
					pointsAndChestLayout.setVisibility(View.GONE);
				} else {
					pointsAndChestLayout.setVisibility(View.VISIBLE);
					setPointsText(R.id.points_text_view, itemsItem.getData().getPoints(), convertView);
					setPointsText(R.id.military_points_text_view, itemsItem.getData().getMilitaryPoints(),
							convertView);
					ImageView imageView = (ImageView) convertView.findViewById(R.id.chest_image_view);
					imageView.setImageResource(IconMapper.getRarityCloseIcon(itemsItem.getData().getChestCategoryId()));
					// The chest image opens the chest for this item through
					// ChestOpenClickListener, and it is only set while the row is unread.
					imageView.setOnClickListener(new ChestOpenClickListener(this, itemsItem));
				}
				break;
			case PILLAGE_AND_POINTS:
				bindBattleHeader(convertView, itemsItem);
				RelativeLayout pillageLayout = (RelativeLayout) convertView.findViewById(R.id.pillage_and_points_layout);
				if (itemsItem.isRead()) {
					pillageLayout.setVisibility(View.GONE);
				} else {
					pillageLayout.setVisibility(View.VISIBLE);
					setPointsText(R.id.points_text_view, itemsItem.getData().getPoints(), convertView);
					setPointsText(R.id.military_points_text_view, itemsItem.getData().getMilitaryPoints(),
							convertView);
					setPointsText(R.id.population_text_view, itemsItem.getData().getLostPopulation(),
							convertView);
					setPointsText(R.id.gold_text_view, itemsItem.getData().getResources().getGold(),
							convertView);
				}
				break;
			// Any other message type falls back to the text card. With null data the text stays
			// empty and the template switch is skipped.
			case DEFAULT:
			default:
				TextView timeTextView = (TextView) convertView.findViewById(R.id.message_time);
				timeTextView.setText(itemsItem.getTime());
				TextView cardTextView = (TextView) convertView.findViewById(R.id.message_text);
				String formattedText = "";
				int templateId = itemsItem.getTemplateId();
				Resources res = getResources();
				if (itemsItem.getData() != null) {
					String tapHere = res.getString(R.string.msg_tap_here);
					String alliance = itemsItem.getData().getAllianceName();
					switch (templateId) {

						// The message key must be non-null because equals is called on it. Keys
						// outside the three known groups fall through to the lottery text with a
						// ticket number.
						case 47:
							String battleMessageKey = itemsItem.getData().getMessageKey();
							if (battleMessageKey.equals("message.trading_post_taken_successfully")
									|| battleMessageKey.equals("message.colony_taken_successfully")
									|| battleMessageKey.equals("message.military_post_taken_successfully")) {
								formattedText = String.format(res.getString(R.string.msg_expansion_category),
										itemsItem.getData().getLocationName());
							} else if (itemsItem.getData().getMessageKey().equals("message.trading_post_build_successfully")
									|| itemsItem.getData().getMessageKey().equals("message.colony_build_successfully")
									|| itemsItem.getData().getMessageKey().equals("message.military_post_build_successfully")) {
								formattedText = String.format(res.getString(R.string.msg_expansion_success_build),
										itemsItem.getData().getLocationName());
							} else if (itemsItem.getData().getMessageKey().equals("message.province_taken_successfully_bonuses")
									|| itemsItem.getData().getMessageKey()
									.equals("message.province_taken_successfully_annex_peace")
									|| itemsItem.getData().getMessageKey()
									.equals("message.province_taken_successfully_annex_force")) {
								formattedText = String.format(res.getString(R.string.msg_expansion_annex),
										itemsItem.getData().getLocationName());
							} else {
								formattedText = String.format(res.getString(R.string.msg_other_lotary),
										itemsItem.getData().getTicketNumber());
							}
							break;
						case 101:
							formattedText = String.format(res.getString(R.string.msg_alliance_invitation),
									itemsItem.getData().getInviterPosition(), itemsItem.getData().getUserName());
							break;
						case 102:
							formattedText = String.format(res.getString(R.string.msg_alliance_war_declare),
									alliance, itemsItem.getData().getAlliedAllianceName());
							break;
						case 104:
							formattedText = String.format(res.getString(R.string.msg_alliance_change_standings),
									alliance, AppUtils.getInfluenceLegend(itemsItem.getData().getStandings(), res));
							break;
						// These templates show their raw text, an ellipsis, a line break and the
						// tap-here hint.
						case 44:
						case 124:
						case 500:
						case 501:
							formattedText = String.format("%s ...\n%s", itemsItem.getData().getText(), tapHere);
							break;
						case 112:
							formattedText = String.format("%s ...\n%s", itemsItem.getData().getText(), tapHere);
							break;
						case 201:
						case 202:
							// defender types 7 and 8 use the NPC text without a defender name
							if (itemsItem.getData().getDefenderProvinceType() == 7
									|| itemsItem.getData().getDefenderProvinceType() == 8) {
								formattedText = String.format(res.getString(R.string.msg_miliatery_category_npc),
										itemsItem.getData().getAttackerName(), itemsItem.getData().getLocationName(),
										itemsItem.getData().getBattleType());
							} else {
								formattedText = String.format(res.getString(R.string.msg_military_category),
										itemsItem.getData().getAttackerName(), itemsItem.getData().getDefenderName(),
										itemsItem.getData().getLocationName(), itemsItem.getData().getBattleType());
							}
							break;
						case 220:
							formattedText = String.format(res.getString(R.string.msg_other_lotary),
									itemsItem.getData().getTicketNumber());
							break;
						// Rows without a dynasty marriage show the server text unchanged.
						case 300:
							if (itemsItem.getData().hasDynastyMarriage()) {
								formattedText = String.format(res.getString(R.string.msg_espionage_dynasty_marriage),
										itemsItem.getData().getUserName());
							} else {
								formattedText = itemsItem.getData().getText();
							}
							break;

						case 403:
							formattedText = String.format(res.getString(R.string.msg_emperor_death),
									itemsItem.getData().getEmperorName(), itemsItem.getData().getNewEmperorName(),
									itemsItem.getData().getNewHeirName());
							break;
						case 405:
							formattedText = String.format(res.getString(R.string.msg_dead_dynasty),
									itemsItem.getData().getNewEmperorName(), itemsItem.getData().getNewHeirName());
							break;
						case 407:
							formattedText = String.format(res.getString(R.string.msg_great_people_category),
									itemsItem.getData().getGreatPersonName());

							Log.e("SystemMessagesCrash", "The whole message is-> " + formattedText + " , the message" +
									" string -> " + res.getString(R.string.msg_great_people_category) + " the great person name is -> " + itemsItem.getData().getGreatPersonName());
							break;
						case 409:
							formattedText = String.format(res.getString(R.string.msg_great_people_aristocrat_expired),
									itemsItem.getData().getGreatPersonName());
							break;
						case 410:
							formattedText = String.format(res.getString(R.string.msg_great_people_pending_marriage),
									itemsItem.getData().getUserName(), itemsItem.getData().getGreatPersonName());
							break;
						case 450:
							formattedText = String.format(res.getString(R.string.msg_army_arrival_category),
									itemsItem.getData().getLocationName());
							break;
						case 480:
							formattedText = String.format(res.getString(R.string.msg_other_babysit),
									itemsItem.getData().getUserName());
							break;
						case 1430:
							formattedText = itemsItem.getData().getText();
							break;
						case 1101:
							formattedText = String.format("%s %s", itemsItem.getData().getText(),
									tapHere);
							break;
						case 451:
							formattedText = String.format("%s %s", itemsItem.getData().getText(), tapHere);
							break;
						// When isDataComplete holds, the link becomes an HTML anchor. If the text
						// contains the link title, that title is replaced in place: text "Visit
						// Shop now" with title "Shop" becomes "Visit <a href=...>Shop</a> now".
						// The break leaves the switch before the append below. Otherwise non-empty
						// text is put before the anchor with a line break.
						default:
							String linkUrl = itemsItem.getData().getLink();
							String linkTitle = itemsItem.getData().getLinkTittle();
							if (app.animation.flash.AppUtils.isDataComplete(itemsItem.getData())) {
								formattedText = LocaleHelper.format("<a href=\"%s\">%s</a>", linkUrl, linkTitle);
								String text = itemsItem.getData().getText();
								if (text != null && text.contains(linkTitle)) {
									formattedText = text.replace(linkTitle, formattedText);
									break;
								}
								if (text != null && !text.equals("")) {
									formattedText = LocaleHelper.format("%s<br/>%s", text, formattedText);
								}
							} else {
								formattedText = itemsItem.getData().getText();
							}
							break;
					}
				}
				// Whether the text is parsed as HTML with clickable links depends only on
				// isDataComplete, not on the template. So any template's text is parsed as HTML
				// when the data is complete.
				if (app.animation.flash.AppUtils.isDataComplete(itemsItem.getData())) {
					cardTextView.setLinksClickable(true);
					cardTextView.setMovementMethod(LinkMovementMethod.getInstance());
					cardTextView.setText(Html.fromHtml(formattedText));
				} else {
					cardTextView.setLinksClickable(false);
					cardTextView.setText(formattedText);
				}

				// The system card layout is shared with private conversations, so the player name
				// is always hidden here.
				TextView playerName = (TextView) convertView.findViewById(R.id.message_player_name);
				playerName.setVisibility(View.GONE);
				ImageView imageView = (ImageView) convertView.findViewById(R.id.list_item_arrow);
				// The arrow templates match the ones onItemSelected sends a request for, including
				// the 47 key test and the 300 marriage test. A template added to one switch needs
				// the same change in the other.
				boolean showArrow = false;
				if (itemsItem.getData() != null) {
					switch (templateId) {

						case 44:
						case 52:
						case 101:
						case 102:
						case 104:
						case 112:
						case 113:
						case 115:
						case 124:
						case 127:
						case 201:
						case 202:
						case 220:
						case 402:
						case 403:
						case 405:
						case 406:
						case 407:
						case 410:
						case 450:
						case 451:
						case 480:
						case 500:
						case 501:
						case 700:
						case 1101:
						case 1402:
							showArrow = true;
							break;
						case 47:
							String battleMessageKey = itemsItem.getData().getMessageKey();
							if (battleMessageKey.equals("message.trading_post_taken_successfully")
									|| battleMessageKey.equals("message.colony_taken_successfully")
									|| battleMessageKey.equals("message.military_post_taken_successfully")) {
								showArrow = false;
							} else {
								showArrow = true;
							}
							break;
						case 300:
							showArrow = itemsItem.getData().hasDynastyMarriage();
							break;
						default:
							showArrow = false;
							break;
					}
				}

				if (showArrow) {
					imageView.setVisibility(View.VISIBLE);
				} else {
					imageView.setVisibility(View.GONE);
				}

				// Unread rows show the letter badge and white text, while read rows hide the badge
				// and use the default text colour.
				FrameLayout letterLayout = (FrameLayout) convertView.findViewById(R.id.letter);
				if (itemsItem.isRead()) {
					letterLayout.setVisibility(View.GONE);
					cardTextView.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
				} else {
					letterLayout.setVisibility(View.VISIBLE);
					cardTextView.setTextColor(getResources().getColor(R.color.TextColorWhite));
				}
				break;
		}
	}

	/**
	 * Fills the header shared by the four battle layouts. It requires non-null data and non-null
	 * attacker and defender holdings.
	 */
	public final void bindBattleHeader(View convertView, ItemsItem itemsItem) {
		ImageView attackImageView = (ImageView) convertView.findViewById(R.id.attack_type_image);
		attackImageView.setImageResource(IconMapper.getMissionIcon(itemsItem.getData().getBattleType(),
				itemsItem.getData().isOutgoing()));
		String statusText;
		int color;
		// Four texts come from direction times outcome, such as outgoing and lost giving
		// attack_failed. The status colour depends only on isWinner: green on a win, red
		// otherwise.
		if (itemsItem.getData().isOutgoing()) {
			statusText = getStringRes(itemsItem.getData().isWinner()
					? R.string.military_report_battle_result_success
					: R.string.attack_failed);
		} else {
			statusText = getStringRes(itemsItem.getData().isWinner()
					? R.string.military_report_battle_result_defence_success
					: R.string.defence_failed);
		}

		int resource = itemsItem.getData().isWinner() ? R.color.TextColorGreen : R.color.TextColorRed;
		color = ContextCompat.getColor(convertView.getContext(), resource);
		TextView statusTextView = (TextView) convertView.findViewById(R.id.attack_status_text_view);
		statusTextView.setText(statusText);
		statusTextView.setTextColor(color);
		// The time, names and province labels share one colour chosen by read state, reusing the
		// same local variables after the status colour.
		resource = itemsItem.isRead() ? R.color.TextColorInDefaultBackground : R.color.TextColorWhite;
		color = ContextCompat.getColor(convertView.getContext(), resource);
		TextView timeTextView = (TextView) convertView.findViewById(R.id.time_text_view);
		timeTextView.setTextColor(color);
		timeTextView.setText(itemsItem.getTime());
		TextView attackerNameTv = (TextView) convertView.findViewById(R.id.attacker_name_text_view);
		attackerNameTv.setTextColor(color);
		TextView defenderNameTv = (TextView) convertView.findViewById(R.id.defender_name_text_view);
		defenderNameTv.setTextColor(color);
		// The enemy name goes into the defender slot for an outgoing battle and into the attacker
		// slot otherwise, and the other slot is hidden.
		if (itemsItem.getData().isOutgoing()) {
			attackerNameTv.setVisibility(View.GONE);
			defenderNameTv.setVisibility(View.VISIBLE);
			defenderNameTv.setText(itemsItem.getData().getEnemyName());
		} else {
			defenderNameTv.setVisibility(View.GONE);
			attackerNameTv.setVisibility(View.VISIBLE);
			attackerNameTv.setText(itemsItem.getData().getEnemyName());
		}
		DrawableSizeTextView attackerProvinceTextView = (DrawableSizeTextView) convertView.findViewById(R.id.attacker_province_text_view);
		bindHoldingProvince(itemsItem.getData().getAttackerHolding(), attackerProvinceTextView, color);
		DrawableSizeTextView defenderProvinceTextView = (DrawableSizeTextView) convertView.findViewById(R.id.defender_province_text_view);
		bindHoldingProvince(itemsItem.getData().getDefenderHolding(), defenderProvinceTextView, color);
	}

	/**
	 * The label is the holding number, with an icon chosen by holding type. Type 10 uses the
	 * deposit pictogram and every other shown type uses IconMapper.
	 */
	public final void bindHoldingProvince(Holding holding, DrawableSizeTextView holdingTextView, int color) {
		holdingTextView.setTextColor(color);
		int holdingType = holding.getType();

		// holdings of type 7, 8 and 12 get no province label
		if (holdingType == 8 || holdingType == 7 || holdingType == 12) {
			holdingTextView.setVisibility(View.GONE);
		} else {
			holdingTextView.setVisibility(View.VISIBLE);
			int leftDrawableId = holdingType == 10 ? R.drawable.img_pictogram_topbar_resource_deposit :
					IconMapper.getPictogramForType(holdingType);
			holdingTextView.setLeftDrawable(leftDrawableId);
			String holdingString = Integer.toString(holding.getNumber());
			// Type 22 replaces the number with a string resource looked up by name: number 3
			// builds str_alliance_castle_short_3. A string with that name must exist for every
			// castle number received, and getActivity must not be null at bind time.
			if (holdingType == 22) {
				String holdingNumber = LocaleHelper.format("str_alliance_castle_short_%1$d",
						holding.getNumber());
				int id = getResources().getIdentifier(holdingNumber, "string", getActivity().getPackageName());
				holdingString = getResources().getString(id);
			}

			holdingTextView.setText(holdingString);
		}
	}

	/**
	 * Forces the view visible because the layouts may start with these fields hidden. The number
	 * is shown through NumberUtils.formatCompact.
	 */
	public final void setPointsText(int resId, long number, View view) {
		TextView pointsTextView = (TextView) view.findViewById(resId);
		pointsTextView.setVisibility(View.VISIBLE);
		pointsTextView.setText(NumberUtils.formatCompact(number));
	}

	/**
	 * Becoming visible again, for example after returning from a screen a tap opened, clears the
	 * shared flag so rows can be tapped again.
	 */
	@Override
	public void onViewVisible() {
		super.onViewVisible();
		actionInProgress = false;
	}
}
