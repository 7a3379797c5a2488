/*
 * Shows a grid of candidate persons for one holding and starts a server request to select one.
 * Subclasses set the person type through getPersonType, 1 or 2, and that value decides the empty
 * text, the titles, how each cell is bound and which select call applyParams makes. refreshContent
 * builds the grid title from the "holdingNumber" and "holding_type" params, but only when the
 * model has items. applyParams merges the fragment's params into the callback bundle, reads
 * "holding_id" and starts the async select with a relay callback. onResult then closes the view
 * when a selection entity comes back without a blocking message.
 */
package app.meldenor.governors;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseController;
import l.a.a.a.r.a.i0.generalsindefense.SelectGeneralInDefenseRelayCallback;
import l.a.a.a.r.a.i0.generalsindefense.SelectGovernorRelayCallback;
import app.meldenor.governor.GeneralGovernorController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import app.model.leveled.LeveledItem;
import app.ui.list.AbstractView;
import app.ui.list.BaseGridFragment;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.ISelectGovernorGeneral;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense.SelectGeneralGovernorAsyncService;

public abstract class SelectGeneralGovernorFragment<E extends ISelectGovernorGeneral> extends BaseGridFragment implements HoldingListener {

	/**
	 * Grid title built in refreshContent; it stays null, or keeps its last value, when the model
	 * has no items or params is null.
	 */
	public String title;
	/**
	 * Looked up in initUi, so refreshContent must not run before initUi.
	 */
	public TextView emptyView2;

	@Override
	public <T extends Serializable, TC extends ViewController> void onResult(Object result, Bundle params) {
		// The loader is detached first, so it goes away even when a blocking message ends the
		// method early.
		detachLoader();
		BaseEntity model = (BaseEntity) result;
		handleEntityMessage(model);
		// A blocking message keeps the view open; otherwise only the two selection entity types
		// close it, and any other result type leaves it shown.
		if (AbstractView.hasBlockingMessage(model)) {
			return;
		}
		if (result instanceof SelectGovernorEntity || result instanceof SelectGeneralInDefenseEntity) {
			dismissView();
		}
	}

	@Override
	public void initUi(View v) {
		super.initUi(v);
		((GeneralsInDefenseController) controller).fragment = SelectGeneralGovernorFragment.this;
		emptyView2 = (TextView) v.findViewById(R.id.empty_grid_view);
	}

	@Override
	public void refreshContent() {
		String noGeneralText = getPersonType() == 1 ? getStringRes(R.string.select_general_no_general) : getStringRes(R.string.select_governor_no_governor);
		emptyView2.setText(noGeneralText);
		gridView.setEmptyView(emptyView2);
		// The title is built only when the model has at least one item; with null or empty items
		// the empty view shows and the title is left as it was.
		if(((ISelectGovernorGeneral) model).getMeldeNor() != null && ((ISelectGovernorGeneral) model).getMeldeNor().length > 0){
			Bundle holdingParams = params;
			if(holdingParams != null){
				// Bundle.getInt gives 0 for a missing key, and a holding type other than 1, 2, 3
				// or 5 leaves holdingTypeText empty.
				int holdingNumber = holdingParams.getInt("holdingNumber");
				int holdingType = holdingParams.getInt("holding_type");
				String holdingTypeText = "";
				// holding types 1 and 2 are provinces, 3 a colony, 5 a military post
				if (holdingType == 1 || holdingType == 2) {
					holdingTypeText = getStringRes(R.string.province);
				} else if (holdingType == 3) {
					holdingTypeText = getStringRes(R.string.colony);
				} else if (holdingType == 5) {
					holdingTypeText = getStringRes(R.string.military_post);
				}
				String typeText = getPersonType() == 1 ? getStringRes(R.string.general) : getStringRes(R.string.governor);
				title = getStringRes(R.string.select_general_governor_for_holding);
				// Example: a general (type 1) on holding type 3 numbered 7 passes the general
				// text, the colony text and 7 to the format string, in that order.
				title = LocaleHelper.format(title, typeText, holdingTypeText , holdingNumber);
			}
		}
		super.refreshContent();
	}

	@Override
	public String getGridTitle() {
		return title;
	}

	/** Returns 1 for generals and 2 for governors. */
	public abstract int getPersonType();

	@Override
	public Object[] getItems() {
		// The same array that refreshContent checks; the model must implement
		// ISelectGovernorGeneral for this cast.
		return ((ISelectGovernorGeneral) model).getMeldeNor();
	}

	@Override
	public void onItemDeselected(AdapterView adapterView, View view, int i, long l, Object item) {
		LeveledItem _item = (LeveledItem) item;
	}

	@Override
	public void onItemSelected(AdapterView adapterView, View view, int i, long l, Object item) {
		LeveledItem _item = (LeveledItem) item;
	}

	@Override
	public void bindItem(View itemView, int position, Object item) {
		LeveledItem _item = (LeveledItem) item;
		MeldeNorView personView = (MeldeNorView) itemView.findViewById(R.id.generals_governors_person_view);

		// Type 1 binds with an emperor flag that is true only for a
		// SelectGeneralInDefenseEntity.MeldeNorItem whose isEmperor is true. Type 2 uses setPerson
		// with false, and any other type leaves the person unbound.
		personView.setIsGeneral(getPersonType() == 1);
		if (getPersonType() == 1) {
			personView.bind(_item, _item instanceof SelectGeneralInDefenseEntity.MeldeNorItem && ((SelectGeneralInDefenseEntity.MeldeNorItem) _item).isEmperor(), _item.getKey());
		} else if (getPersonType() == 2) {
			personView.setPerson(_item, false);
		}
		// The same controller must also be a GeneralGovernorController for this cast to hold.
		personView.setOnGreatPersonClickController((GeneralGovernorController) controller);
		personView.showAddButton();

		ImageView personReload = (ImageView)personView.findViewById(R.id.person_reload);
		// Each bind sets a new listener that holds this fragment and the current item, so a reused
		// cell acts on the item it shows now.
		personReload.setOnClickListener(new ChooseHoldingClickListener(this, _item));
	}

	@Override
	public String getTitle() {
		return getPersonType() == 1 ? getStringRes(R.string.generals_in_defense) : getStringRes(R.string.governors);
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.grid_general_governor;
	}
	
	@Override
	public boolean canGoBack() {
		return false;
	}
	
	@Override 
	public void applyParams(Bundle callbackParams) {
		super.applyParams(callbackParams);
		// Values from params replace keys of the same name in callbackParams, so holding_id can
		// come from either bundle.
		callbackParams.putAll(params);
		// Type 1 calls selectGeneralInDefense, and any other type, 2 included, calls
		// selectGovernor. Both branches pass the controller, its callback and the merged bundle to
		// a relay callback.
		if (getPersonType() == 1) {
			GeneralsInDefenseController generalsController = (GeneralsInDefenseController) controller;
			int holdingId = callbackParams.getInt("holding_id");
			AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
					new SelectGeneralInDefenseRelayCallback(generalsController, generalsController.callback, callbackParams)).selectGeneralInDefense(holdingId);
		}
		else {
			GeneralsInDefenseController generalsController = (GeneralsInDefenseController) controller;
			int holdingId = callbackParams.getInt("holding_id");
			AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
					new SelectGovernorRelayCallback(generalsController, generalsController.callback, callbackParams)).selectGovernor(holdingId);
		}
	}
}
