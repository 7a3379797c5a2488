/*
 * Shows one alliance member's unit trainings: a province with a unit-type icon, the unit name, the
 * count, and a status of pending, time remaining or trained. applyParams reads the userId and
 * starts an async armies load, whose result goes through ProfileTabCallback to the
 * MembersTabScreen controller. onHeaderReady stores the name view that refreshContent later fills
 * from the model, an AllianceMemberAmiesEntity. setRemainingTime writes each item's new time left,
 * isItemEnabled enables only items with time still left, and onExpired reloads the data while the
 * fragment is visible. onDestroy clears the running flag on the adapter, which must be a
 * CountdownAdapter.
 */
package app.alliance.members3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.alliance.members2.MembersTabScreen;
import app.alliance.members2.ProfileTabCallback;
import app.ui.adapter.CountdownAdapter;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import tabs.AdapterTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity.TrainingsItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceMemberTrainingsFragment extends AdapterTabFragment {

	public TextView memberTrainingUserName;

	@Override
	public void initUi(View rootView) {
		itemsEnabled = false;
		super.initUi(rootView);
		hideDividerForRefresh();
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		String userName = ((AllianceMemberAmiesEntity) model).getUserName();
		// memberTrainingUserName is only assigned in onHeaderReady, so the header must be ready
		// before this runs or the call fails on null.
		memberTrainingUserName.setText(userName);
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.header_alliance_member_traings;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_alliance_member_tainings;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public Object[] loadItems() {
		return ((AllianceMemberAmiesEntity) model).getTrainings();
	}

	@Override
	public void applyParams(Bundle arguments) {
		super.applyParams(arguments);
		// The load starts only when params exist and the arguments contain "userId". The id itself
		// is read from params.
		if (params != null && arguments.containsKey("userId")) {
			String userId = params.getString("userId");
			MembersTabScreen controller = (MembersTabScreen) this.controller;
			AllianceMembersAsyncService service = AsyncServiceFactory
					.createAsyncService(
							AllianceMembersAsyncService.class,
							new ProfileTabCallback(controller,
									controller.callback, userId));
			service.loadArmies(userId);
		}
	}

	@Override
	public void bindItemView(View itemView, int position, Object item) {
		TrainingsItem trainingsItem = (TrainingsItem) item;
		TextView trainingProvince = (TextView) itemView
				.findViewById(R.id.training_province);
		trainingProvince.setText(trainingsItem.getProvince());
		// The icon goes on the side where the text starts: on the right for RTL and on the left
		// otherwise.
		int pictogramForType = IconMapper.getPictogramForType(trainingsItem
				.getType());
		if (LocaleHelper.isRtl) {
			trainingProvince.setCompoundDrawablesWithIntrinsicBounds(0, 0, pictogramForType, 0);
		} else {
			trainingProvince.setCompoundDrawablesWithIntrinsicBounds(pictogramForType, 0, 0, 0);
		}
		TextView unitName = (TextView) itemView
				.findViewById(R.id.training_unit);
		unitName.setText(trainingsItem.getName());
		TextView unitCount = (TextView) itemView
				.findViewById(R.id.training_count);
		unitCount.setText(NumberUtils.formatObject(trainingsItem.getCount()));
		TextView unitStatus = (TextView) itemView
				.findViewById(R.id.training_status);
		// Status order is pending first, then a positive time left, then trained. A time left of
		// 90 is scaled to 90000 before formatting, and a time left of 0 or less shows "trained".
		if (trainingsItem.isPending()) {
			unitStatus
					.setText(getStringRes(R.string.alliance_members_training_pending));
		} else {
			int remainingTime = trainingsItem.getTimeLeft();
			if (remainingTime > 0) {
				unitStatus.setText(TimeFormatter.formatDuration(
						remainingTime * 1000, true));
			} else {
				unitStatus
						.setText(getStringRes(R.string.alliance_members_training_trained));
			}
		}
	}

	@Override
	public void onHeaderReady(View header) {
		memberTrainingUserName = (TextView) header
				.findViewById(R.id.member_training_user_name);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag is cleared only when an adapter was created, after the base onDestroy has run.
		if (this.adapter != null) {
			// stop the adapter's countdown
			((CountdownAdapter) this.adapter).running = false;
		}
	}

	@Override
	public long getItemId(Serializable item) {
		return ((TrainingsItem) item).getTimeLeft();
	}

	@Override
	public boolean isItemEnabled(Serializable listItem) {
		// A time left of 0 or less disables the row.
		return ((TrainingsItem) listItem).getTimeLeft() > 0;
	}

	/**
	 * The long time left is narrowed to int before it is stored on the item.
	 */
	@Override
	public void setRemainingTime(Serializable item, long timeLeft) {
		((TrainingsItem) item).setTimeLeft((int) timeLeft);
	}

	@Override
	public void onExpired(Object item) {
		TrainingsItem trainingItem = (TrainingsItem) item;
		// Calling applyParams again with the stored params issues a new loadArmies for the same
		// user, but only while the fragment is visible.
		if (isVisible()) {
			applyParams(params);
		}
	}
}
