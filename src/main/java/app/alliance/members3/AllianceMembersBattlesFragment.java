/*
 * Shows a paged list of a member's battles, with the winner's name in green and the loser's in
 * red, and loads a military report when a row is picked. refreshContent replaces the battles list
 * with the model's first page. loadPage asks the members service for further pages through a
 * MembersGroupCallback. onResult appends each returned page and calls reloadItems. The hasMore
 * field holds the entity's isLastPage value and is what isAllLoaded reports.
 */
package app.alliance.members3;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.list.BaseScrollListFragment;
import app.ui.controller.ViewController;
import app.alliance.members2.MembersGroupCallback;
import app.alliance.members2.MembersGroupScreen;
import app.alliance.members2.RalleNexCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;

public class AllianceMembersBattlesFragment extends BaseScrollListFragment implements HoldingListener {

	public String userName;
	/**
	 * Accumulates battles across pages; loadItems copies it into an array each time the list is
	 * built.
	 */
	public List<AllianceMemberBattlesEntity.BattlesItem> battles;
	public boolean hasMore;
	public TextView currentMemberView;

	@Override
	public void initUi(View view) {
		// userName is shown by onHeaderReady, and userId, kept as a String, is sent by loadPage.
		userName = params.getString("userName");
		userId = params.getString("userId");

		// Scroll loading is switched on before super.initUi runs.
		scrollLoadEnabled = true;

		super.initUi(view);

		((MembersGroupScreen) controller).updateListener = this;

		// The list is created after super.initUi; refreshContent and onResult both need it to
		// exist.
		battles = new ArrayList<>();

	}

	@Override
	public void refreshContent() {

		// Clearing first makes a refresh replace the list instead of appending to earlier pages.
		battles.clear();

		AllianceMemberBattlesEntity.BattlesItem[] array = ((AllianceMemberBattlesEntity) model).getBattles();

		if (array != null) {

			battles.addAll(Arrays.asList(array));
		}

		hasMore = ((AllianceMemberBattlesEntity) model).isLastPage();

		super.refreshContent();

	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.header_assign_to_groupe;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_member_battle;
	}

	@Override
	public Object[] loadItems() {
		return battles.toArray(new AllianceMemberBattlesEntity.BattlesItem[battles.size()]);
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.alliance_members_battles_title);
	}

	@Override
	public void bindItemView(View view, int position, Object data) {

		AllianceMemberBattlesEntity.BattlesItem item = (AllianceMemberBattlesEntity.BattlesItem) data;

		TextView participants = (TextView) view.findViewById(R.id.battle_participants);

		final String attackerName = item.getAttackerName();
		final String deffenderName = item.getDefenderName();

		// The sentence is a fixed English format, and colorizeName later finds both names inside
		// it.
		final String format = "%s attacks %s";

		String text = String.format(format, attackerName, deffenderName);

		Resources resources = getResources();
		int greenColor = resources.getColor(R.color.TextColorGreen);
		int redColor = resources.getColor(R.color.TextColorRed);

		SpannableString span = new SpannableString(text);

		if (item.isAttackerWinner()) {
			// The attacker search starts at 0. For "Ann attacks Bob" the attacker is found at 0,
			// and the defender offset is 15 - 3 = 12, where "Bob" begins.
			span = colorizeName(attackerName, text, greenColor, span, 0);
			// The defender search starts where the defender's name ends the sentence, so
			// "Bob attacks Bob" colours both occurrences separately.
			span = colorizeName(deffenderName, text, redColor, span, text.length() - deffenderName.length());
		} else {
			span = colorizeName(attackerName, text, redColor, span, 0);
			span = colorizeName(deffenderName, text, greenColor, span, text.length() - deffenderName.length());
		}

		participants.setText(span);

		TextView date = (TextView) view.findViewById(R.id.battle_date);
		date.setText(item.getDate());

	}

	public final SpannableString colorizeName(String name, final String text, int
			color, SpannableString span, int offset) {

		// Precondition: name must occur in text at or after offset; indexOf returns -1 otherwise.
		int nameStart = text.indexOf(name, offset);
		span.setSpan(new ForegroundColorSpan(color), nameStart, nameStart +
				name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return span;

	}

	@Override
	public void onItemSelected(View headerView, int n, Object data) {
		AllianceMemberBattlesEntity.BattlesItem item = (AllianceMemberBattlesEntity.BattlesItem) data;
		String value = item.getId();
		MembersGroupScreen screen = (MembersGroupScreen) controller;
		// The battle id is a String parsed to an int; a non-numeric id throws
		// NumberFormatException here.
		int reportId = Integer.parseInt(value);
		Bundle bundle = new Bundle();
		// The bundle carries the report id to RalleNexCallback alongside the service request.
		bundle.putInt("military_report_id", reportId);
		AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class,
				new RalleNexCallback(screen, screen.callback, bundle)).loadRalleNexResult(reportId);
	}

	@Override
	public void onHeaderReady(View view) {
		// Hides the colon from the shared header layout, leaving only the member's name.
		view.findViewById(R.id.colonTextView1).setVisibility(View.GONE);
		currentMemberView = (TextView) view.findViewById(R.id.current_member);
		currentMemberView.setText(userName);
		view.findViewById(R.id.header_divider).setVisibility(View.VISIBLE);
	}

	@Override
	public int getPageSize() {
		// Pages hold 10 battles.
		return 10;
	}

	@Override
	public boolean isAllLoaded() {
		return hasMore;
	}

	@Override
	public void loadPage(int page) {
		MembersGroupScreen screen = (MembersGroupScreen) controller;
		AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
				new MembersGroupCallback(screen, screen.callback)).loadBattles(userId, page);
	}

	@Override
	public int getCurrentPage() {
		// Always reports page 1.
		return 1;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle bundle) {
		detachLoader();
		if (entity != null) {
			AllianceMemberBattlesEntity memberBattlesEntity = (AllianceMemberBattlesEntity) entity;
			handleEntityMessage(memberBattlesEntity);
			// Each page refreshes hasMore from its own isLastPage value.
			hasMore = memberBattlesEntity.isLastPage();
			final AllianceMemberBattlesEntity.BattlesItem[] array = memberBattlesEntity.getBattles();
			if (array != null) {
				// Pages are appended in arrival order, with no removal of repeated battles.
				battles.addAll(Arrays.asList(array));
			}
			reloadItems();
		}
	}

	/**
	 * Kept as a String from params and passed unchanged to loadBattles.
	 */
	public String userId;
}
