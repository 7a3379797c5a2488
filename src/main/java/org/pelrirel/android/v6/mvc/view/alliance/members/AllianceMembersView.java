/*
 * Shows an alliance's members as one list: inactive members first, then a divider row, then active
 * members, with each row showing icons, level, name, position and point counts. Tapping a row's
 * options icon builds a footer of buttons from that member's action ids. The member and icon are
 * kept in selectedMember and selectedOptionsView, and a later button tap reads them to start an
 * async service call through the controller's callback. Actions that remove someone can first pass
 * through a confirmation dialog, which is handled in onDialogNegative. Service results return in
 * onServiceResult, which picks the follow-up (local removal, refetch, closing, a player dialog or
 * a position picker) by result type and bundle key.
 */
package org.pelrirel.android.v6.mvc.view.alliance.members;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.alliance.members2.MembersProfileScreen;
import app.alliance.members2.MemberMissionCallback;
import app.alliance.members2.MembersServiceCallback;
import app.alliance.members2.MemberNameCallback;
import app.alliance.members2.ExpelUserCallback;
import app.alliance.members2.LeaveAllianceCallback;
import app.alliance.members2.MemberTrainingsCallback;
import app.alliance.members2.MemberBattlesCallback;
import app.alliance.members2.AssignGroupCallback;
import app.alliance.members2.TabCallback;
import app.alliance.members2.MemberGroupsCallback;
import app.game.client.core.mvc.controller.alliance.treasury.diamonds.OpenPlayerCallback;
import app.alliance.members2.ExpelFromGroupCallback;
import app.alliance.members2.MemberEconomyCallback;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.list.AbstractView;
import app.alliance.members3.DismissListener;
import app.alliance.members3.PositionPickerListener;
import app.game.client.core.mvc.view.list.AbstractFooterListView;
import app.ranking.RankingPlayerDialog;
import app.ui.settings.OtherSettingsFragment;
import app.alliance.members4.AllianceMembersJoinView;
import app.animation.flash.AppUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.util.BundleFactory;

/**
 * One onClick serves the name links, the options icons and the footer buttons, and the footer
 * buttons use their action ids as view ids.
 */
@ViewForked(AllianceMembersJoinView.class)
public class AllianceMembersView extends AbstractFooterListView implements
		View.OnClickListener {

	/**
	 * The logged-in user's id; it is compared with a member's parsed id to limit which actions
	 * appear on the user's own row.
	 */
	public int userId;
	public TwoColumnsLayout footerLayout;
	/**
	 * Set when an options icon is tapped; action buttons read its id and name, and a successful
	 * expel removes this exact object from members.
	 */
	public AllianceMembersEntity.MembersItem selectedMember;
	/**
	 * Flat row list, rebuilt by onModelChanged, that may hold one MembersDivider placeholder so
	 * that indexes match list positions.
	 */
	public List<AllianceMembersEntity.MembersItem> members;
	/**
	 * At most one popup is tracked at a time; dismissPopup dismisses it and resets this to null.
	 */
	public PopupWindow popupWindow;
	public boolean otherAlliance = false;
	/**
	 * The options icon whose footer menu is open, or null when no menu is open.
	 */
	public View selectedOptionsView = null;
	/**
	 * Zero means the pixel size has not been read yet; it is filled on the first normal row bind
	 * and then reused.
	 */
	public int flagSize = 0;

	@Override
	public int getItemLayout(int i) {
		// Maps the values from getItemType to layouts: 1 is inactive, 2 is the divider and
		// anything else is a normal row.
		switch (i) {
		case 1:
			return R.layout.item_alliance_member_inactive;
		case 2:
			return R.layout.item_alliance_member_divider;
		default:
			return R.layout.item_alliance_member;
		}
	}

	@Override
	public int getItemType(int i) {
		// The divider is checked first because it is an empty MembersItem carrying no member data.
		AllianceMembersEntity.MembersItem item = members.get(i);
		if (item instanceof MembersDivider) {
			return 2;
		}
		if (item.isInactivePlayer()) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getItemTypeCount() {
		// Must match the number of distinct values getItemType can return: 0, 1 and 2.
		return 3;
	}

	@Override
	public String getTitle() {
		return getStringResource(R.string.alliance_members_title);
	}

	@Override
	public int getFooterLayout() {
		return R.layout.footer_two_columns;
	}

	@Override
	public void initUI(View view) {
		super.initUI(view);
		// With no params, otherAlliance stays false, so the online indicator is not force-hidden.
		if (params != null) {
			otherAlliance = params.getBoolean("other_alliance");
		}
		((MembersProfileScreen) controller).updateListener = this;
		super.swipeEnabled = false;
		// onModelChanged and the adapter methods dereference members, so they rely on initUI
		// having run first.
		members = new ArrayList<AllianceMembersEntity.MembersItem>();
		userId = UserSingleton.getInstance().userId;
		// The footer stays hidden until an options icon is tapped.
		hideFooter();
		int margin = getResources().getDimensionPixelOffset(R.dimen.dp14);
		listView.setDividerHeight(margin);
	}

	@Override
	public void onModelChanged() {
		// Example: 2 inactive and 3 active members give [i1, i2, divider, a1, a2, a3]. The divider
		// is added only when both groups are non-empty, and a null array counts as empty.
		members.clear();
		AllianceMembersEntity.MembersItem[] membersUnactive = ((AllianceMembersEntity) model)
				.getInactiveMembers();
		if (membersUnactive != null) {
			Collections.addAll(members, membersUnactive);
		}
		AllianceMembersEntity.MembersItem[] activeMembers = ((AllianceMembersEntity) model)
				.getMembers();
		if (activeMembers != null && activeMembers.length > 0) {
			if (membersUnactive != null && membersUnactive.length > 0) {
				members.add(new MembersDivider());
			}
			Collections.addAll(members, activeMembers);
		}
		// Runs after members is rebuilt, so getListItems returns the new rows.
		super.onModelChanged();

	}

	@Override
	public void initFooterView(View view) {
		footerLayout = (TwoColumnsLayout) view.findViewById(R.id.footer_views);
	}

	@Override
	public Object[] getListItems() {
		// Returns a fresh array, so later changes to members do not alter an array already handed
		// out.
		return members.toArray(new AllianceMembersEntity.MembersItem[members.size()]);
	}

	@Override
	public void bindItemView(View view, int i, Object data) {
		AllianceMembersEntity.MembersItem item = (AllianceMembersEntity.MembersItem) data;
		// The type is recomputed from the position rather than from data, which keeps it
		// consistent with getItemLayout.
		int type = getItemType(i);
		if (type == 2) {
			View text = view.findViewById(net.drasato.pocketkingdom.R.id.text);
			// The divider's label is hidden when the divider is the first or last row and shown
			// otherwise.
			if (i == 0 || i == members.size() - 1) {
				text.setVisibility(View.GONE);
			} else {
				text.setVisibility(View.VISIBLE);

			}

		} else if (type == 1) {
			// Inactive rows bind only name, position and options.
			bindName(view, item);
			bindPosition(view, item);
			bindOptions(view, item);
		} else {
			// govern icon
			ImageView img = (ImageView) view
					.findViewById(R.id.player_goverment);
			img.setImageResource(IconMapper.getGovernmentTopBarIcon(item.getGovernmentId(), false));
			// flag icon
			if (flagSize == 0) {
				flagSize = getResources()
						.getDimensionPixelSize(R.dimen.dp30);
			}
			URLImageView flagIcon = (URLImageView) view
					.findViewById(R.id.flag_icon);
			getContext();
			flagIcon.loadUrl(item.getCountryFlag(), flagSize, flagSize);
			// Level
			TextView levelTxt = (TextView) view
					.findViewById(R.id.progress_level_badge);
			levelTxt.setText(String.valueOf(item.getIoLevel()));
			// player status icon
			img = (ImageView) view.findViewById(R.id.player_status);
			int stat = item.getStatus();
			// An inactive member gets the not-created icon whatever its status. Status 0 on an
			// active member hides the icon with INVISIBLE, so it keeps its layout space.
			if (stat != 0 || item.isInactivePlayer()) {
				if (item.isInactivePlayer()) {
					img.setImageResource(R.drawable.img_member_not_created);
				} else {
					img.setImageResource(IconMapper.getPlayerStateIcon(stat));
				}
				img.setVisibility(View.VISIBLE);
			} else {
				img.setVisibility(View.INVISIBLE);
			}
			img = (ImageView) view.findViewById(R.id.military_rank_img);
			int militaryID = item.getRankLevel();
			// Ranks 2 to 17 map to their own drawable, and rank 1 or any other positive value
			// falls to img_rank_01. Zero, negative ranks and inactive members hide the image with
			// GONE.
			if (militaryID > 0 && !item.isInactivePlayer()) {
				int resId;
				switch (militaryID) {
				case 2:
					resId = R.drawable.img_rank_02;
					break;
				case 3:
					resId = R.drawable.img_rank_03;
					break;
				case 4:
					resId = R.drawable.img_rank_04;
					break;
				case 5:
					resId = R.drawable.img_rank_05;
					break;
				case 6:
					resId = R.drawable.img_rank_06;
					break;
				case 7:
					resId = R.drawable.img_rank_07;
					break;
				case 8:
					resId = R.drawable.img_rank_08;
					break;
				case 9:
					resId = R.drawable.img_rank_09;
					break;
				case 10:
					resId = R.drawable.img_rank_10;
					break;
				case 11:
					resId = R.drawable.img_rank_11;
					break;
				case 12:
					resId = R.drawable.img_rank_12;
					break;
				case 13:
					resId = R.drawable.img_rank_13;
					break;
				case 14:
					resId = R.drawable.img_rank_14;
					break;
				case 15:
					resId = R.drawable.img_rank_15;
					break;
				case 16:
					resId = R.drawable.img_rank_16;
					break;
				case 17:
					resId = R.drawable.img_rank_17;
					break;
				default:
					resId = R.drawable.img_rank_01;
				}
				img.setImageResource(resId);
				img.setVisibility(View.VISIBLE);
			} else {
				img.setVisibility(View.GONE);
			}
			img = (ImageView) view.findViewById(R.id.active_player_indicator);
			// Online state is shown through the selected state, so the drawable decides the look.
			if (item.isOnline()) {
				img.setSelected(true);
			} else {
				img.setSelected(false);
				if (item.isInactivePlayer()) {
					img.setVisibility(View.GONE);
				} else {
					img.setVisibility(View.VISIBLE);
				}

			}
			// Rows of another alliance hide the online indicator after the branch above has run.
			if (otherAlliance) {
				img.setVisibility(View.GONE);
			}
			bindName(view, item);
			bindOptions(view, item);
			bindPosition(view, item);
			TextView text = (TextView) view.findViewById(R.id.player_net_points);
			TextView poits = (TextView) view.findViewById(R.id.poits_view);
			if (!item.isInactivePlayer()) {
				text.setVisibility(View.VISIBLE);
				poits.setVisibility(View.VISIBLE);
				text.setText(NumberUtils.formatObject(item.getPoints()));
			} else {
				text.setVisibility(View.GONE);
				poits.setVisibility(View.GONE);
			}

			text = (TextView) view
					.findViewById(R.id.player_military_points);
			poits = (TextView) view.findViewById(R.id.military_poits_view);
			if (!item.isInactivePlayer()) {
				poits.setVisibility(View.VISIBLE);
				text.setText(NumberUtils.formatObject(item.getMilitaryPoints()));
			} else {
				text.setVisibility(View.GONE);
				poits.setVisibility(View.GONE);
			}

			text = (TextView) view.findViewById(R.id.player_honer);
			poits = (TextView) view.findViewById(R.id.honer_view);
			if (!item.isInactivePlayer()) {
				text.setVisibility(View.VISIBLE);
				poits.setVisibility(View.VISIBLE);
				text.setText(NumberUtils.formatObject(item.getHonor()));
			} else {
				text.setVisibility(View.GONE);
				poits.setVisibility(View.GONE);
			}

			text = (TextView) view.findViewById(R.id.player_distance);
			poits = (TextView) view.findViewById(R.id.distance_view);
			// A distance of 0 hides both the value and its label; for example, distance 12 shows
			// formatted "12".
			if (item.isInactivePlayer() || item.getDistance() == 0) {
				text.setVisibility(View.GONE);
				poits.setVisibility(View.GONE);
			} else {
				text.setVisibility(View.VISIBLE);
				poits.setVisibility(View.VISIBLE);
				text.setText(NumberUtils.formatObject(item.getDistance()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every click first hides the keyboard and footer; the options branch shows the footer
		// again when it opens a menu.
		hideKeyboard(v);
		hideFooter();
		String id = null;
		String name = null;
		// id and name come from the member selected earlier, which is the one whose menu produced
		// the footer buttons.
		if (selectedMember != null) {
			id = selectedMember.getId();
			name = selectedMember.getName();
		}
		// Deactivating the previous icon, but not v itself, leaves v's own activated state for the
		// toggle below to read.
		if (selectedOptionsView != null && selectedOptionsView != v) {
			selectedOptionsView.setActivated(false);
		}
		switch (v.getId()) {
		// The Close button is created without setId, so its id stays View.NO_ID (-1) and lands
		// here.
		case -1:
			if (selectedOptionsView != null) {
				selectedOptionsView.setActivated(false);
			}
			break;
		case (R.id.player_options): { // open/close
			// Read after the shared deactivation above, which skips v itself, so this is true only
			// for the view whose menu is open.
			boolean activated = v.isActivated();
			// A second tap on the same icon closes its menu and forgets the selection.
			if (activated) {
				selectedOptionsView = null;
				hideFooter();
			} else {
				if (selectedOptionsView != null) {
					selectedOptionsView.setActivated(false);
				}
				selectedOptionsView = v;
				selectedMember = (AllianceMembersEntity.MembersItem) v.getTag();
				Integer[] ids = selectedMember.getActions();
				ArrayList<View> views = new ArrayList<View>();
				// Unknown action ids leave text at 0 and get no button.
				for (int actionId : ids) {
					int text = 0;
					switch (actionId) {
					case 2:
						text = R.string.alliance_members_economy;
						break;
					case 3:
						text = R.string.alliance_members_battles;
						break;
					case 13:
						text = R.string.alliance_members_assign;
						break;
					case 18:
						text = R.string.alliance_members_unassign;
						break;
					case 7:
						text = R.string.alliance_members_armies;
						break;
					case 8:
						text = R.string.alliance_members_missions;
						break;
					case 12:
						text = R.string.alliance_members_change_position;
						break;
					case 10:
						text = R.string.alliance_members_throw_out;
						break;
					case 16:
						text = R.string.alliance_members_apply_for_leader;
						break;
					case 17:
						text = R.string.alliance_members_leave;
						break;
					case 20:
						text = R.string.alliance_member_groups_btn;
						break;
					}
					if (text != 0) {
						// Integer.parseInt throws NumberFormatException when a member id is not
						// numeric. On the user's own row only ids 16, 17 and 20 get buttons.
						boolean userNameClicked = selectedMember != null
								&& Integer.parseInt(selectedMember.getId()) == userId;
						if (!userNameClicked || actionId == 16 || actionId == 17 || actionId == 20) {
							IOButton button = new IOButton(getActivity());
							button.setId(actionId);
							button.setText(text);
							button.setOnClickListener(this);
							// Leaving (17) and expelling (10) use the negative button style.
							boolean isNegative = actionId == 17 || actionId == 10;
							if(isNegative) {
								button.setBackgroundResource(R.drawable.button_negative_selector);
							}
							views.add(button);
						}
					}
				}
				// Close is added only when at least one action button exists, so an empty action
				// set shows no footer.
				if (!views.isEmpty()) {
					IOButton button = new IOButton(getActivity());
					button.setText(R.string.close);
					button.setOnClickListener(this);
					button.setTag(-1);
					views.add(button);
					footerLayout.setViews(views);
					showFooter();
				}
			}
			// The flip runs on both paths: opening activates v and closing deactivates it.
			v.setActivated(!activated);
			break;
		}
		case (R.id.player_name): { // open dialog with player info, id is saved
									// in
									// tag
			int playerId = Integer.parseInt((String) v.getTag());
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
					new OpenPlayerCallback(membersController, membersController.callback, playerId))
					.openPlayer(playerId);
			break;
		}
		// Cases from here on are footer buttons whose view id is the action id chosen in the
		// options branch.
		case (2): { // player economy
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new MemberEconomyCallback(membersController, membersController.callback))
					.loadUserEconomy(id);
			break;
		}
		case (3): { // player battle report
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new MemberBattlesCallback(membersController, membersController.callback, name, id))
					.loadBattles(id, 1);
			break;
		}
		case (7): { // player armies
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new MemberTrainingsCallback(membersController, membersController.callback, id))
					.loadArmies(id);
			break;
		}
		case (8): { // player missions
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			int playerId = Integer.parseInt(id);
			AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
					new MemberMissionCallback(membersController, membersController.callback, playerId, name))
					.loadAllyMissions(playerId);
			break;
		}
		case (20): { // player Groups
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new MemberGroupsCallback(membersController, membersController.callback))
					.loadMyGroup();
			break;
		}
		case (18): { // unassign group
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			int playerId = Integer.parseInt(id);
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new ExpelFromGroupCallback(membersController, membersController.callback))
					.unassign(playerId);
			break;
		}
		case (13): { // assign members
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			int playerId = Integer.parseInt(id);
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new AssignGroupCallback(membersController, membersController.callback, playerId))
					.loadGroups(playerId);
			break;
		}
		case (12): { // change position
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new MemberNameCallback(membersController, membersController.callback, name))
					.availablePositions(id);
			break;
		}
		case (10): // throw out member from alliance
			// The bundle carries the action type and target id to onDialogNegative, which performs
			// the expel. Without confirmations, the expel request is sent at once.
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				Bundle bundle = new Bundle();
				bundle.putInt("confirmationMessageType", 10);
				bundle.putString("userId", id);
				showConfirmationDialog(
						String.format(getStringResource(R.string.alliance_members_throw_out_msg), name),
						bundle);
			} else {
				MembersProfileScreen membersController = (MembersProfileScreen) controller;
				AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
						new ExpelUserCallback(membersController, membersController.callback))
						.expelMember(id);
			}
			break;
		case (17): // leave alliance
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				// Leaving needs only the type, because the request acts on the current user.
				Bundle bundle = BundleFactory.intBundle("confirmationMessageType", 17);
				showConfirmationDialog(
						!selectedMember.canJoinAllianceAgain() ? getStringResource(R.string.alliance_members_leave_final_msg)
								: getStringResource(R.string.alliance_members_leave_msg),
						bundle);
			} else {
				MembersProfileScreen membersController = (MembersProfileScreen) controller;
				AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
						new LeaveAllianceCallback(membersController, membersController.callback))
						.leave();
			}
			break;
		case (16): // apply for leader
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				Bundle bundle = BundleFactory.intBundle("confirmationMessageType", 16);
				showConfirmationDialog(
						getStringResource(R.string.alliance_members_apply_for_leader_confirmation),
						bundle);
			} else {
				MembersProfileScreen membersController = (MembersProfileScreen) controller;
				AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
						new MembersServiceCallback(membersController, membersController.callback))
						.applyForLeader();
			}
			break;
		}

	}

	/**
	 * Stores the member id in the tag, which onClick parses in the player_name case.
	 */
	public final void bindName(View view, AllianceMembersEntity.MembersItem item) {
		TextView nameTxt = (TextView) view
				.findViewById(R.id.player_name);
		String userName = item.getName();
		String memberId = item.getId();
		nameTxt.setText(userName);
		nameTxt.setTag(memberId);
		// account for click on player name
		ViewUtils.makeClickableLink(getActivity(), nameTxt, this, true);
	}

	public final void bindOptions(View view, AllianceMembersEntity.MembersItem item) {
		ImageView optionImage = (ImageView) view
				.findViewById(R.id.player_options);
		Integer[] ids = item.getActions();
		// The icon appears only in the user's own alliance and only when at least one of the
		// listed ids is present. For example, actions {13, 20} alone leave it invisible even
		// though onClick would build buttons for them.
		if (((AllianceMembersEntity) model).isMyAlliance()) {
			// options are shown only for actions that open the footer menu
			boolean hasOptions = false;
			if (ids != null) {
				for (int actionId : ids) {
					if (actionId == 2 || actionId == 3 || actionId == 7 || actionId == 8 || actionId == 10
							|| actionId == 12 || actionId == 16 || actionId == 17) {
						hasOptions = true;
						break;
					}
				}
			}
			if (hasOptions) {
				// The item is read back from the tag when the icon is tapped.
				optionImage.setTag(item);
				optionImage.setOnClickListener(this);
				optionImage.setVisibility(View.VISIBLE);
				return;
			}
		}
		// INVISIBLE rather than GONE keeps the row's layout aligned.
		optionImage.setVisibility(View.INVISIBLE);
	}

	public final void bindPosition(View view, AllianceMembersEntity.MembersItem item) {
		TextView alianceRank = (TextView) view
				.findViewById(R.id.alliance_rank);
		String rank = item.getPosition();
		// A null or empty position is shown as "-".
		if (rank == null || rank.equals("")) {
			rank = "-";
		}
		alianceRank.setText(rank);
		ImageView positionImage = (ImageView) view
				.findViewById(R.id.player_position);
		// Layouts without a position image skip the icon and popup.
		if (positionImage != null) {
			// The value is copied to a final local so the click listener below can capture it.
			final int n = item.getDaysInThisPosition();
			int positionId = item.getPositionIcon();
			// Ids outside -1 to 7 keep the position_8 drawable.
			int dr = R.drawable.position_8;
			switch (positionId) {
				case -1:
					dr = R.drawable.dummy;
					break;
				case 0:
					dr = R.drawable.position_0;
					break;
				case 1:
					dr = R.drawable.position_1;
					break;
				case 2:
					dr = R.drawable.position_2;
					break;
				case 3:
					dr = R.drawable.position_3;
					break;
				case 4:
					dr = R.drawable.position_4;
					break;
				case 5:
					dr = R.drawable.position_5;
					break;
				case 6:
					dr = R.drawable.position_6;
					break;
				case 7:
					dr = R.drawable.position_7;
					break;
			}
			positionImage.setImageResource(dr);
			// Only non-negative icon ids get the days popup; the listener is cleared otherwise so
			// a reused row view does not keep an old one.
			if (item.getPositionIcon() >= 0) {
				positionImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Any open popup is dismissed first, so the popupWindow field tracks only
						// the newest one.
						dismissPopup();

						Context context = v.getContext();
						if (context != null) {
							LayoutInflater layoutInflater = (LayoutInflater) context
									.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View popupLayout = layoutInflater.inflate(
									R.layout.alliance_member_info_popup,
									viewRoot, false);
							((TextView) popupLayout
									.findViewById(net.drasato.pocketkingdom.R.id.text))
									.setText(getString(
											R.string.alliance_days_on_position,
											n));

							popupWindow = new PopupWindow(popupLayout,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							// Outside touches close the popup, and clipping is off so it may
							// extend past the screen edge.
							popupWindow.setOutsideTouchable(true);
							popupWindow.setClippingEnabled(false);
							popupWindow.setBackgroundDrawable(new ColorDrawable(
									android.graphics.Color.TRANSPARENT));

							// Offsets scale with the icon size, and the cast truncates. For a
							// 50x40 px icon, left-to-right gives x=10, y=-4, and right-to-left
							// gives x=-90, y=-4.
							if (LocaleHelper.isRtl) {
								int x = (int) (-1.8f * v.getWidth());
								int y = (int) (-0.1f * v.getHeight());
								popupWindow.showAsDropDown(v, x, y);

							} else {
								int x = (int) (0.2f * v.getWidth());
								int y = (int) (-0.1f * v.getHeight());
								popupWindow.showAsDropDown(v, x, y);
							}
						}
					}
				});
			} else {
				positionImage.setOnClickListener(null);
			}
		}
	}

	@Override
	public void onDestroyView() {
		// The popup is dismissed before the view is torn down so it does not outlive its anchor.
		dismissPopup();
		super.onDestroyView();
	}

	public final void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}

	}

	@Override
	public void onHidden() {
		dismissPopup();
		super.onHidden();

	}

	@Override
	public <E extends Serializable, C extends ViewController>
	void onServiceResult(Object result, Bundle paramsBundle) {
		// Progress and refreshing stop for every result, including null.
		hideProgress();
		stopRefreshing();
		if (result != null) {
			BaseEntity entity = (BaseEntity) result;
			showMessages(entity);
			// A blocking message stops all further handling of this result.
			if (AbstractView.hasBlockingMessage(entity)) {
				return;
			}
			if (result instanceof MessageEntity) {
				if (paramsBundle != null) {
					// The key is matched exactly as spelled. The view closes only when the result
					// carries a type-one message.
					if (paramsBundle.containsKey("laeveAlliance")) {
						if(AbstractView.hasTypeOneMessage(entity)) {
							closeView();
						}
					} else if (paramsBundle.containsKey("expelUser")) {
						// The expelled row is removed locally without refetching, which relies on
						// selectedMember still being the expelled member.
						members.remove(selectedMember);
						refreshList();
					} else if (paramsBundle.containsKey("changeMemberPosition") ||
							paramsBundle.containsKey("expelMemberFromGroupe")) {
						// Reloads the base view, then requests the member list again from the
						// server.
						super.reload(null);
						onRefresh();
					}
				}
			} else if (result instanceof RankingPlayersDialogEntity) {

				RankingPlayersDialogEntity dialogD = (RankingPlayersDialogEntity) result;
				RankingHost controller = AppUtils
						.createDialogController(RankingPlayerDialog.class);
				// The activity must implement ViewController.Callback, or this cast throws.
				controller.callback = (ViewController.Callback) getActivity();
				AppUtils.createModelFragment(RankingPlayerDialog.class, dialogD,
						controller, paramsBundle, null)
						.show(getFragmentManager(), "playerDialog");

			} else if (result instanceof AvailablePositionsEntity) {
				AvailablePositionsEntity positionsE = (AvailablePositionsEntity) result;
				AvailablePositionsEntity.AvailablePositionsItem[] items = positionsE
						.getAvailablePositions();
				// Names map to position ids, and the picker values are indexed by position. For
				// example, [("A",5),("B",9)] gives the map {A:5, B:9} and the values (A,0) and
				// (B,1); a repeated name keeps only the later id in the map.
				HashMap<String, Integer> availDialogValues = new HashMap<String, Integer>();
				ArrayList<PickerDialogValue> values = new ArrayList<PickerDialogValue>();
				for (int i = 0; i < items.length; i++) {
					availDialogValues
							.put(items[i].getName(), items[i].getId());
					values.add(new PickerDialogValue(items[i].getName(), i));
				}

				PickerDialogValue[] array = values
						.toArray(new PickerDialogValue[values.size()]);
				// The title falls back to this string resource unless the request passed a user
				// name.
				String availableTitle = getStringResource(R.string.campaign_time);
				if (paramsBundle != null
						&& paramsBundle.containsKey("userName")) {
					availableTitle = paramsBundle.getString("userName");
				}
				// The picker opens with the first value selected.
				NumberPickerDialog pickerDialog = AppUtils.showPickerDialog(availableTitle,
						R.string.campaign_set, array, 0,
						new PositionPickerListener(this, availDialogValues));

				pickerDialog.dismissListeners.add(new DismissListener(this));
				pickerDialog.show(getFragmentManager(), "dialog");
			}

		}

	}

	@Override
	public void onDialogNegative(final ButtonDialog confirmationMessage) {
		// Performs the action that onClick deferred, using the type key stored there. Only type 10
		// also reads a member id.
		Bundle b = confirmationMessage.result;
		int type = b.getInt("confirmationMessageType");
		switch (type) {
		case 17: {
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new LeaveAllianceCallback(membersController, membersController.callback))
					.leave();
			break;
		}
		case 16: {
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new MembersServiceCallback(membersController, membersController.callback))
					.applyForLeader();
			break;
		}
		case 10: {
			String id = b.getString("userId");
			MembersProfileScreen membersController = (MembersProfileScreen) controller;
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new ExpelUserCallback(membersController, membersController.callback))
					.expelMember(id);
			break;
		}

		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void reload(Bundle oldBundle) {
		// Calls super.reload, then requests the member list again for the current alliance.
		super.reload(oldBundle);
		onRefresh();

	}

	public void onRefresh() {
		// The alliance id comes from the current model, so a model must already be loaded.
		int id = ((AllianceMembersEntity) model).getAllianceId();
		MembersProfileScreen membersController = (MembersProfileScreen) controller;
		AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
				new TabCallback(membersController, membersController.callback, params))
				.loadMembers(id);

	}

	/**
	 * Empty marker row; getItemType detects it by instanceof before any member data is read.
	 */
	public static class MembersDivider extends AllianceMembersEntity.MembersItem {

	}

}
