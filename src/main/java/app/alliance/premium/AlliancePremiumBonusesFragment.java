package app.alliance.premium;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.LevelBonus;

import app.animation.flash.AppUtils;
import app.mvc.controller.alliance.premium.AlliancePremiumScreen;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;
import tabs.BaseTabFragment;

/**
 * Premium Alliance > Bonuses tab. Lists the bonuses of one premium level; the level field opens a
 * picker over the levels the model offers, and a bonus row opens its description.
 */
public final class AlliancePremiumBonusesFragment extends BaseTabFragment<AlliancePremiumBonusesTabEntity, AlliancePremiumScreen> implements BonusSelectListener, View.OnClickListener {
	public BonusAdapter adapter;
	public EditText levelInput;
	/**
	 * The level shown, counted from 1; 0 until the model has been read.
	 */
	public int premiumLevel;

	@Override
	public void initUi(View view) {
		RecyclerView recyclerView = view.findViewById(R.id.recycler);
		adapter = new BonusAdapter(this);
		if (recyclerView != null) {
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			recyclerView.setAdapter(adapter);
		}
		levelInput = view.findViewById(R.id.premium_level);
		if (levelInput != null) {
			levelInput.setOnClickListener(this);
		}
		ImageView info = view.findViewById(R.id.info);
		if (info != null) {
			info.setOnClickListener(new PremiumInfoClickListener(this, getStringRes(R.string.alliance_premium_info)));
		}
	}

	@Override
	public void refreshContent() {
		// The server's selected level is counted from 0 and keys the levels map as text.
		int selected = model.getSelected();
		premiumLevel = selected + 1;
		LevelBonus levelBonus = model.getLevels().get(String.valueOf(selected));
		Bonus[] bonuses = levelBonus == null ? null : levelBonus.getBonusesVisualText();
		if (bonuses != null) {
			adapter.bonuses = bonuses;
		}
		adapter.notifyDataSetChanged();
		updateLevelViews();
	}

	/**
	 * Shows the chosen level in the level field.
	 */
	public void updateLevelViews() {
		if (levelInput != null) {
			levelInput.setText(String.format("%s %d", getStringRes(R.string.level), premiumLevel));
		}
	}

	@Override
	public void onClick(View view) {
		playSoundFx();
		Map<String, LevelBonus> levels = model.getLevels();
		PickerDialogValue[] values = new PickerDialogValue[levels.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = new PickerDialogValue(String.format("%s %d", getStringRes(R.string.level), i + 1), i);
		}
		NumberPickerDialog dialog = AppUtils.showPickerDialogById(R.string.select_level, R.string.set, values,
				Math.max(premiumLevel - 1, 0), new LevelPickerResultListener(levelInput, values, this));
		dialog.dismissListeners.add(new DialogDismissListener(this));
		dialog.show(getCallbackFragmentManager(), "premium_level_picker");
	}

	@Override
	public void onBonusSelected(Bonus bonus) {
		String message = bonus.getDesc();
		// A bonus without a description opens nothing.
		if (message != null) {
			ButtonDialog dialog = AppUtils.showInfoDialog(getStringRes(R.string.help_info), message, null);
			dialog.show(getCallbackFragmentManager(), "Info");
		}
	}

	/**
	 * Redraws the list for the level now chosen and gives input back after a dialog.
	 */
	public void reloadData() {
		adapter.notifyDataSetChanged();
		enableRootView();
		enableLayout();
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_alliance_premium_bonuses_tab;
	}

	@Override
	public String getTitle() {
		return PelriRelV6App.isRemoteConfigLoaded ? getStringRes(R.string.title_alliance_premium) : getStringRes(R.string.alliance_subscription);
	}
}
