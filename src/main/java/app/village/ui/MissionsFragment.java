/*
 * Shows the player's missions in a countdown list with personal and alliance tabs. refreshContent
 * rebuilds the CountdownAdapter from the loaded MissionsAbstractEntity. It takes the entity's
 * items for tab 1 or its rewards for tab 2, sorts them with missionOrder and shows the footer only
 * when the list is not empty. While the views are not built, it retries every 200 ms. Tab clicks,
 * the view becoming visible, finished countdowns and expired rows all call notifyListeners.
 * onExpired and onDataLoaded track the last expired mission in lastMission and pendingCount, which
 * limits repeated refreshes while the server still reports that mission with zero time left.
 */
package app.village.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

import app.callbacks.ContainerController;
import app.callbacks.TabCallback;
import app.countdown.CountdownManager.CountdownListener;
import app.model.mission.MissionRewards;
import app.ui.adapter.CountdownAdapter;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.TimeFormatter;
import app.ui.observer.ViewTreeObserverHelper;
import app.ui.list.BaseEntityListFragment;

public class MissionsFragment extends BaseEntityListFragment implements View.OnClickListener, CountdownListener {
	public IOButton allianceTabButton;
	public IOButton personalTabButton;
	/**
	 * The array returned by loadItems. It is replaced on each refreshContent and is null until the
	 * first refresh.
	 */
	public IMissionItem[] missions;
	public ViewGroup headerContainer;
	/**
	 * Set at the end of initUi. refreshContent keeps rescheduling itself until this is true.
	 */
	public boolean viewsReady;
	public Handler handler;
	/**
	 * 1 is the personal tab and 2 the alliance tab. Because it is static, the choice is shared by
	 * every instance.
	 */
	public static int selectedTab = 1;
	public Button missionDetailsButton;

	/**
	 * The mission whose countdown last expired. pendingCount counts how many later loads still
	 * returned it with zero time left.
	 */
	public IMissionItem lastMission;
	public int pendingCount;
	/**
	 * notifyListeners skips null entries. This class adds nothing to the list itself.
	 */
	public List<RefreshListener> refreshListeners;

	public MissionsFragment() {
		itemsEnabled = false;
		refreshListeners = new LinkedList<RefreshListener>();
	}

	public final void notifyListeners() {
		// Notify all listeners
		if (refreshListeners != null) {
			for (RefreshListener refreshListener : refreshListeners) {
				if (refreshListener != null) {
					refreshListener.onRefresh();

				}
			}
		}
	}

	@Override
	public void onCountdownFinished(int categoryId) {
		// Any finished countdown triggers a refresh. categoryId is not used.
		notifyListeners();

	}

	@Override
	public void initUi(View view) {
		super.initUi(view);
		hideDividerForRefresh();
		personalTabButton = (IOButton) view.findViewById(R.id.personal_missions_button);
		personalTabButton.setText(getStringRes(R.string.missions_tab_personal));
		personalTabButton.setOnClickListener(this);
		personalTabButton.setSkipAnimation(true);
		allianceTabButton = (IOButton) view.findViewById(R.id.alliance_missions_button);
		allianceTabButton.setText(getStringRes(R.string.missions_tab_alliance));
		allianceTabButton.setOnClickListener(this);
		allianceTabButton.setSkipAnimation(true);
		missionDetailsButton = (Button) view.findViewById(R.id.mission_details_button);
		missionDetailsButton.setText(getStringRes(R.string.missions_details_footer_button));
		missionDetailsButton.setOnClickListener(this);
		// Set only after all buttons are assigned, so a pending retry of refreshContent never
		// reaches the tab styling with null buttons.
		viewsReady = true;
		isInitUIInvoked = true;
	}

	@Override
	public void pauseView() {
		super.pauseView();
		// Stops the old adapter's countdown while the view is paused.
		if (adapter != null) {
			((CountdownAdapter) adapter).running = false;
		}
	}

	public static final Comparator<IMissionItem> missionOrder = new MissionComparator();

	/**
	 * Puts type 7 missions that are not the player's own first. Any two items in the same group
	 * compare as equal.
	 */
	public static class MissionComparator implements Comparator<IMissionItem> {

		@Override
		public int compare(IMissionItem lhs, IMissionItem rhs) {
			// Example: a type 7 mission that is not the player's own, compared with the player's
			// own type 7 mission, gives -1, so it sorts first. Arrays.sort on objects is stable,
			// so the loaded order is kept within each group.
			boolean lhsFirst = lhs.getType() == 7 && !lhs.isOwnMission();
			boolean rhsFirst = rhs.getType() == 7 && !rhs.isOwnMission();
			if (lhsFirst == rhsFirst)
				return 0;
			return lhsFirst ? -1 : 1;
		}
	}

	@Override
	public void refreshContent() {
		// Returns at once while the fragment is detached, because the steps below need resources
		// and the fragment's view.
		if (!isAdded()) {
			return;
		}
		if (!viewsReady) {
			// views are not ready yet, try again a bit later
			Runnable r = new Runnable() {
				@Override
				public void run() {

					refreshContent();
				}
			};
			// The handler is created lazily on the first retry. Each retry posts one runnable, so
			// polling continues every 200 ms until viewsReady is true or the fragment is detached.
			if (handler == null) {
				handler = new Handler();
			}
			handler.postDelayed(r, 200);
			return;
		}
		// The previous adapter's countdown is stopped before it is replaced, so no detached
		// adapter keeps running.
		if (adapter != null) {
			((CountdownAdapter) adapter).running = false;
		}
		adapter = createAdapter();

		listView.setAdapter(adapter);
		// In non-debug builds only the personal tab is available: selectedTab is forced to 1, the
		// header is hidden and the top margin is set from the dp9 dimension.
		if (!PelriRelV6App.isDebugBuild) {
			selectedTab = 1;
			hideHeader();
			View view = getView();
			ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			margin.topMargin = ScreenUtils.dpToPx(getResources().getDimension(R.dimen.dp9), getActivity());
			view.setLayoutParams(margin);
		} else {
			if (headerContainer != null) {
				headerContainer.setVisibility(View.VISIBLE);
			}
			int activeColor = getResources().getColor(R.color.TextColorInDefaultBackground);
			int inactiveColor = getResources().getColor(R.color.TextColorInactiveTab);
			// The active tab gets no background and the active color. The inactive tab gets a
			// divider drawable, and the two drawables swap sides in right-to-left layouts.
			if (selectedTab == 1) {
				personalTabButton.setBackgroundResource(0);
				personalTabButton.setTextColor(activeColor);

				if (!LocaleHelper.isRtl) {
					allianceTabButton.setBackgroundResource(R.drawable.tab_dark_dividers);
				} else {
					allianceTabButton.setBackgroundResource(R.drawable.tab_dark_dividers_ornament);
				}
				allianceTabButton.setTextColor(inactiveColor);
			} else {
				allianceTabButton.setBackgroundResource(0);
				allianceTabButton.setTextColor(activeColor);
				if (!LocaleHelper.isRtl) {
					personalTabButton.setBackgroundResource(R.drawable.tab_dark_dividers_ornament);
				} else {
					personalTabButton.setBackgroundResource(R.drawable.tab_dark_dividers);
				}
				personalTabButton.setTextColor(inactiveColor);
			}
		}

		// Starts from an empty array, so a missing missions object, items array or rewards array
		// gives an empty list and a hidden footer.
		missions = new IMissionItem[0];
		MissionRewards missionRewards = ((MissionsAbstractEntity) model).getMissions();
		if (missionRewards != null)
			if (selectedTab == 1) {
				if (missionRewards.getItems() != null)
					missions = (missionRewards.getItems());
			} else if (missionRewards.getRewards() != null)
				missions = (missionRewards.getRewards());
		Arrays.sort(missions, missionOrder);
		if (missions.length == 0)
			hideFooter();
		else
			showFooter();
		super.refreshContent();

	}

	@Override
	public String getEmptyText() {
		// The empty message follows the same tab split as the list data.
		if (selectedTab == 1) {
			return getStringRes(R.string.missions_no_personal_missions);
		} else {
			return getStringRes(R.string.missions_no_alliance_missions);
		}
	}

	@Override
	public Object[] loadItems() {
		return missions;
	}

	@Override
	public void applyParams(Bundle args) {
		super.applyParams(args);
		// The tab buttons are used without a null check, so this needs initUi to have run first.
		// Only the details button is guarded.
		personalTabButton.setText(getStringRes(R.string.missions_tab_personal));
		allianceTabButton.setText(getStringRes(R.string.missions_tab_alliance));
		if (missionDetailsButton != null) {
			missionDetailsButton.setText(getStringRes(R.string.missions_details_footer_button));
		}
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.component_mission_list_item;
	}

	@Override
	public void onDataLoaded(Serializable entity) {
		onDataLoaded(((MissionsAbstractEntity) entity));
	}

	@Override
	public int getEmptyTextColor() {
		return R.color.TextColorLight;
	}

	@Override
	public void bindItemView(View view, int position, Object item) {
		IMissionItem model = (IMissionItem) item;
		ImageView img = (ImageView) view.findViewById(R.id.mission_icon);
		int imageResource = IconMapper.getSideMenuMissionIcon(model.getDirection(), model.getType(),
				model.getSubType(), true, model.isHoldingDestroyed(), model.isOwnMission());
		img.setImageResource(imageResource);
		TextView text = (TextView) view.findViewById(R.id.mission_title);
		// Type 7 missions that are not the player's own show "from" in red. Type 4 missions that
		// are not own, and all type 5 missions, show "from" in the light color. Type 8 with
		// direction 0 shows a fixed expedition target. Every other case shows the mission's getTo
		// value.
		if (model.getType() == 7 && !model.isOwnMission()) {
			int color = getResources().getColor(R.color.TextColorRed);
			text.setTextColor(color);
			setFromText(model, text);
		} else if (model.getType() == 4 && !model.isOwnMission()) {
			int color = getResources().getColor(R.color.TextColorLight);
			text.setTextColor(color);
			setFromText(model, text);
		} else if (model.getType() == 5) {
			int color = getResources().getColor(R.color.TextColorLight);
			text.setTextColor(color);
			setFromText(model, text);
		} else if (model.getType() == 8 && model.getDirection() == 0) {
			int color = getResources().getColor(R.color.TextColorLight);
			text.setTextColor(color);

			String to = getStringRes(R.string.mission_expediton_target);
			text.setText(formatRtlSafe("%s %s", getStringRes(R.string.to),
					to));
		} else {
			int color = getResources().getColor(R.color.TextColorLight);
			text.setTextColor(color);
			String to = model.getTo();
			text.setText(formatRtlSafe("%s %s", getStringRes(R.string.to), to));
		}
		TextView time = (TextView) view.findViewById(R.id.mission_time);

		// The remaining time is multiplied by 1000 before formatting, so a value of 90 is passed
		// as 90000.
		time.setText(TimeFormatter.formatDuration(model.getTimeLeft() * 1000, true));
	}

	@Override
	public void onViewVisible() {
		super.onViewVisible();
		notifyListeners();
	}

	@Override
	public void onClick(View v) {
		playSoundFx();
		// A tab click only changes the static tab and notifies listeners. The new styling and data
		// appear once a listener triggers refreshContent again.
		switch (v.getId()) {
			case R.id.personal_missions_button:
				selectedTab = 1;
				notifyListeners();
				return;
			case R.id.alliance_missions_button:
				selectedTab = 2;
				notifyListeners();
				return;
			case R.id.mission_details_button:
				// dismiss dialog
				Fragment fragment = getParentFragment();
				// If this list sits inside a dialog fragment, that dialog is dismissed before the
				// details load starts.
				if (fragment != null && fragment instanceof DialogFragment) {
					((DialogFragment) fragment).dismissAllowingStateLoss();
				}
				ContainerController containerController = (ContainerController) controller;
				MissionsPersonalService service = AsyncServiceFactory.createAsyncService(
						MissionsPersonalService.class,
						new TabCallback(containerController, containerController.callback, selectedTab));
				if (selectedTab == 1) {

					service.loadPersonalMissions();

				} else {
					service.loadAllianceMissions();

				}
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup viewContainer = this.viewContainer;
		// Inflates the list layout with header and footer containers into a new container, which
		// replaces the local copy of the field.
		viewContainer = (ViewGroup) state.inflate(
				inflater, viewContainer, R.layout.view_base_list_view_header_footer
		);

		viewContainer.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.main_screen_dialog_minimum_height));

		ViewTreeObserver viewTreeObserver = viewContainer.getViewTreeObserver();
		ViewTreeObserverHelper helper = new ViewTreeObserverHelper(viewTreeObserver);
		// Each stored global-layout listener is expected to be a WeakReference. It is wrapped in a
		// WeakLayoutListener and attached to the new container's observer.
		for (Object reference : globalLayoutListeners) {

			WeakLayoutListener weakLayoutListener = new WeakLayoutListener(this, (WeakReference<ViewTreeObserver.OnGlobalLayoutListener>) reference, helper, viewContainer);
			helper.observer.addOnGlobalLayoutListener(weakLayoutListener);
		}

		headerContainer = (ViewGroup) viewContainer.findViewById(R.id.listview_header);
		// Inflating with a parent attaches the layout and returns the parent, so headerLayout is
		// the listview_header container itself. That container must be a FrameLayout, or the cast
		// fails. baseViewFooter is likewise the footer container.
		ViewGroup headerContent = (ViewGroup) inflater.inflate(R.layout.component_missions_header, headerContainer);
		headerLayout = (FrameLayout) headerContent;
		ViewGroup footerContainer = (ViewGroup) viewContainer.findViewById(R.id.listview_footer);
		baseViewFooter = (ViewGroup) inflater.inflate(R.layout.component_missions_footer, footerContainer);
		// initUi runs before the view is returned, so viewsReady is already true by the time any
		// refresh runs against this view.
		initUi(viewContainer);
		return viewContainer;
	}

	@Override
	public void setupTouchHandling(int position) {

	}

	@Override
	public long getItemId(Object item) {
		// The item id is the remaining time, not the mission id, so it changes as the countdown
		// runs.
		return ((IMissionItem) item).getTimeLeft();
	}

	@Override
	public boolean isItemSelectable(Object item) {
		// Only missions with time left can be selected. A row that reaches 0 stops being
		// selectable.
		return ((IMissionItem) item).getTimeLeft() > 0;
	}

	@Override
	public void onItemBound(Object item, long updatedValue) {
		((IMissionItem) item).setTimeLeft((int) updatedValue);
	}

	@Override
	public void onExpired(Object item) {
		final IMissionItem mission = (IMissionItem) item;
		// The body runs once for each visible fragment in the activity, so two visible fragments
		// give up to two refreshes for a single expiry.
		for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
			if (fragment != null && fragment.isVisible()) {
				if (lastMission == null) {
					lastMission = mission;
				} else {
					// A different mission expiring resets the counter. The same mission expiring
					// again keeps its count.
					if (!isSameMission(lastMission, mission)) {
						lastMission = mission;
						pendingCount = 0;
					}
				}
				boolean refresh = false;
				// Example: mission A expires and refreshes. The next three loads still return A
				// with zero time left, which moves pendingCount to 1, 2 and then 3. After that,
				// neither onExpired nor checkLastMission refreshes for A.
				if (pendingCount < 3) {
					refresh = true;
				}
				if (refresh) {

					notifyListeners();
				}
			}
		}
	}

	public final boolean isSameMission(IMissionItem lastMission, IMissionItem mission) {
		// Two missions count as the same when their id, type and subtype all match. Time left and
		// direction are ignored.
		if (lastMission.getId() == mission.getId() &&
				lastMission.getType() == mission.getType() &&
				lastMission.getSubType() == mission.getSubType()) {
			return true;
		}
		return false;
	}

	public final void checkLastMission(IMissionItem[] missionItems) {
		// lastMission must be non-null here, which onDataLoaded checks before calling. The loop
		// stops at the first match, whatever its time left.
		if (missionItems != null) {
			for (IMissionItem missionItem : missionItems) {
				if (isSameMission(lastMission, missionItem)) {
					if (missionItem.getTimeLeft() == 0) {
						pendingCount++;
						if (pendingCount < 3) {
							notifyListeners();
						}
					}
					break;
				}
			}
		}
	}

	public final String formatRtlSafe(String format, String label, String value) {
		String formattedString;
		if (LocaleHelper.isRtl) {
			// U+202D (left-to-right override) keeps the brackets in place in right-to-left text
			String escaped = value.replace("]", "\u202d]").replace("[", "\u202d[");
			formattedString = String.format(format, label, escaped);
		} else {
			formattedString = String.format(format, label, value);
		}
		return formattedString;
	}

	public final void setFromText(IMissionItem model, TextView text) {
		String from = model.getFrom();
		text.setText(formatRtlSafe("%s %s", getStringRes(R.string.from),
				from));
	}

	public void onDataLoaded(MissionsAbstractEntity entity) {
		// The check runs only after some mission has expired. Both items and rewards are searched,
		// whichever tab is selected.
		if (entity != null && lastMission != null) {
			MissionRewards missionRewards = entity.getMissions();
			if (missionRewards != null) {
				IMissionItem[] items = missionRewards.getItems();
				IMissionItem[] rewards = missionRewards.getRewards();
				checkLastMission(items);
				checkLastMission(rewards);
			}
		}
		// The expiry bookkeeping runs before the base class handles the newly loaded data.
		super.onDataLoaded(entity);
	}

	@Override
	public String getTitle() {
		return null;
	}

	public interface RefreshListener {
		void onRefresh();
	}
}
