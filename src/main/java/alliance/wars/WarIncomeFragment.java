/*
 * Shows one war-income row per item of the TorteTixEntity model, with the enemy alliance name,
 * either a gold treasury amount or wood and iron amounts, and a receive button. initUi registers
 * the fragment as the WarsTabScreen controller's update listener. onResult requests a refresh and
 * passes the entity to handleEntityMessage; for a RankingAlliancesDialogEntity it also opens the
 * alliance ranking dialog. Clicks on a row go to OpenAllianceClickListener and
 * ReceiveIncomeClickListener, and each of them is given this fragment.
 */
package alliance.wars;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ranking.AllianceRankingDialog;
import app.ui.controller.BaseController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.k.wars.WarsTabScreen;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.LocaleHelper;
import tabs.ListTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class WarIncomeFragment extends ListTabFragment implements HoldingsController.HoldingListener {
	@Override
	public <E extends Serializable, C extends ViewController> void onResult(final Object data, final Bundle params) {
		// Every result requests a refresh before its message is handled, including the one that
		// opens the dialog. data must be a BaseEntity, or the cast on the next line throws.
		onRequestRefresh();
		handleEntityMessage((BaseEntity) data);
		if (data instanceof RankingAlliancesDialogEntity) {
			RankingAlliancesDialogEntity dialogEntity = (RankingAlliancesDialogEntity) data;
			RankingHostView baseController = AppUtils.createDialogController(AllianceRankingDialog.class);
			// The dialog's controller reports back to the hosting activity, so the activity must
			// implement ViewController.Callback or this cast throws.
			baseController.callback = (ViewController.Callback) getActivity();
			BaseLoadingDialog dialog = AppUtils.createModelFragment(AllianceRankingDialog.class, dialogEntity, baseController, params, null);
			// The dismiss listener is given this fragment so that closing the ranking dialog can
			// act on it.
			WarsAllianceDialogDismissListener listener = new WarsAllianceDialogDismissListener(this);
			dialog.dismissListeners.add(listener);
			dialog.show(getFragmentManager(), "playerDialog");
		}
	}
	
	/**
	 * Runs the base setup first, then registers this fragment as the controller's update listener;
	 * the controller must be a WarsTabScreen or the cast throws.
	 */
	@Override
	public void initUi(View rootView) {
		super.initUi(rootView);
		((WarsTabScreen) controller).updateListener = this;
	}

	@Override
	public Object[] loadItems() {
		// The model must be an TorteTixEntity; each returned element is bound as a
		// WarIncomeItem.
		return ((TorteTixEntity) model).getWarIncome();
	}

	@Override
	public void bindItemView(View view, int index, Object item) {
		TorteTixEntity.WarIncomeItem warIncomeItem = (TorteTixEntity.WarIncomeItem) item;
		TextView enemyAlliance = (TextView) view.findViewById(R.id.wars_enemy_value);
		enemyAlliance.setText(warIncomeItem.getEnemyAlliance().getName());
		int allianceId = warIncomeItem.getEnemyAlliance().getId();
		// Only a positive alliance id makes the name underlined and clickable to open that
		// alliance; an id of 0 or below leaves the name as plain text.
		if (allianceId > 0) {
			enemyAlliance.setPaintFlags((enemyAlliance.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG));
			enemyAlliance.setOnClickListener(new OpenAllianceClickListener(this, allianceId));
		}
		TextView incomeTitle = (TextView) view.findViewById(R.id.wars_income_wood_treasury);
		TextView incomeValue = (TextView) view.findViewById(R.id.wars_income_iron_gold);
		long treasury = warIncomeItem.getIncome().getGold();
		// A positive gold amount selects the treasury layout: the title shows the treasury label
		// and the value shows the gold with its icon. Otherwise the two views show wood and iron
		// amounts; for example gold 0, wood 500, iron 200 puts 500 with the wood icon in the title
		// view and 200 with the iron icon in the value view.
		if (treasury > 0) {
			incomeTitle.setText(getStringRes(R.string.wars_for_treasury));
			// In right-to-left locales the icon goes in the left drawable slot, otherwise in the
			// right slot, so it follows the number in reading order.
			if (LocaleHelper.isRtl) {
				incomeValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
			} else {
				incomeValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
			}
			incomeValue.setText(NumberUtils.formatObject(treasury));
		} else {
			incomeTitle.setText(NumberUtils.formatObject(warIncomeItem.getIncome().getWood()));
			incomeValue.setText(NumberUtils.formatObject(warIncomeItem.getIncome().getIron()));
			if (LocaleHelper.isRtl) {
				incomeTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_wood, 0, 0, 0);
				incomeValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_iron, 0, 0, 0);
			} else {
				incomeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_wood, 0);
				incomeValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_iron, 0);
			}
		}
		// The receive button gets the war id and an income type recomputed from the same gold > 0
		// test used above, so a row showing gold sends type 1 and a wood and iron row sends type
		// 2.
		int warId = warIncomeItem.getWarId();
		// 1: income goes to the treasury, 2: income in wood and iron
		int incomeType = warIncomeItem.getIncome().getGold() > 0 ? 1 : 2;
		Button receiveButton = (Button) view.findViewById(R.id.wars_income_receive_button);
		receiveButton.setOnClickListener(new ReceiveIncomeClickListener(this, warId, incomeType));
	}

	@Override
	public int getItemLayoutId(int index) {
		return R.layout.list_item_war_income;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}
}
