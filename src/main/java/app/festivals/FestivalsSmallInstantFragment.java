/*
 * Screen for small instant festivals that reuses the shared festival screen. It sets its own
 * title, the gold currency icon and instant mode, and sends reload, expiry and start actions to
 * the small-instant calls of the festivals service, passing 1 to each load.
 */
package app.festivals;

import android.view.View;

import app.ui.adapter.CountdownAdapter;
import l.a.a.a.r.a.festivals.FestivalsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

public class FestivalsSmallInstantFragment extends FestivalFragment {
    @Override
    public void reloadData() {
        ((FestivalsController) controller).getFestivalsService().loadSmallInstant(1);
    }

    @Override
    public void initUi(View view) {
        // These fields are set before super.initUi so the shared setup runs with them already in
        // place.
        title = getStringRes(R.string.festivals_small_instant_festivals);
        currencyIcon = R.drawable.img_res_gold;
        instantMode = Boolean.TRUE;
        // The adapter exists only when the UI is built again, so its running flag is cleared
        // before the shared setup replaces the content.
        if (adapter != null) {
            ((CountdownAdapter) adapter).running = false;
        }
        super.initUi(view);
    }

    @Override
    public void refreshContent() {
        reloadAdapter();
        super.refreshContent();
    }

    @Override
    public void onExpired(Object item) {
        FestivalsEntity.ProvincesItem provincesItem = (FestivalsEntity.ProvincesItem) item;
        // The list is only reloaded while the fragment is attached and on screen, so an entry that
        // expires in the background sends no request.
        if (isAdded() && isVisible()) {
            ((FestivalsController) controller).getFestivalsService().loadSmallInstant(1);
        }
    }

    @Override
    public void startSingle(int durationId, int provinceId) {
        ((FestivalsController) controller).getFestivalsService().startSmallInstantSingle(durationId, provinceId);
    }

    @Override
    public void startAll() {
        // The adapter is reloaded before the start-all request is sent.
        reloadAdapter();
        ((FestivalsController) controller).getFestivalsService().startSmallInstantStartAll();
    }
}
