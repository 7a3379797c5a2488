/*
 * Shows one tab of acts of ruling for the current rulingType, built from the LanneTraEntity model.
 * loadItems flattens the model into an Action array, using marker subclasses for the header row,
 * dividers and an empty-list placeholder; getListItemViewType and getItemLayoutId map each row to
 * one of five layouts, which bindItemView fills. Button clicks disable the view and start an async
 * service call whose callback delivers the result. reload swaps in a fresh adapter and requests
 * data again; it runs when params are applied, one second after a plain action's countdown
 * expires, and on becoming visible after a pause.
 */
package org.pelrirel.android.v6.mvc.view.lannetra;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.service.callback.LanneTraCallback;
import app.service.callback.LanneTraControllerBase;
import app.service.callback.LanneTraInfoCallback;
import app.service.callback.LanneTraDetailCallback;
import app.service.callback.LanneTraListCallback;
import app.service.callback.PremiumActivateExtendCallback;
import app.service.callback.ServiceViewCallback;
import app.alliance.create2.CreateAllianceTabsFragment;
import app.ui.adapter.CountdownAdapter;
import app.ui.adapter.FactoryListAdapter;
import app.ui.helpers.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.TimeFormatter;
import tabs.AdapterTabFragment;
import tabs.TabContent;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.lannetra.LanneTraEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.lannetra.LanneTraService;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * rulingType 2 is locked without an alliance and 3 without premium; every service call is sent
 * with rulingType.
 */
public class AbstractActOfRulingTabView extends AdapterTabFragment implements
		View.OnClickListener {

	/**
	 * Created in initUi, so it is null before that; pauseView and onExpired check for null before
	 * using it.
	 */
	public Handler handler;
	public Runnable refreshTask;
	public int rulingType;
	/**
	 * Recomputed by refreshContent and read by bindItemView to disable buttons, so rows bound
	 * before refreshContent see the old value.
	 */
	public boolean locked;
	/**
	 * Set by pauseView only when an adapter exists, and cleared by onPrepareTab and onViewVisible,
	 * which reloads.
	 */
	public boolean pendingRefresh;
	/**
	 * Pixel width and height requested for reward item images, taken from the dp60 dimension.
	 */
	public int itemImageSize;

	public AbstractActOfRulingTabView() {
		// The footer is shown or hidden by refreshContent according to the model's finished and
		// locked state.
		baseFooterLayout = R.layout.aor_footer;
	}

	@Override
	public void initUi(View view) {
		super.initUi(view);
		// The claim_all view must be present in the inflated view; a missing id makes this cast
		// and call throw.
		IOButton claimBtn = (IOButton) view.findViewById(R.id.claim_all);
		claimBtn.setOnClickListener(this);
		listView.setDividerHeight(0);
		// Whole rows are not clickable; only the buttons inside them react, matching
		// isItemsEnabled returning false.
		listView.setOnItemClickListener(null);
		listView.setSelector(android.R.color.transparent);
		itemImageSize = view.getContext().getResources()
				.getDimensionPixelSize(R.dimen.dp60);
		handler = new Handler();
		// Keeping one Runnable instance lets pauseView remove exactly the delayed reload that
		// onExpired posted.
		refreshTask = new Runnable() {
			@Override
			public void run() {
				reload();
			}
		};
	}

	@Override
	public void pauseView() {
		// Drops a pending delayed reload so it cannot fire while the tab is paused.
		if (handler != null && refreshTask != null) {
			handler.removeCallbacks(refreshTask);
		}
		super.pauseView();
		// The cast assumes the adapter is always a CountdownAdapter, as createAdapter's result is
		// used in reload; stopping it and clearing its handler halts ticking, and pendingRefresh
		// makes onViewVisible reload fresh times.
		CountdownAdapter adapter = (CountdownAdapter) this.adapter;
		if (adapter != null) {
			adapter.running = false;
			Handler countdownHandler = adapter.handler;
			if (countdownHandler != null) {
				countdownHandler.removeCallbacksAndMessages(null);
			}
			pendingRefresh = true;
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public boolean isItemsEnabled() {
		return false;
	}

	/**
	 * These layouts map to the codes returned by getListItemViewType. The two must agree, and
	 * getListViewTypeCount must cover codes 0 to 4.
	 */
	@Override
	public int getItemLayoutId(int viewType) {
		// Example: a GenerateNextAction row gets code 1 and so aor_time_next_item, while a plain
		// Action gets code 0 and falls through to aor_action_item.
		if (viewType == 1) {
			return R.layout.aor_time_next_item;
		} else if (viewType == 2) {
			return R.layout.aor_activate_item;
		} else if (viewType == 3) {
			return R.layout.aor_divider_item;
		} else if (viewType == 4) {
			return R.layout.aor_completed;
		} else {
			return R.layout.aor_action_item;
		}
	}

	@Override
	public int getListViewTypeCount() {
		return 5;
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		// Because && binds tighter than ||, this is (type 2 without alliance) or (type 3 without
		// premium); type 1 is never locked.
		locked = rulingType == 2 && !((LanneTraEntity) model).hasAlliance() || rulingType == 3
				&& !((LanneTraEntity) model).isPremium();
		// The footer appears only when the model reports it has finished and the tab is not
		// locked.
		if (((LanneTraEntity) model).hasFinished() && !locked) {
			showFooter();
		} else {
			hideFooter();
		}
	}

	@Override
	public void onPrepareTab(Bundle bundle, TabContent content) {
		// Cancels a reload queued by pauseView, so onViewVisible does not reload after the tab is
		// prepared.
		pendingRefresh = false;
	}

	@Override
	public Object[] loadItems() {
		List<LanneTraEntity.Action> list = new ArrayList<LanneTraEntity.Action>();
		LanneTraEntity.Action timeRow;
		// Repeats the locked condition straight from the model, so the header choice does not
		// depend on refreshContent having run first.
		if (rulingType == 2 && !((LanneTraEntity) model).hasAlliance() || rulingType == 3
				&& !((LanneTraEntity) model).isPremium()) {
			timeRow = new ActivateAction();
		} else {
			timeRow = new GenerateNextAction();
			// The header row always comes first; this countdown is shown multiplied by 1000 in
			// bindItemView.
			timeRow.setTimeLeft(((LanneTraEntity) model).getTimeToNextGeneration());
		}
		list.add(timeRow);
		// A null or empty list yields just the header and a CompletedAction placeholder.
		if (((LanneTraEntity) model).getList() != null && ((LanneTraEntity) model).getList().length > 0) {
			List<LanneTraEntity.Action> inProgress = new ArrayList<LanneTraEntity.Action>();
			List<LanneTraEntity.Action> all = new ArrayList<LanneTraEntity.Action>();
			for (LanneTraEntity.Action action : ((LanneTraEntity) model).getList()) {
				// Finished or started actions form the in-progress group and the rest form the
				// others group, each keeping model order.
				if (action.isFinished() || action.isStarted()) {
					inProgress.add(action);
				} else {
					all.add(action);
				}
			}
			// Example: one started and two unstarted actions give six rows: header, in-progress
			// divider, started, others divider, then the two unstarted; with none started there
			// are no dividers, just header and three actions.
			if (inProgress.size() > 0) {
				LanneTraEntity.Action divider = new DividerAction(
						getString(R.string.acts_of_ruling_in_progress));
				list.add(divider);
				list.addAll(inProgress);
				if (all.size() > 0) {
					divider = new DividerAction(
							getString(R.string.acts_of_ruling_others));
					list.add(divider);
					list.addAll(all);
				}
			} else {
				list.addAll(all);
			}
		} else {
			list.add(new CompletedAction());
		}
		// Returns an Action[] because getListItemViewType casts items to that array type.
		return list.toArray(new LanneTraEntity.Action[list.size()]);
	}

	@Override
	public int getListItemViewType(int position) {
		// Each marker subclass gets its own code; anything else, including plain Action rows,
		// falls to 0.
		LanneTraEntity.Action item = ((LanneTraEntity.Action[]) items)[position];
		if (item instanceof CompletedAction) {
			return 4;
		} else if (item instanceof DividerAction) {
			return 3;
		} else if (item instanceof ActivateAction) {
			return 2;
		} else if (item instanceof GenerateNextAction) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		// Every call to applyParams starts a fresh load of the model.
		reload();
	}

	@Override
	public void bindItemView(View itemView, int position, Object item) {
		final LanneTraEntity.Action aor = (LanneTraEntity.Action) item;
		final TextView title;
		// The completed placeholder layout has no data to bind.
		if (aor instanceof CompletedAction) {
			// do nothing
		} else {
			if (aor instanceof GenerateNextAction) {
				final TextView time = (TextView) itemView
						.findViewById(R.id.time);
				time.setText(TimeFormatter.formatDuration(1000 * aor
						.getTimeLeft(), true));
			} else if (aor instanceof DividerAction) {
				title = (TextView) itemView.findViewById(R.id.title);
				title.setText(aor.getGoal());
			} else if (aor instanceof ActivateAction) {
				TextView text = (TextView) itemView.findViewById(R.id.text);
				IOButton button = (IOButton) itemView
						.findViewById(R.id.button);
				if (rulingType == 1) {
					text.setVisibility(View.GONE);
					button.setVisibility(View.GONE);
				} else if (rulingType == 2) {
					text.setVisibility(View.VISIBLE);
					text.setText(R.string.acts_of_ruling_alliance_action);

					// The alliance button appears only once remote config has loaded; otherwise it
					// is hidden and its listener removed so it does nothing.
					if (!PelriRelV6App.isRemoteConfigLoaded) {
						button.setVisibility(View.GONE);
						button.setOnClickListener(null);
					} else {
						button.setVisibility(View.VISIBLE);
						button.setText(R.string.acts_of_ruling_alliance);
						// onClick reads this tag: 2 opens the alliance create or join flow, while
						// the premium branch's tag 1 loads premium.
						button.setTag(2);
						button.setOnClickListener(this);
					}

				} else {
					text.setVisibility(View.VISIBLE);
					button.setVisibility(View.VISIBLE);
					text.setText(R.string.acts_of_ruling_premium_action);
					button.setTag(1);
					button.setText(R.string.acts_of_ruling_premium);
					button.setOnClickListener(this);
				}
			} else {
				title = (TextView) itemView.findViewById(R.id.title);
				title.setText(aor.getGoal());
				int backgroundRes;
				// Difficulty 4 maps to red, 3 to purple, 2 to blue, and 1 or any other value to
				// the dark title.
				switch (aor.getDifficulty()) {
				case 4: {
					backgroundRes = R.drawable.red_title;
					break;
				}
				case 3: {
					backgroundRes = R.drawable.purpple_title;
					break;
				}
				case 2: {
					backgroundRes = R.drawable.blue_title;
					break;
				}
				case 1:
				default: {
					backgroundRes = R.drawable.tittle_dark_bgr;
					break;
				}
				}
				title.setBackgroundResource(backgroundRes);
				ImageView actImage = (ImageView) itemView.findViewById(R.id.act_img);
				// Example: image id 7 gives the path quest/xhdpi/7.png.
				String path = LocaleHelper.format("quest/%s%d.png", "xhdpi/", aor.getImageId());
				int densityDpi = ScreenUtils.getDensityDpi();
				Bitmap bitmap = null;
				// A failed load is logged and bitmap stays null, so the image view is cleared
				// rather than keeping an earlier bitmap.
				try {
					bitmap = BitmapUtils.loadBitmap(path, densityDpi, AppUtils.getBitmapCache(), false);
				} catch (IOException e) {
					e.printStackTrace();
				}
				actImage.setImageBitmap(bitmap);
				final URLImageView itemImage = (URLImageView) itemView
						.findViewById(R.id.item_img);
				final TextView itemCount = (TextView) itemView
						.findViewById(R.id.item_count);
				final TextView quantityVisual = (TextView) itemView
						.findViewById(R.id.quantity_visual);
				LanneTraEntity.Reward reward = aor.getReward();
				ImperialItem rewardItem = reward.getItem();
				// The reward item is optional; without it all three item views are hidden.
				if (rewardItem != null) {
					itemImage.setVisibility(View.VISIBLE);
					itemCount.setVisibility(View.VISIBLE);
					quantityVisual.setVisibility(View.VISIBLE);
					// The URL load is skipped when the item has no image.
					if (rewardItem.getImage() != null) {
						itemImage.loadUrl(rewardItem.getImage(), itemImageSize,
								itemImageSize);
					}
					itemCount.setText(String.valueOf(rewardItem.getItemCount()));
					quantityVisual.setText(rewardItem.getQuantityVisual());
				} else {
					itemImage.setVisibility(View.GONE);
					itemCount.setVisibility(View.GONE);
					quantityVisual.setVisibility(View.GONE);
				}
				final TextView wood = (TextView) itemView.findViewById(R.id.wood);
				wood.setText(NumberUtils.formatObject(reward.getWood()));
				final TextView iron = (TextView) itemView.findViewById(R.id.iron);
				iron.setText(NumberUtils.formatObject(reward.getIron()));
				final TextView stone = (TextView) itemView.findViewById(R.id.stone);
				stone.setText(NumberUtils.formatObject(reward.getStone()));
				final TextView gold = (TextView) itemView.findViewById(R.id.gold);
				gold.setText(NumberUtils.formatObject(reward.getGold()));
				final TextView time = (TextView) itemView.findViewById(R.id.time);
				// INVISIBLE rather than GONE keeps the row layout the same when no time is left.
				if (aor.getTimeLeft() > 0) {
					time.setText(TimeFormatter.formatDuration(1000 * aor.getTimeLeft(), true));
					time.setVisibility(View.VISIBLE);
				} else {
					time.setVisibility(View.INVISIBLE);
				}
				final IOButton button = (IOButton) itemView
						.findViewById(R.id.action_btn);
				// Finished rows show an enabled Claim tagged {4, id} unless locked; started rows
				// show a disabled Claim; unstarted rows show Start, enabled with tag {3, id} only
				// when no action in the model has started, the tab is not locked and isCanStart is
				// true.
				if (aor.isFinished()) {
					if (locked) {
						button.setEnabled(false);
						button.setOnClickListener(null);
					} else {
						button.setEnabled(true);
						button.setTag(new int[]{4, aor.getId()});
						button.setOnClickListener(this);
					}
					button.setText(R.string.claim);
				} else if (aor.isStarted()) {
					button.setEnabled(false);
					button.setOnClickListener(null);
					button.setText(R.string.claim);
				} else {
					if (((LanneTraEntity) model).hasStarted() || locked) {
						button.setEnabled(false);
						button.setOnClickListener(null);
						button.setText(R.string.start);
					} else if (!((LanneTraEntity) model).hasStarted()) {
						button.setText(R.string.start);
						if (aor.isCanStart()) {
							button.setEnabled(true);
							button.setTag(new int[]{3, aor.getId()});
							button.setOnClickListener(this);
						} else {
							button.setEnabled(false);
							button.setOnClickListener(null);
						}
					}
				}
			}
		}
	}

	@Override
	public void onViewVisible() {
		super.onViewVisible();
		// Reloads only when a pause happened since the tab was last prepared or shown.
		if (pendingRefresh) {
			pendingRefresh = false;
			reload();
		}
	}

	@Override
	public void onClick(View v) {
		// The view stays disabled after each service call until its callback answers; only the
		// default branch, which sends nothing, re-enables it.
		disableRootView();
		disableLayout();
		final int id = v.getId();
		switch (id) {
		case R.id.action_btn:
			// tag[0] is the operation (4 claim, 3 start) and tag[1] is the action id, both set in
			// bindItemView.
			int[] tag = (int[]) v.getTag();
			int action = tag[0];
			int actionId = tag[1];
			if (action == 4) {
				LanneTraControllerBase controller = (LanneTraControllerBase) this.controller;
				int type = rulingType;
				AsyncServiceFactory.createAsyncService(
						LanneTraService.class,
						new LanneTraInfoCallback(controller,
								controller.callback))
						.claimActOfRuling(type, actionId);
			} else if (action == 3) {
				LanneTraControllerBase controller = (LanneTraControllerBase) this.controller;
				int type = rulingType;
				AsyncServiceFactory.createAsyncService(
						LanneTraService.class,
						new LanneTraListCallback(controller,
								controller.callback))
						.startActOfRuling(type, actionId);
			}
			break;
		case R.id.button:
			// The Integer tag comes from bindItemView's activate row: 2 requests alliance create
			// or join data shown with CreateAllianceTabsFragment, and any other value loads
			// premium.
			int type = (Integer) v.getTag();
			if (type == 2) {
				Class<CreateAllianceAsyncService> asyncClass = CreateAllianceAsyncService.class;
				LanneTraControllerBase controller = (LanneTraControllerBase) this.controller;
				CreateAllianceAsyncService createAllianceAsyncService = AsyncServiceFactory
						.createAsyncService(asyncClass,
								new ServiceViewCallback(controller,
										controller.callback,
										CreateAllianceTabsFragment.class));
				createAllianceAsyncService.getCreateJoinData();
			} else {
				Class<PremiumAsyncService> asyncClass = PremiumAsyncService.class;
				LanneTraControllerBase controller = (LanneTraControllerBase) this.controller;
				PremiumAsyncService premiumAsyncService = AsyncServiceFactory
						.createAsyncService(asyncClass,
								new PremiumActivateExtendCallback(controller,
										controller.callback));
				premiumAsyncService.loadPremium();
			}
			break;
		case R.id.claim_all:
			// Claims every finished act of ruling for the current type in one request.
			LanneTraControllerBase controller = (LanneTraControllerBase) this.controller;
			int type1 = rulingType;
			AsyncServiceFactory.createAsyncService(LanneTraService.class,
					new LanneTraDetailCallback(controller,
							controller.callback))
					.claimAllActOfRuling(type1);
			break;
		default:
			enableRootView();
			enableLayout();
		}
	}

	@Override
	public long getItemId(Serializable item) {
		LanneTraEntity.Action action = (LanneTraEntity.Action) item;
		// Each row's remaining time serves as its item id.
		return action.getTimeLeft();
	}

	@Override
	public boolean isItemEnabled(Serializable item) {
		LanneTraEntity.Action action = (LanneTraEntity.Action) item;
		// Only started rows with time left qualify; GenerateNextAction sets started in its
		// constructor, so the header qualifies whenever its time is positive.
		return action.getTimeLeft() > 0 && action.isStarted();
	}

	@Override
	public void setRemainingTime(Serializable item, long time) {
		LanneTraEntity.Action action = (LanneTraEntity.Action) item;
		action.setTimeLeft(time);
	}

	@Override
	public void onExpired(Object item) {
		LanneTraEntity.Action action = (LanneTraEntity.Action) item;
		// getClass().equals excludes every marker subclass, so only plain action rows trigger the
		// delayed reload, and only while the window has focus.
		if (action != null
				&& action.getClass().equals(LanneTraEntity.Action.class)
				&& handler != null && refreshTask != null && hasWindowFocus()) {
			disableRootView();
			disableLayout();
			handler.postDelayed(refreshTask, 1000);
		}
	}

	public final void reload() {
		disableRootView();
		disableLayout();
		// The old countdown adapter is stopped before it is replaced so it stops ticking. The new
		// data then arrives through LanneTraCallback.
		FactoryListAdapter<LanneTraEntity.Action> currentAdapter = adapter;
		// The old adapter is stopped before it is replaced.
		if (currentAdapter != null) {
			((CountdownAdapter) currentAdapter).running = false;
		}
		adapter = createAdapter();
		listView.setAdapter(adapter);
		// Replaces the transparent selector set in initUi.
		listView.setSelector(R.drawable.listitem_non_selectable);
		LanneTraControllerBase controller = (LanneTraControllerBase) this.controller;
		int type = rulingType;
		AsyncServiceFactory.createAsyncService(LanneTraService.class,
				new LanneTraCallback(controller, controller.callback))
				.loadLanneTra(type);
	}

	/**
	 * Header row shown instead of the countdown when the tab is locked.
	 */
	public static class ActivateAction extends LanneTraEntity.Action {
	}

	/**
	 * A section header that stores its title text as the goal, which bindItemView shows.
	 */
	public static class DividerAction extends LanneTraEntity.Action {

		public DividerAction(String title) {
			setGoal(title);
		}
	}

	/**
	 * Started so isItemEnabled lets the next-generation countdown run.
	 */
	public static class GenerateNextAction extends LanneTraEntity.Action {

		public GenerateNextAction() {
			setStarted(true);
		}
	}

	/**
	 * Placeholder row when the model has no actions.
	 */
	public static class CompletedAction extends LanneTraEntity.Action {
	}
}
