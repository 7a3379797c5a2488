/*
 * Routes a map-annex request to one of three annex screens without showing any content of its own.
 * refreshContent either closes the view on an error message or copies the model's holding,
 * terrain, modifier and resource fields into the params bundle and hands it to an abstract show
 * method. Terrains take precedence over modifiers, and terrain is the fallback.
 */
package app.annex.screens;

import android.os.Bundle;
import android.view.View;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;

public abstract class AnnexDispatchScreen<S extends AnnexScreenDispatcherEntity, C extends ViewController> extends
		AbstractView<S, C> {

	public String title;
	public int coordX;
	public int coordY;
	public boolean openedFromVillage;

	@SuppressWarnings("unused")
	@Override
	public void initUi(View v) {
		// The flag is only ever set to true here, so once set it stays set for this instance.
		if (params != null) {
			if (params.getBoolean("opened_from_village", false)) {
				openedFromVillage = true;
			}
		}
	}

	@Override
	public void refreshContent() {
		Message[] messages = model.getMessages();
		if (model.hasMessages()) {
			// A first message of type 3 stops the dispatch: its text is stored under "error_msg"
			// in params and the view closes without routing.
			if (messages[0].getType() == 3) {
				String errorMsg = messages[0].getText();
				Bundle args = params;
				args.putString("error_msg", errorMsg);
				closeCurrentView();
				return;
			}
		}
		
		// args is the same Bundle object as params, so the puts below change params itself;
		// missing "x" or "y" read as 0.
		Bundle args = params;
		coordX = args.getInt("x");
		coordY = args.getInt("y");
		title = args.getString("title");
		if (title != null) {
			setTitleText(title);
		}

		int terrainId = model.getTerrainId();
		int modifierId = model.getModifierId();

		args.putBoolean("has_holding", model.getHasHolding());
		args.putInt("holdingType", model.getHoldingType());
		// The holding id is passed on as a String, not an int.
		args.putString("holdingId", String.valueOf(model.getHoldingId()));
		args.putInt("modifierId", model.getModifierId());
		args.putInt("terrainId", model.getTerrainId());
		args.putInt("specialResourceId", model.getSpecialResourceId());
		args.putBoolean("opened_from_village", openedFromVillage);
		if (model.getHasTerrains()) {
			showProvinceAnnex(coordX, coordY, args);
		} else if (model.getHasModifiers()) {
			showBonusAnnex(coordX, coordY, terrainId, args);
		} else {
			showTerrainAnnex(coordX, coordY, modifierId, terrainId, args);
		}
	}

	@Override
	public String getTitle() {
		return title;
	}

	public abstract void showTerrainAnnex(int x, int y, int modifierId,
			int terrainId, Bundle args);

	public abstract void showBonusAnnex(int x, int y, int terrainId, Bundle args);
	
	public abstract void showProvinceAnnex(int x, int y, Bundle args);

	/**
	 * Every params update closes the view after the base class has applied the params.
	 */
	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		closeCurrentView();
	}

	@Override
	public boolean canGoBack() {
		return false;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.component_empty_view;
	}
}
