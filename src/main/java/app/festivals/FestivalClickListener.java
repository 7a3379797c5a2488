/*
 * One click handler serves every festival tab. It dispatches on the clicked view's id to show the
 * rules dialog, start all festivals, or start one row's festival. For a single row it reads the
 * province id, price and currency from the tags that FestivalFragment.bindItemView set on the
 * start button. It checks the diamond balance before calling the fragment's startSingle.
 */
package app.festivals;

import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.festivals.FestivalsController;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

public class FestivalClickListener extends AbstractView<FestivalsEntity, FestivalsController>.ViewClickListener {
    public final FestivalFragment fragment;
    public int diamondsBalance;

    public FestivalClickListener(FestivalFragment fragment) {
        // The fragment is the enclosing instance for the inner ViewClickListener class.
        fragment.super();
		this.fragment = fragment;
    }

    @Override
    public void handleClick(View v) {
		int id = v.getId();
		if (id == R.id.festivals_header_info) {
			String message;
			// The rules text depends on the tab's mode.
			if (fragment.instantMode) {
				message = fragment.getStringRes(R.string.festivals_instant_message);
			} else {
				message = fragment.getStringRes(R.string.festivals_gradual_message);
			}
			ButtonDialog dialog = AppUtils.showConfirmDialog(fragment.getStringRes(R.string.rules), message, new NoOpConfirmListener(fragment));
			RulesDismissListener dismissListener = new RulesDismissListener(fragment);
			dialog.dismissListeners.add(dismissListener);
			dialog.show(fragment.getFragmentManager(), "RULES");
		} else if (id == R.id.start_everywhere) {
			// The shortfall dialog opens only when canStartAll is true and the balance is below
			// totalCost. For example, 10 diamonds against a total of 15 opens it. Gold tabs have
			// canStartAll false and always go straight to startAll.
			if (fragment.canStartAll && ((FestivalsEntity) fragment.model).getDiamonds() < fragment.totalCost) {
				diamondsBalance = ((FestivalsEntity) fragment.model).getDiamonds();
				FestivalFragment.showNotEnoughDiamondsDialog(fragment, diamondsBalance, fragment.totalCost);
			} else {
				fragment.startAll();
			}
		} else if (id == R.id.startt) {
			int festivalId = (Integer) v.getTag(R.id.np__increment);
			diamondsBalance = ((FestivalsEntity) fragment.model).getDiamonds();
			int cost = (Integer) v.getTag(R.id.np__decrement);
			int currencyType = (Integer) v.getTag(R.id.btn_tag_festival_currency);
			// Diamond rows without enough funds get the dialog, e.g. balance 3 against price 5.
			// Gold rows skip this check, because binding disables their button when gold is short.
			if (currencyType == R.drawable.img_res_diamonds && diamondsBalance < cost) {
				FestivalFragment.showNotEnoughDiamondsDialog(fragment, diamondsBalance, cost);
			} else if (currencyType == 131) {
				fragment.reloadAdapter();
				// item payments pass their amount, gold and diamonds pass 0
				fragment.startSingle(festivalId, cost);
			} else {
				fragment.reloadAdapter();
				fragment.startSingle(festivalId, 0);
			}
		}
	}
}
