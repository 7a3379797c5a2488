/*
 * Sets up the diamond-priced instant festival tab and sends its reload, expiry, single-start and
 * start-all actions to the big-instant methods of the festivals service. Loads pass 1, and all row
 * binding and cost logic comes from FestivalFragment.
 */
package app.festivals;

import android.view.View;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.a.festivals.FestivalsController;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

public class BigInstantFragment extends FestivalFragment {
    @Override
    public void initUi(View view) {
        this.title = getStringRes(R.string.big_instant_festival);
        this.currencyIcon = R.drawable.img_res_diamonds;
        // In instant mode, rows at max happiness whose timer has run out show a message instead of
        // a start button, and they are dropped from the header total.
        this.instantMode = true;
        super.initUi(view);
    }

    @Override
    public void onExpired(Object item) {
        FestivalsEntity.ProvincesItem province = (FestivalsEntity.ProvincesItem) item;
        // Only attached, visible tabs reload when a countdown ends.
        if (isAdded() && isVisible()) {
            FestivalsController controller = (FestivalsController) this.controller;
            controller.getFestivalsService().loadBigInstant(1);
        }
    }

    @Override
    public void startSingle(int provinceId, int szParam) {
        FestivalsController controller = (FestivalsController) this.controller;
        controller.getFestivalsService().startSingleBigInstant(provinceId, szParam);
    }

    @Override
    public void reloadData() {
        FestivalsController controller = (FestivalsController) this.controller;
        controller.getFestivalsService().loadBigInstant(1);
    }

    @Override
    public void startAll() {
        // The adapter is rebuilt first so the old countdown stops before the start-all request.
        reloadAdapter();
        FestivalsController controller = (FestivalsController) this.controller;
        controller.getFestivalsService().startAllBigInstant();
    }
}
