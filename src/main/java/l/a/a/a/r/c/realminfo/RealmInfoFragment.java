/*
 * Hosts the realm-information screen: a header with the realm name and an era countdown, placed
 * above three tabs, all fed from one calendar entity held as model. setupHeader inflates the
 * header, and initUi then attaches it and binds its views, so initUi depends on setupHeader having
 * run first. refreshContent fills the header. For a realm that ends, it also starts a one-second
 * countdown timer that closes the view when it finishes. The timer is cancelled before each
 * refresh and when the view is destroyed.
 */
package l.a.a.a.r.c.realminfo;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class RealmInfoFragment extends TabHostFragment {

	public TextView realmNameText;
	public TextView eraEndsText;
	public TextView timeLeftText;
	public TextView willEndAtText;

	public ImageButton infoButton;

	public CountDownTimer countDownTimer;
	public View headerView;

	/**
	 * A tab selected without an item of its own is given the host's model instead. It therefore
	 * still receives the calendar entity.
	 */
	@Override
	public void onItemSelected(int position, Serializable selectedItem) {
		Serializable item = selectedItem;
		if (item == null) {
			item = model;
		}
		super.onItemSelected(position, item);
	}

	@Override
	public void setupHeader(LayoutInflater inflater, ViewGroup headerContainer) {
		super.setupHeader(inflater, headerContainer);
		// Inflated without a parent and only kept here. initUi adds it to the tab bar header.
		headerView = inflater.inflate(R.layout.realm_info_header, null);
	}

	@Override
	public void initUi(View view) {
		super.initUi(view);

		// Index 0 puts the realm header before anything already in the tab bar header.
		tabBarHeader.addView(headerView, 0);

		realmNameText = (TextView) headerView.findViewById(R.id.realm_name);
		eraEndsText = (TextView) headerView.findViewById(R.id.era_ends);
		timeLeftText = (TextView) headerView.findViewById(R.id.time_left);
		willEndAtText = (TextView) headerView.findViewById(R.id.will_end_at);

		infoButton = (ImageButton) headerView.findViewById(R.id.info_btn);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String rules = getString(R.string.calendar_info);
				String title = getString(R.string.rules);
				// Shows the calendar rules text in a titled dialog, tagged "info", on the callback
				// fragment manager.
				AppUtils.newTitledDialog(4, title, rules, null).show(getCallbackFragmentManager(), "info");
			}
		});
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		if (model != null) {
			CalendarEntity entity = (CalendarEntity) model;
			String tempedata = entity.getName();
			realmNameText.setText(tempedata);

			// Cancelling the previous timer stops repeated refreshes from running several
			// countdowns. Otherwise they would all write the same text view and each close the
			// view when it ended.
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}

			// Endless realms hide every era detail and the tab button at index 1. createTabAdapter
			// adds the end-of-era tab second.
			if (entity.isEndless()) {
				eraEndsText.setVisibility(View.GONE);
				willEndAtText.setVisibility(View.GONE);
				infoButton.setVisibility(View.GONE);
				timeLeftText.setVisibility(View.GONE);
				tabBar.getChildAt(1).setVisibility(View.GONE);
			} else {
				timeLeftText.setVisibility(View.VISIBLE);
				infoButton.setVisibility(View.VISIBLE);
				tabBar.getChildAt(1).setVisibility(View.VISIBLE);

				String eraEndsTextValue = getString(R.string.era_ends, entity.getEraNum());
				eraEndsText.setVisibility(View.VISIBLE);
				eraEndsText.setText(eraEndsTextValue);

				tempedata = String.format("%s:\n%s", getString(R.string.era_ends_on),
						entity.getEndDate());
				willEndAtText.setVisibility(View.VISIBLE);
				willEndAtText.setText(tempedata);

				// getRemainingTime is treated as seconds and scaled to milliseconds. For example,
				// 90 gives a 90000 ms countdown that ticks every 1000 ms. Android's CountDownTimer
				// calls onFinish at once when the duration is zero or less.
				countDownTimer = new CountDownTimer(entity.getRemainingTime() * 1000L, 1000L) {
					@Override
					public void onFinish() {
						// When the era runs out, the screen closes itself.
						closeCurrentView();
					}

					@Override
					public void onTick(long millisUntilFinished) {
						// Integer division drops the partial second, so 89500 ms shows as 89
						// seconds.
						long remainingSeconds = millisUntilFinished / 1000L;
						String time = NumberUtils.formatDurationLocalized(remainingSeconds,
								RealmInfoFragment.this.getActivity());
						timeLeftText.setText(time);
					}
				};
				countDownTimer.start();
			}
		}
	}

	@Override
	public TabAdapter createTabAdapter() {
		// The order here sets the tab positions: features, end of era, realms. refreshContent
		// hides index 1 by position.
		ArrayList<TabContent<? extends Serializable, ? extends ViewController>> items = new ArrayList<>();
		items.add(new FeaturesTab());
		items.add(new EndOfEraTab());
		items.add(new RealmsTab());

		return new TabAdapter(items) {
			@Override
			public View createTabView(
					TabContent<? extends Serializable, ? extends ViewController> item) {
				// Stays null for any tab type other than the three checked.
				String title = null;
				if (item instanceof FeaturesTab) {
					title = getString(R.string.realm_info_tab_features);
				} else if (item instanceof EndOfEraTab) {
					title = getString(R.string.realm_info_tab_end_of_era);
				} else if (item instanceof RealmsTab) {
					title = getString(R.string.realm_info_tab_realms);
				}
				return createTabButton(title);
			}
		};
	}

	@Override
	public String getTitle() {
		return getString(R.string.realm_info_title);
	}

	@Override
	public void onDestroyView() {
		// Stops the timer, so it no longer writes to the text view or closes the screen once the
		// view is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroyView();
	}
}
