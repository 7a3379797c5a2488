/*
 * Sets up the gold-priced gradual festival tab and maps its reload, expiry, single-start and
 * start-all actions to the small-gradual methods of the festivals service, loading with argument
 * 2.
 */
package app.festivals;

import android.view.View;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.a.festivals.FestivalsController;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

public class SmallGradualFragment extends FestivalFragment {
	@Override
	public void initUi(View view) {
		this.title = getStringRes(R.string.festivals_small_gradual_festivals);
		// On a gold tab, rows without enough gold get a disabled button, and canStartAll stays
		// false. Start-all then depends only on the gold check in refreshContent.
		this.currencyIcon = R.drawable.img_res_gold;
		this.instantMode = false;
		super.initUi(view);
	}

	@Override
	public void onExpired(Object item) {
		FestivalsEntity.ProvincesItem province = (FestivalsEntity.ProvincesItem) item;
		// Only attached, visible tabs reload when a countdown ends.
		if (isAdded() && isVisible()) {
			FestivalsController controller = (FestivalsController) this.controller;
			controller.getFestivalsService().loadSmallGradual(2);
		}
	}

	@Override
	public void startSingle(int provinceId, int szParam) {
		FestivalsController controller = (FestivalsController) this.controller;
		controller.getFestivalsService().startSmallGradualSingle(provinceId, szParam);
	}

	@Override
	public void reloadData() {
		FestivalsController controller = (FestivalsController) this.controller;
		controller.getFestivalsService().loadSmallGradual(2);
	}

	@Override
	public void startAll() {
		// The adapter is rebuilt before the start-all request.
		reloadAdapter();
		FestivalsController controller = (FestivalsController) this.controller;
		controller.getFestivalsService().startSmallGradualStartAll();
	}
}
