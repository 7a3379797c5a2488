/*
 * Shows the spy missions in progress as a paged list or, when the params carry the history key,
 * the espionage log, with footer buttons for player search, retreat all and switching between log
 * and live list. Requests go through the EspionageController's async services, and every reply
 * comes back to onResult, which hides both loading indicators, stops on a blocking message, and
 * then branches on the result type to open ranking dialogs, toast a retreat, request a spy report
 * or append another page. refreshContent resets paging from the model entity, loadItems merges the
 * model's three arrays with the appended pages, and onScroll asks for the next page.
 * refreshContent uses the buttons found in setupFooter and the footer layout found in initUi, so
 * both must have run first.
 */
package app.commandcenter.espionage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import app.animation.flash.AppUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ViewUtils;
import app.ranking.AllianceRankingDialog;
import app.ranking.RankingPlayerDialog;
import app.spy.AllianceIdCallback;
import app.spy.EspionageController;
import app.spy.EspionageDetailCallback;
import app.spy.EspionageHistoryCallback;
import app.spy.ParentForwardCallback;
import app.spy.SpyForwardNoArgsCallback;
import app.spy.ZennoVoCallback;
import app.spy.SpyResultCallback;
import app.spy.UserIdForwardCallback;
import l.a.a.a.r.c.search.PlayerSearchFragment;
import tabs.ListTabFragment;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageTabItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.ZennoVoAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * Fragment that holds the all tab listview which shows all spy mission in progress.
 */
public class EspionageAllTabFragment extends ListTabFragment implements View.OnClickListener, AbsListView.OnScrollListener,
		HoldingsController.HoldingListener {

	/**
	 * Its weight sum is set to 2 or 3 in refreshContent, depending on which optional buttons are
	 * visible.
	 */
	public LinearLayout footerLayout;
	public Button searchButton;
	public Button retreatAllButton;
	public Button historyButton;
	/**
	 * Public and not assigned in this class; it is read when an infiltrate result builds the spy
	 * report request.
	 */
	public int missionId;
	/**
	 * Rows from pages after the model's own page. The list is created lazily in onResult, cleared
	 * on each refresh and appended after the model rows in loadItems.
	 */
	public List<IEspionageTabItem> espionageItems;
	/**
	 * Taken from isLastPage, first of the model in refreshContent and then of each page reply;
	 * while true, onScroll requests nothing.
	 */
	public boolean allItemsLoaded;
	/**
	 * onScroll only loads while this is true, so scroll callbacks that fire while the list is idle
	 * do not request pages.
	 */
	public boolean isScrolling;
	/**
	 * Set in refreshContent only. It picks the empty text, the retreat and history button state,
	 * and which service applyParams and the history button call.
	 */
	public boolean historyMode;
	/**
	 * Zero-based index of the last requested page. It is pre-incremented before each request, so
	 * the same threshold does not fire twice.
	 */
	public int pageIndex;
	/**
	 * Not assigned here; its loading indicator is hidden on every result.
	 */
	public TabHostFragment tabHost;

	@Override
	public int getItemLayoutId(int type) {
		return R.layout.component_espionage_tab_list_item;
	}

	@Override
	public int getLayoutHeaderCount() {
		return R.layout.component_espionage_tab_footer;
	}

	@Override
	public <M extends Serializable, V extends ViewController> void onResult(Object result, Bundle resultBundle) {
		// Both loading indicators are cleared and the list refreshed before any type check, so
		// even a blocking error removes the spinners.
		tabHost.hideLoading();
		hideLoading();
		onRequestRefresh();
		if (result instanceof BaseEntity) {
			final BaseEntity entity = (BaseEntity) result;
			// A blocking message on any BaseEntity ends handling here, so none of the type
			// branches below run for it.
			if (hasBlockingMessage(entity)) {
				handleEntityMessage(entity);
				return;
			}
		}
		// The branches are separate ifs, not else-if, so a result matching several types runs each
		// matching branch.
		if (result instanceof RankingPlayersDialogEntity) {
			final RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
			// The player dialog reports to the activity, while its dismiss listener and invite
			// listener both hold this fragment.
			final RankingHost dialogController = AppUtils.<RankingHost>createController(RankingPlayerDialog.class);
			dialogController.callback = (ViewController.Callback) getActivity();
			final BaseLoadingDialog fragment = AppUtils.createModelFragment(RankingPlayerDialog.class, entity,
					dialogController, resultBundle, null);
			final InfiltrateDismissListener dialogListener = new InfiltrateDismissListener(this);
			fragment.dismissListeners.add(dialogListener);
			fragment.listener = new ProfileInviteListener(this);
			fragment.show(getFragmentManager(), "playerDialog");
		}
		if (result instanceof RankingAlliancesDialogEntity) {
			final RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) result;
			final RankingHostView dialogController = AppUtils.<RankingHostView>createController(AllianceRankingDialog.class);
			dialogController.callback = (ViewController.Callback) getActivity();
			final BaseLoadingDialog fragment = AppUtils.createModelFragment(AllianceRankingDialog.class, entity,
					dialogController, resultBundle, null);
			fragment.show(getFragmentManager(), "playerDialog");

		}
		if (result instanceof RetreatAllSpiesEntity) {
			RetreatAllSpiesEntity entity = (RetreatAllSpiesEntity) result;
			if (entity.isSuccess()) {
				showToastResource(R.string.command_center_successful_retreat_all_spies);
			}
		}
		if (result instanceof InfiltrateSpiesEntity) {
			
			//Create spy report.
			if (params == null) {
				params = new Bundle();
			}
			EspionageController controller = (EspionageController) this.controller;
			params.putInt("spy_mission_id", missionId);
			params.putBoolean("is_last_report", false);
			params.putInt("spy_report_type", 2);
			AsyncServiceFactory.createAsyncService(ZennoVoAsyncService.class,
					new ZennoVoCallback(controller, controller.callback, params)
			).loadZennoVo(missionId, false);
		}
		if (result instanceof EspionageAllTabEntity) {
			// Created on the first page reply, in case refreshContent ran while it was still null.
			if (espionageItems == null) {
				espionageItems = new LinkedList<>();
			}
			final EspionageAllTabEntity entity = (EspionageAllTabEntity) result;
			// Each page overwrites the flag, so the newest reply decides whether onScroll keeps
			// loading.
			allItemsLoaded = entity.isLastPage();
			// Users, then alliances, then independent cities, each skipped when null, which is the
			// same order loadItems uses for the model.
			if (entity.getUsers() != null) {
				addItemsTo(entity.getUsers(), espionageItems);
			}
			if (entity.getAlliances() != null) {
				addItemsTo(entity.getAlliances(), espionageItems);
			}
			if (entity.getIndependentCities() != null) {
				addItemsTo(entity.getIndependentCities(), espionageItems);
			}
			reloadItems();

		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void onDialogNegative(ButtonDialog dialog) {
		EspionageController controller = (EspionageController) this.controller;
		AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class, 
				new ParentForwardCallback(controller, controller.callback)
		).retreatAllSpies();
		retreatAllButton.setVisibility(View.GONE);
	}

	@Override
	public void setupFooter(LayoutInflater inflater, ViewGroup root) {
		super.setupFooter(inflater, root);
		// All three footer buttons route to onClick, which tells them apart by view id.
		searchButton = root.findViewById(R.id.espionage_search_button);
		searchButton.setOnClickListener(this);
		retreatAllButton = root.findViewById(R.id.espionage_retreat_all_btn);
		retreatAllButton.setOnClickListener(this);
		historyButton = root.findViewById(R.id.espionage_history_button);
		historyButton.setOnClickListener(this);
	}

	@Override
	public void initUi(View rootView) {
		super.initUi(rootView);
		// Scroll events drive paging through onScroll and onScrollStateChanged.
		listView.setOnScrollListener(this);
		EspionageController controller = (EspionageController) this.controller;
		// Registers this fragment as the controller's update listener.
		controller.updateListener = this;
		footerLayout = rootView.findViewById(R.id.espionage_tabs_footer_ll);

	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		// Only the presence of the key matters, not its value.
		if (params != null && params.containsKey("in_espionage_history_log")) {
			historyMode = true;
		} else {
			historyMode = false;
		}
		updateEmptyText();
		// Paging restarts at page 0 and earlier appended pages are dropped, so loadItems shows
		// only the model's rows until more pages arrive.
		pageIndex = 0;
		allItemsLoaded = ((EspionageAllTabEntity) model).isLastPage();
		if (espionageItems != null) {
			espionageItems.clear();
		}
		// For currentEntityType 22 or 21 the footer is hidden, but the button states below are
		// still set.
		if (PelriRelV6App.currentEntityType == 22
				|| PelriRelV6App.currentEntityType == 21) {
			hideFooter();
		}
		if (((EspionageAllTabEntity) model).isCanRecallAllSpies() && !historyMode) {
			retreatAllButton.setVisibility(View.VISIBLE);
		} else {
			retreatAllButton.setVisibility(View.GONE);
		}
		// In history mode the button stays visible even without history, because it is the way
		// back to the live list.
		if (((EspionageAllTabEntity) model).isHasHistory()) {
			historyButton.setVisibility(View.VISIBLE);
		} else if (historyMode) {
			historyButton.setVisibility(View.VISIBLE);
		} else {
			historyButton.setVisibility(View.GONE);
		}
		// The label names the other view: history while live, espionage while in history mode.
		final String historyText = !historyMode ? getStringRes(R.string.espionage_history) : getStringRes(R.string.espionage);
		historyButton.setText(historyText);
		// The sum is 3 only when both the history and retreat buttons are visible. If either or
		// both are gone it is 2; the search button's visibility is never changed here.
		if (historyButton.getVisibility() == View.GONE || retreatAllButton.getVisibility() == View.GONE){
			footerLayout.setWeightSum(2);
		} else {
			footerLayout.setWeightSum(3);
		}
	}

	@Override
	public String getEmptyText() {
		if (!historyMode) {
			return getStringRes(R.string.command_center_espionage_tab_empty_list_msg);
		}
		return getStringRes(R.string.espionage_no_spy_missions);
	}

	@Override
	public void bindItemView(View view, int type, Object rowObject) {
		IEspionageTabItem item = (IEspionageTabItem) rowObject;
		final String name = item.getName();

		// Set the icon.
		int iconId = -1;
		final int itemType = item.getType();
		switch (itemType) {
			case 2:
				if (item.isAvailable()) {
					iconId = R.drawable.img_player_state_7;
				} else {
					iconId = R.drawable.img_player_state_10;
				}
				break;
			case 1:
				iconId = R.drawable.img_player_state_9;
		}

		final ImageView stateImage = (ImageView) view.findViewById(R.id.espionage_icon_name_img_v);
		// Selected items never show the icon, whatever their type.
		if (iconId != -1 && !item.isSelected()) {
			stateImage.setVisibility(View.VISIBLE);
			stateImage.setImageResource(iconId);
		} else {
			stateImage.setVisibility(View.GONE);
		}

		// Set the name.
		final TextView nameTxtV = (TextView) view.findViewById(R.id.espionage_name_txt_v);
		nameTxtV.setText(name);
		// The tag carries the item so the name case in onClick can read its id and type. Non-link
		// names get a null tag and the default text color.
		if (item.getType() == 2 && !item.isSelected()) {
			nameTxtV.setTag(item);
			ViewUtils.makeClickableLink(getActivity(), nameTxtV, this, true);
		} else if (item.getType() == 1) {
			nameTxtV.setTag(item);
			ViewUtils.makeClickableLink(getActivity(), nameTxtV, this, false);
		} else {
			nameTxtV.setTag(null);
			ViewUtils.resetLinkStyle(nameTxtV);
			nameTxtV.setTextColor(ContextCompat.getColor(nameTxtV.getContext(), R.color.TextColorInDefaultBackground));
		}

		//Set points / level
		final ColonTextView pointsLblTxtV = (ColonTextView) view.findViewById(R.id.espionage_points_lbl_txt_v);
		final TextView pointsTxtV = (TextView) view.findViewById(R.id.espionage_points_txt_v);
		// Selected items and type 1 hide both views. Type 3 shows the level label with getLevel,
		// and every other type shows the points label with getMissionId formatted.
		if (item.isSelected()) {
			pointsLblTxtV.setVisibility(View.GONE);
			pointsTxtV.setVisibility(View.GONE);
		} else if (item.getType() == 3) {
			pointsLblTxtV.setText(getStringRes(R.string.command_center_espionage_tab_level_lbl));
			pointsLblTxtV.setVisibility(View.VISIBLE);
			pointsTxtV.setVisibility(View.VISIBLE);
			pointsTxtV.setText(String.valueOf(item.getLevel()));
		} else if (item.getType() != 1) {
			pointsLblTxtV.setText(getStringRes(R.string.command_center_espionage_tab_points_lbl));
			pointsLblTxtV.setVisibility(View.VISIBLE);
			pointsTxtV.setVisibility(View.VISIBLE);
			ViewUtils.setFormattedNumber(item.getMissionId(), pointsTxtV);
		} else {
			pointsLblTxtV.setVisibility(View.GONE);
			pointsTxtV.setVisibility(View.GONE);
		}

		//Set distance
		final TextView distanceTxtV = (TextView) view.findViewById(R.id.espionage_distance_txt_v);
		// Distance and spy count are formatted by ViewUtils.setFormattedNumber for every row.
		ViewUtils.setFormattedNumber(item.getDistance(), distanceTxtV);

		//Set amount of sent spies
		final TextView sentSpiesTxtV = (TextView) view.findViewById(R.id.espionage_sent_spies_txt_v);
		ViewUtils.setFormattedNumber(item.getSpyCount(), sentSpiesTxtV);

		//Show on map
		final IOButton mapBtn = (IOButton) view.findViewById(R.id.show_on_map);
		// Shown for types 3, 4 and 8 or any selected item. The tag carries the item whose values
		// onClick passes to openCoordinates.
		if (item.getType() == 3 || item.getType() == 4
				|| item.getType() == 8 || item.isSelected()) {
			mapBtn.setVisibility(View.VISIBLE);
			mapBtn.setTag(item);
			mapBtn.setOnClickListener(this);
		} else {
			mapBtn.setVisibility(View.GONE);
		}

		// Set the espionage button.
		final Button espionageBtn = (Button) view.findViewById(R.id.espionage_spy_btn);
		// Only type 3 gets the single-mission label. Every row's button carries its item and is
		// handled in onClick.
		if (item.getType() == 3) {
			espionageBtn.setText(getStringRes(R.string.command_center_espionage_spy_mission_button));
		} else {
			espionageBtn.setText(getStringRes(R.string.command_center_espionage_all_spy_missions_button));
		}
		espionageBtn.setTag(item);
		espionageBtn.setOnClickListener(this);

		// Set the infiltrate button.
		final RelativeLayout infiltrateLayout = (RelativeLayout) view.findViewById(R.id.espionage_infiltrate_layout);
		final Button infiltrateBtn = (Button) view.findViewById(R.id.espionage_infiltrate_btn);
		// Shown for returning items except type 8. A new listener is made on each bind so that it
		// holds this row's item.
		if (item.isReturning() && item.getType() != 8) {
			infiltrateLayout.setVisibility(View.VISIBLE);
			InfiltrateClickListener infiltrateClick = new InfiltrateClickListener(this, item);
			infiltrateBtn.setOnClickListener(infiltrateClick);
		} else {
			infiltrateLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void applyParams(Bundle newParams) {
		// historyMode is not recomputed from newParams here; the value from the last
		// refreshContent chooses between the log and the first tab page.
		super.applyParams(newParams);
		if (historyMode) {
			EspionageController controller = (EspionageController) this.controller;
			AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class, 
					new EspionageHistoryCallback(controller, controller.callback)
			).loadEspionageLog(true);
		} else {
			EspionageController controller = (EspionageController) this.controller;
			AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class, 
						new EspionageDetailCallback(controller, controller.callback)
			).loadEspionageTab(0);
		}
	}

	@Override
	public Object[] loadItems() {
		// Model arrays come first, then appended pages. For example, a 20-row model page plus one
		// 20-row extra page yields 40 rows; null model arrays add nothing.
		List<IEspionageTabItem> allItems = new LinkedList<>();
		addItemsTo(((EspionageAllTabEntity) model).getUsers(), allItems);
		addItemsTo(((EspionageAllTabEntity) model).getAlliances(), allItems);
		addItemsTo(((EspionageAllTabEntity) model).getIndependentCities(), allItems);
		if (espionageItems != null) {
			allItems.addAll(espionageItems);
		}
		return allItems.toArray(new IEspionageTabItem[allItems.size()]);
	}

	@Override
	public void onClick(View view) {
		// The sound plays for every click, including ids no case matches.
		playSoundFx();
		switch (view.getId()) {
			case R.id.espionage_search_button: {
				EspionageController controller = (EspionageController) this.controller;
				Bundle bundle = new Bundle();
				// The search screen is requested through the controller's callback with arg_from
				// set to 5.
				bundle.putInt("arg_from", 5);
				ScreenRequest request = new ScreenRequest<>(PlayerSearchFragment.class, null, bundle);
				controller.callback.onResult(request);
				break;
			}
			case R.id.espionage_spy_btn: {
				final IEspionageTabItem item = (IEspionageTabItem) view.getTag();
				if (item != null) {
					final int targetId = item.getId();
					final int type = item.getType();
					// Selected items pass getMaxSpies, others pass 0. Both pass the current
					// historyMode and params.
					if (item.isSelected()) {
						EspionageController controller = (EspionageController) this.controller;
						controller.loadEspionage(targetId, type, item.getMaxSpies(), historyMode, params);
					} else {
						EspionageController controller = (EspionageController) this.controller;
						controller.loadEspionage(targetId, type, 0, historyMode, params);
					}
				}
				break;
			}
			case R.id.espionage_name_txt_v: {
				IEspionageTabItem itemEspionage = (IEspionageTabItem) view.getTag();
				// The tag is the item set in bindItemView. Type 1 opens the alliance and every
				// other type opens the player.
				int targetId = itemEspionage.getId();
				if (itemEspionage.getType() == 1) {
					EspionageController controller = (EspionageController) this.controller;
					AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
							new AllianceIdCallback(controller, controller.callback, targetId)
					).openAlliance(targetId);
				} else {
					EspionageController controller = (EspionageController) this.controller;
					AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
							new UserIdForwardCallback(controller, controller.callback, targetId)
					).openPlayer(targetId);
				}
				break;
			}
			case R.id.espionage_history_button: {
				if (!historyMode) {
					EspionageController controller = (EspionageController) this.controller;
					AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
							new EspionageHistoryCallback(controller, controller.callback)
					).loadEspionageLog(true);
				} else {
					EspionageController controller = (EspionageController) this.controller;
					AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
							new SpyForwardNoArgsCallback(controller, controller.callback)
					).loadEspionageTab(0);
				}
				break;
			}
			case R.id.espionage_retreat_all_btn: {
				// Nothing is sent here; the request goes out in onDialogNegative.
				String message = getStringRes(R.string.command_center_retreat_all_spies_confirm_msg);
				showConfirmationDialog(message, null);
				break;
			}
			case R.id.show_on_map: {
				// The root view and layout are disabled before the controller opens the map, at
				// the item's getReturnTime and getSpyLevel values as x and y.
				disableRootView();
				disableLayout();
				final IEspionageTabItem mugMissionObject = (IEspionageTabItem) view.getTag();
				if (mugMissionObject != null) {
					final int x = mugMissionObject.getReturnTime();
					final int y = mugMissionObject.getSpyLevel();
					EspionageController controller = (EspionageController) this.controller;
					controller.openCoordinates(x, y);
				}
				break;
			}
			default:
				break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!allItemsLoaded) {
			// Request the next page once the last row of the loaded pages (20 rows each) is visible.
			if (isScrolling && (firstVisibleItem + visibleItemCount - 1 == 20 * (pageIndex + 1) - 1)) {
				EspionageController controller = (EspionageController) this.controller;
				AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
						new SpyResultCallback(controller, controller.callback)
				).loadEspionageTab(++pageIndex);
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than idle, whether touch scrolling or a fling, counts as scrolling.
		if (scrollState == SCROLL_STATE_IDLE) {
			isScrolling = false;
		} else {
			isScrolling = true;
		}
	}

	/**
	 * Null or empty arrays add nothing. Items are appended in array order with no duplicate check,
	 * so a page received twice shows its rows twice.
	 */
	public final void addItemsTo(IEspionageTabItem[] addItems, List<IEspionageTabItem> targetList) {
		if (addItems == null || addItems.length == 0) {
			return;
		}
		for (IEspionageTabItem item : addItems) {
			targetList.add(item);
		}
	}
}
