/*
 * Hosts the governments screen: one icon tab per government, with a header holding an image, a
 * bonus progress bar and an info icon. applyParams starts loading the governments, and the first
 * refreshContent with a model selects the current government. In anarchy (id 10), it instead
 * rebuilds the tabs as previous, anarchy and next. onItemSelected maps a tab position to a
 * government id and updates the header image and title. onClick opens the bonus effects screen
 * with a bundle when the model allows it, and otherwise shows a toast.
 */
package app.ui.governments;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import app.governments.GovernmentBonusEffectsBundleCallback;
import app.governments.GovernmentCallback;
import app.governments.GovernmentsController;
import tabs.TabContent;
import tabs.TabHostFragment;
import app.ui.helpers.IconMapper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.goverments.GovermentProgressBar;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;

public class GovernmentsTabHostFragment extends TabHostFragment implements View.OnClickListener {

	public GovermentProgressBar progressBar;
	public ImageView headerImage;
	public View headerView;
	/**
	 * Read from params in onCreate; it sets the initial header image and tab count before any
	 * model exists, and is passed to the progress bar.
	 */
	public int currentGovernment;
	/**
	 * Set in initUi so the first refreshContent that has a model does the initial selection.
	 */
	public boolean firstLoad;

	/**
	 * Uptime in milliseconds when the anarchy period ends; a time left of 120 s gives now plus
	 * 120000.
	 */
	public long nextUpdateTime;

	@Override
	public void onItemSelected(int itemId, Serializable model) {
		// A null model argument falls back to the one already held.
		super.onItemSelected(itemId, model == null ? this.model : model);
		if (((GovernmentsEntity) this.model).getAnarchyData() != null) {
			GovernmentsEntity.AnarchyData anarchyData = ((GovernmentsEntity) this.model).getAnarchyData();
			// In anarchy, tab 0 maps to the previous government, tab 1 to 10 and any other
			// position to the next one; with previous 3 and next 5, tabs map to 3, 10 and 5.
			itemId = itemId == 0 ? anarchyData.getPreviousGovernment() : itemId == 1 ? 10 : anarchyData.getNextGovernment();
		}

		Map<String, GovernmentsEntity.Government> governments = ((GovernmentsEntity) this.model).getGovernments();
		// Governments are keyed by the id as a string, and the looked-up entry is used directly.
		if (governments != null) {
			headerImage.setImageResource(IconMapper.getGovernmentHeader(itemId));
			setTitleText(governments.get(String.valueOf(itemId)).getTitle());
		}
	}

	@Override
	public void setupHeader(LayoutInflater inflater, ViewGroup parent) {
		super.setupHeader(inflater, parent);
		headerView = inflater.inflate(R.layout.governments_header, parent, false);
	}

	@Override
	public void initUi(View parentView) {
		super.initUi(parentView);

		// The header is added as the first child of the tab bar header.
		tabBarHeader.addView(headerView, 0);
		progressBar = headerView.findViewById(R.id.progress_holder);
		progressBar.setOnImageClickListener(this);
		headerImage = headerView.findViewById(R.id.governments_header_image);
		headerImage.setImageResource(IconMapper.getGovernmentHeader(currentGovernment));
		ImageView infoView = headerView.findViewById(R.id.governments_header_info);
		infoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before data loads, the info tap does nothing.
				if (model != null) {
					String info = ((GovernmentsEntity) model).getChangeGovernmentInfo();
					AppUtils.showConfirmDialog(getStringRes(R.string.dialog_title_default), info, null)
							.show(getFragmentManager(), "Info");
					hideLoading();
					enableLayout();

				}
			}
		});

		// The title and its container are stretched to full width, with a 28dp height and 23sp
		// text that may shrink to 10sp.
		firstLoad = true;
		((ViewGroup)parentView.findViewById(R.id.view_title_container)).getChildAt(0).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		ViewGroup.LayoutParams lp = viewTitle.getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = getResources().getDimensionPixelSize(R.dimen.dp28);
		viewTitle.setLayoutParams(lp);
		viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.f);
		((AutoResizeTextView)viewTitle).setMinTextSize(10.f);
	}

	@Override
	public void refreshContent() {
		super.refreshContent();

		if (firstLoad && model != null) {
			firstLoad = false;
			int currentGov = ((GovernmentsEntity) model).getCurrentGovernment();
			// 10 is anarchy
			if (currentGov == 10) {
				initGovernmentsList();
			} else {
				onItemSelected(currentGov, model);
			}
		} else {
			// A later refresh that reveals anarchy data while the tabs are not the three-tab
			// layout rebuilds them once.
			if (model != null && ((GovernmentsEntity) model).getAnarchyData() != null && tabAdapter.getTabCount() != 3) {
					initGovernmentsList();
			}
		}

		if (model instanceof GovernmentsEntity) {
			GovernmentsEntity.AdditionalBonusses bonusses = ((GovernmentsEntity) model).getAdditionalBonusses();
			// The bar is hidden when there are no bonus data or during the tutorial.
			if (bonusses == null || isInTutorial) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.update(bonusses.getDaysPerGeneration(), bonusses.getDaysFromLastGeneration(), currentGovernment);
			}
		}
	}

	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		// Loading stays shown until the GovernmentCallback handles the result.
		showLoading();
		disableLayout();
		GovernmentsController controller = (GovernmentsController) this.controller;
        GovernmentsAsyncService service = AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentCallback(controller, controller.callback));
		service.loadGovernments();
	}

	@Override
	public TabAdapter createTabAdapter() {
		ArrayList<GovernmentsFragment> tabs = new ArrayList<>();
		// The loop is inclusive, so 4 gives five tabs with ids 0 to 4, and 2 gives three with ids
		// 0 to 2.
		int tabsCount = model == null && currentGovernment == 10 ?  2 : 4;
		for (int i = 0; i <= tabsCount; i++) {
			GovernmentsFragment fragment = new GovernmentsFragment();
			fragment.governmentId = i;
			tabs.add(fragment);
		}

		// Anarchy data replaces the list with exactly three tabs: previous, anarchy (10) and next.
		if (model instanceof GovernmentsEntity && ((GovernmentsEntity) this.model).getAnarchyData() != null) {
			tabs = new ArrayList<>();
			GovernmentsEntity.AnarchyData anarchyData = ((GovernmentsEntity) this.model).getAnarchyData();
			GovernmentsFragment f = new GovernmentsFragment();
			f.governmentId = anarchyData.getPreviousGovernment();
			tabs.add(f);
			f = new GovernmentsFragment();
			f.governmentId = 10;
			tabs.add(f);
			f = new GovernmentsFragment();
			f.governmentId = anarchyData.getNextGovernment();
			tabs.add(f);
		}

		return new TabHostFragment.TabAdapter((List) tabs) {
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
				GovernmentsFragment fragment = (GovernmentsFragment) tabContent;
				// Each tab's icon selector follows its government id.
				int resId = IconMapper.getGovernmentSelector(fragment.governmentId);
		        return createIconTabButton(null, resId);
			}
		};
	}

	@Override
	public void handleEntityMessage(BaseEntity message) {
		super.handleEntityMessage(message);
		// After base handling, the entity is left with no messages or error.
		message.setMessages(null);
		message.setError(null);
	}

	public final void initGovernmentsList() {
		// Needs a model with anarchy data, since it reads the time left without a null check.
		nextUpdateTime = SystemClock.elapsedRealtime() + ((GovernmentsEntity) model).getAnarchyData().getTimeLeft() * 1000L;

        tabAdapter = createTabAdapter();
		registerLayoutListeners(tabAdapter);

		// Old tab views are removed before the new adapter's tabs are populated and wired.
		tabBar.removeAllViews();
		populateTabs();
		attachTabListeners();
		// Position 1 is the anarchy tab in the three-tab layout.
		onItemSelected(1, model);//anarchy
	}

	@Override
	public void onClick(View v) {
	    // Without data the click is ignored before any loading state is set.
	    if (model == null){
	        return;
        }
		showLoading();
		disableLayout();
		switch (v.getId()) {
		case R.id.image_current_goverment:
			if (model instanceof GovernmentsEntity) {
				int currentGov = ((GovernmentsEntity) model).getCurrentGovernment();
                boolean isAnarchy = currentGov == 10;
				GovernmentsEntity.AdditionalBonusses bonusses = ((GovernmentsEntity) model).getAdditionalBonusses();
				// The screen opens only when bonus data exist, the server allows opening and the
				// current government is not anarchy.
				if (bonusses != null && bonusses.getCanOpenScreen() && !isAnarchy) {
					String govName= ((GovernmentsEntity) model).getGovernments().get((String.valueOf(currentGov))).getTitle();
					String info = ((GovernmentsEntity) model).getChangeGovernmentInfo();
					GovernmentsController controller = (GovernmentsController) this.controller;
					// These keys must match the ones GovernmentsBonusEffectsFragment.initUi reads,
					// including the spelling currentGovermentName.
					Bundle bundle = new Bundle();
					bundle.putInt("currentGovernment", currentGov);
					bundle.putString("currentGovermentName", govName);
					bundle.putString("government_info", info);
					GovernmentsAsyncService service = AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentBonusEffectsBundleCallback(controller, controller.callback, bundle));
					service.openAdditinalBonusses();
				} else {
					// Anarchy and other refusals get different messages, and the loading state is
					// undone before returning.
					showInfoToast(getString(isAnarchy ? R.string.bonus_effects_anachy_message : R.string.bonus_effects_unavailable_message), R.drawable.img_system_messages_negative, Toast.LENGTH_SHORT);
					hideLoading();
					enableLayout();
					return;
				}
			}
			break;
		default:
			hideLoading();
			enableLayout();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (params != null) {
			// Read before super.onCreate, so the value is in place for the base creation; it is 0
			// if the key is missing.
			currentGovernment = params.getInt("currentGovernment");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setTitleText(String title) {
		// The minimum text size is applied again after every title change.
		viewTitle.setText(title);
		((AutoResizeTextView) viewTitle).setMinTextSize(10.f);
	}

	@Override
	public String getTitle() {
		return "";
	}
}
