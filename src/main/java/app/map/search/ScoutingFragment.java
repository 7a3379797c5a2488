/*
 * Shows the scouting tab of the map search. It shows the last full scouting time, a countdown
 * until a new report, and five buttons that share one ScoutingButtonListener. refreshContent reads
 * the reports info from the model and shows or hides each label-and-value pair. A CountdownManager
 * drives the timer text and reports finished entries to the listener. A click-started search sets
 * searchPending, and onViewVisible turns that into a refresh request once the countdown has
 * stopped.
 */
package app.map.search;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;

import app.countdown.CountdownManager;
import app.mvc.service.callback.MapSearchHolder;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;

public class ScoutingFragment extends
		BaseTabFragment<MapSearchTabScoutingEntity, MapSearchHolder> implements
		CountdownManager.CountdownListener {

	public TextView lastScoutingText;
	public TextView lastScoutingValue;
	public TextView newReportText;
	public TextView newReportTimerText;

	public Button specialResourcesButton;
	public Button rallyPointsButton;
	public Button coloniesButton;
	public Button militaryPostsButton;
	public Button tradePostsButton;

	public AbstractView<MapSearchTabScoutingEntity, MapSearchHolder>.ViewClickListener clickListener;

	/**
	 * This is created in initUi and is null before then, which onViewVisible checks.
	 */
	public CountdownManager countdownTimer;

	/**
	 * ScoutingButtonListener sets this on each click, and onViewVisible clears it after the
	 * refresh request.
	 */
	public boolean searchPending;

	@Override
	public int getLayoutId() {
		return R.layout.view_map_search_scouting;
	}

	@Override
	public void initUi(View view) {
		// The timer is created and started before any entry exists, and refreshContent adds the
		// report entry later.
		countdownTimer = new CountdownManager(this);
		countdownTimer.scheduleTick();

		lastScoutingText = (TextView) view
				.findViewById(R.id.tvLastFullScoutingText);
		lastScoutingValue = (TextView) view
				.findViewById(R.id.tvLastFullScouting);

		newReportText = (TextView) view.findViewById(R.id.tvNewReportText);
		newReportTimerText = (TextView) view
				.findViewById(R.id.tvNewReportAvailableIn);

		// One listener instance serves all five buttons and tells them apart by view id.
		clickListener = new ScoutingButtonListener(this);

		specialResourcesButton = (Button) view
				.findViewById(R.id.bSpecialResources);
		specialResourcesButton.setOnClickListener(clickListener);

		rallyPointsButton = (Button) view
				.findViewById(R.id.bSearchRallyPoints);
		rallyPointsButton.setOnClickListener(clickListener);

		coloniesButton = (Button) view.findViewById(R.id.bSearchColonies);
		coloniesButton.setOnClickListener(clickListener);

		militaryPostsButton = (Button) view
				.findViewById(R.id.bSearchMilitaryPosts);
		militaryPostsButton.setOnClickListener(clickListener);

		tradePostsButton = (Button) view.findViewById(R.id.bSearchTradePosts);
		tradePostsButton.setOnClickListener(clickListener);
	}

	@Override
	public void onCountdownFinished(int id) {
		// Finished countdowns are dropped while no listener is set.
		if (listener != null) {
			listener.onOptionSelected(id);
		}
	}

	@Override
	public void pauseView() {
		super.pauseView();
		countdownTimer.reset();
	}

	@Override
	public void refreshContent() {
		MapSearchTabScoutingEntity.ReportsInfo reportsInfo = model
				.getReportsInfo();
		if (reportsInfo != null) {
			String lastReportTimeText = reportsInfo.getLastReportTimestamp();
			// A missing timestamp hides the last-scouting label and value together.
			if (lastReportTimeText == null) {
				setReportsVisibility(View.GONE);
			} else {
				lastScoutingValue.setText(lastReportTimeText);
				setReportsVisibility(View.VISIBLE);
			}

			int availableInSeconds = reportsInfo.getTimeToNextReport();
			// With zero or negative seconds left, the countdown row is hidden and no entry is
			// added.
			if (availableInSeconds <= 0) {
				setNewReportVisibility(View.GONE);
			} else {
				countdownTimer.removeEntry(1);
				// Seconds become milliseconds, so 90 becomes 90000. Entry 1 is removed first, so
				// each refresh rebuilds it from the new time.
				CountdownManager.Entry2 entry = new CountdownManager.Entry2(
						availableInSeconds * 1000, 1, newReportTimerText);
				countdownTimer.addEntry(entry);
				setNewReportVisibility(View.VISIBLE);
			}
		} else {
			// Without reports info, both rows are hidden.
			setReportsVisibility(View.GONE);
			setNewReportVisibility(View.GONE);
		}
	}

	public final void setReportsVisibility(int visibility) {
		lastScoutingValue.setVisibility(visibility);
		lastScoutingText.setVisibility(visibility);
	}

	public final void setNewReportVisibility(int visibility) {
		newReportTimerText.setVisibility(visibility);
		newReportText.setVisibility(visibility);
	}

	@Override
	public void onViewVisible() {
		hideLoading();
		super.onViewVisible();
		// Once the countdown has stopped, ask for a refresh after a pending search
		if (countdownTimer != null && !countdownTimer.running) {
			if (searchPending) {
				listener.onRefreshRequested();
				searchPending = false;
			}
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	/**
	 * This is implemented outside this class and set through the public listener field.
	 * onCountdownFinished and onViewVisible call it.
	 */
	public interface ScoutingListener {
		void onRefreshRequested();

		void onOptionSelected(int id);
	}

	public ScoutingListener listener;

}
