/*
 * Tab fragment where the player picks unit counts from an army grid, chooses a formation and saves
 * the selection as an army template. The model supplies the field and total army lists, the
 * formations and the preset slots. The adapter holds the shown list plus selected counts keyed by
 * list index, and updateTotals turns those counts into cargo and pillage sums. Tapping a unit
 * opens the slider footer, and the select button writes the slider value back into the adapter.
 * Saving needs at least 100 selected units, then goes through TemplateNameDialog,
 * SaveTemplateNameCallback and possibly the replace dialog before saveTemplate sends the data.
 */
package app.army.templates;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.attack.ui.AttackArmyAdapter;
import app.attack.ui.AttackFragment;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.toast.ToastUtils;
import app.animation.flash.AppUtils;
import tabs.BaseTabFragment;

import commandcenter.templates.TemplateSetupCallback;
import commandcenter.templates.TemplateSetupController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.AttackSlider;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.util.BundleFactory;

public class AttackTemplateFragment extends BaseTabFragment<TemplateEntity, TemplateSetupController> implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Index into model.getFormations(), not a formation id; the save path turns it into the id
	 * when it builds the data.
	 */
	public int selectedFormation;
	public TextView maxCargoView;
	public TextView pillageView;
	public View emptyView;
	public View footerLayout;
	public LinearLayout formationLayout;
	public CheckBox garrisonCheckBox;
	public View garrisonLayout;

	public RecyclerView recyclerView;
	/**
	 * Holds the displayed list and selectedCounts keyed by list index, so any change of list must
	 * clear the selection.
	 */
	public AttackArmyAdapter armyAdapter;

	public EditText formationEditText;
	public Button resetButton;
	public Button allButton;
	public Button saveButton;
	/**
	 * Footer shown in place of footerLayout while one unit's count is picked on customSlider;
	 * updateFormationView switches back to footerLayout.
	 */
	public View selectUnitsLayout;
	public AttackSlider customSlider;

	/**
	 * The garrison row is shown only when a total army exists. The footer is shown only when the
	 * chosen list has items.
	 */
	public final void updateArmyList() {
		boolean hasArmy = model.getTotalArmy() != null && model.getTotalArmy().size() > 0;
		if (hasArmy) {
			garrisonLayout.setVisibility(View.VISIBLE);
		} else {
			garrisonLayout.setVisibility(View.GONE);
		}

		// With no total army the field army is the only choice, whatever the checkbox state;
		// otherwise the checkbox picks between field and total army.
		if (!hasArmy || garrisonCheckBox.isChecked()) {
			armyAdapter.items = model.getArmyOnField();
			armyAdapter.notifyDataSetChanged();
		} else {
			armyAdapter.items = model.getTotalArmy();
			armyAdapter.notifyDataSetChanged();
		}

		// An empty list hides the footer, so nothing can be selected or saved.
		if (armyAdapter.getItemCount() > 0) {
			emptyView.setVisibility(View.GONE);
			showFooter();
		} else {
			hideFooter();
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sums cargo and pillage of each item times its selected count, and indices with no entry
	 * count as 0. Example: item 0 with cargo 10 and pillage 3 selected 5 times, and item 1
	 * unselected, gives cargo 50 and pillage 15.
	 */
	public final void updateTotals() {
		ArrayList<ArmyItem> items = armyAdapter.items;
		SparseIntArray selectedCounts = armyAdapter.selectedCounts;
		int cargo = 0;
		int pillage = 0;
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				int selectedCount = selectedCounts.get(i, 0);
				if (selectedCount <= 0) {
					continue;
				}
				ArmyItem item = items.get(i);
				pillage += item.getPillage() * selectedCount;
				cargo += item.getCargo() * selectedCount;
			}
		}

		// The sum is turned into a locale string and then reformatted by NumberUtils for display.
		String text = LocaleHelper.format("%s", cargo);
		text = NumberUtils.parseAndFormat(text);
		maxCargoView.setText(text);

		text = LocaleHelper.format("%s", pillage);
		text = NumberUtils.parseAndFormat(text);
		pillageView.setText(text);
	}

	public final void updateResetButton() {
		if (armyAdapter != null && armyAdapter.hasSelection()) {
			resetButton.setEnabled(true);
		} else {
			resetButton.setEnabled(false);
		}
	}

	/**
	 * Returns the footer to its main state: it closes the unit picker and clears the adapter's
	 * edited position. It then refreshes the reset and all buttons and the totals from the current
	 * selection.
	 */
	public final void updateFormationView() {
		ArrayList<TemplateEntity.Formation> formations = model.getFormations();
		if (formations != null && formations.size() > 0) {
			formationLayout.setVisibility(View.VISIBLE);
			// Clamps a stale index back to the first formation, for example 3 when only 2
			// formations remain.
			if (selectedFormation >= formations.size()) {
				selectedFormation = 0;
			}
			String formationName = formations.get(selectedFormation).getName();
			formationEditText.setText(formationName);
		} else {
			formationLayout.setVisibility(View.GONE);
		}
		footerLayout.setVisibility(View.VISIBLE);
		selectUnitsLayout.setVisibility(View.GONE);
		// -1 means no unit is being edited; the select button checks for this value.
		armyAdapter.selectedPosition = -1;
		armyAdapter.notifyDataSetChanged();
		updateResetButton();
		boolean fullySelected = armyAdapter.isFullySelected();
		allButton.setEnabled(!fullySelected);
		updateTotals();
		returnToDispatcher();
	}

	@Override
	public int getLayoutId() {
		return R.layout.template_tab_view;
	}

	@Override
	public void setupFooter(LayoutInflater inflater, ViewGroup container) {
		// Assigned before the super call, which builds baseViewFooter from it.
		baseFooterLayout = R.layout.footer_attack;
		super.setupFooter(inflater, container);
		ViewUtils.setMarginsKeepDefaults(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
		// Stays hidden until updateArmyList finds items.
		hideFooter();
	}

	@Override
	public void initUi(View view) {
		garrisonLayout = view.findViewById(R.id.garrison);
		garrisonCheckBox = (CheckBox) view.findViewById(R.id.cb_army_garrison);
		// Starts unchecked, so the first updateArmyList shows the total army when one exists.
		garrisonCheckBox.setChecked(false);
		garrisonCheckBox.setOnCheckedChangeListener(this);
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
		// A zero change duration shows item updates from notifyDataSetChanged without a change
		// animation.
		recyclerView.getItemAnimator().setChangeDuration(0);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(new RTLGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
		armyAdapter = new AttackArmyAdapter(new AttackArmyAdapter.ArmySelectionListener() {
			@Override
			public void onArmySelected(ArmyItem item, int numberSelected, int selectedIndex) {
				int count = item.getCount();
				customSlider.setMaxValue(count);
				customSlider.setAttackMinValue(AttackFragment.getUnitSlots(item.getType()));
				customSlider.setValue(0);
				customSlider.setValue(numberSelected);
				footerLayout.setVisibility(View.GONE);
				selectUnitsLayout.setVisibility(View.VISIBLE);
			}
		});
		recyclerView.setAdapter(armyAdapter);
		emptyView = view.findViewById(R.id.empty_view);
		footerLayout = view.findViewById(R.id.attack_first_footer);
		formationLayout = (LinearLayout) view.findViewById(R.id.attack_first_footer_formation);
		maxCargoView = (TextView) view.findViewById(R.id.attack_max_cargo_value);
		pillageView = (TextView) view.findViewById(R.id.attack_pillage_value);
		formationEditText = (EditText) view.findViewById(R.id.attack_formation_edit_text);
		formationEditText.setOnClickListener(this);
		resetButton = (Button) view.findViewById(R.id.attack_footer_reset_button);
		resetButton.setOnClickListener(this);
		allButton = (Button) view.findViewById(R.id.attack_footer_all_button);
		allButton.setOnClickListener(this);
		saveButton = (Button) view.findViewById(R.id.attack_footer_next_button);
		// The next button serves as the save button here; its click runs the
		// attack_footer_next_button case.
		saveButton.setText(R.string.save);
		saveButton.setOnClickListener(this);
		selectUnitsLayout = view.findViewById(R.id.attack_footer_select_units_layout);
		customSlider = (AttackSlider) view.findViewById(R.id.attack_footer_select_custom_slider);
		Button selectButton = (Button) view.findViewById(R.id.attack_footer_select_button);
		selectButton.setOnClickListener(this);
		Button cancelButton = (Button) view.findViewById(R.id.attack_footer_cancel_button);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Switching between field and total army changes the list behind the index-keyed counts.
		// The selection is therefore cleared first, and the buttons are reset to match an empty
		// selection.
		int id = buttonView.getId();
		if (id == R.id.cb_army_garrison) {
			armyAdapter.clearSelection();
			resetButton.setEnabled(false);
			allButton.setEnabled(true);
			updateArmyList();
			updateTotals();
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	/**
	 * Locks the UI and sends the save through a TemplateSetupCallback bound to the controller. It
	 * then resets the formation and selection at once, without waiting for the reply.
	 */
	public final void saveTemplate(TemplatesService.Data data) {
		disableLayout();
		disableRootView();
		TemplateSetupController controller = this.controller;
		int userId = UserSingleton.getInstance().userId;
		AsyncServiceFactory.createAsyncService(TemplatesService.class, new TemplateSetupCallback(controller, controller.callback)).saveTemplate(userId, data);
		selectedFormation = 0;
		armyAdapter.clearSelection();
		updateFormationView();
	}

	/**
	 * refresh the content of the tab
	 */
	@Override
	public void refreshContent() {
		// The list is updated first, so the formation view refreshes buttons and totals against
		// the new items.
		updateArmyList();
		updateFormationView();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every click plays the sound before the view id is dispatched.
		playSoundFx();
		switch (id) {
		case R.id.attack_formation_edit_text:
			final ArrayList<TemplateEntity.Formation> formations = model.getFormations();
			final int size = formations.size();
			final PickerDialogValue[] dialogValues = new PickerDialogValue[size];
			for (int i = 0; i < size; i++) {
				String name = formations.get(i).getName();
				// Each value carries its list index, which FormationPickCallback stores in
				// selectedFormation.
				dialogValues[i] = new PickerDialogValue(name, i);
			}
			ButtonDialog dialog = AppUtils.showPickerDialogById(R.string.attack_select_formation_dialog, R.string.set, dialogValues,
					selectedFormation, new FormationPickCallback(this));
			FragmentManager fragmentManager = getFragmentManager();
			dialog.show(fragmentManager, "AttackView");
			// The UI is re-enabled right after showing, so nothing stays locked while the picker
			// is open.
			enableLayout();
			enableRootView();
			break;
		case R.id.attack_footer_cancel_button:
			updateFormationView();
			break;
		case R.id.attack_footer_select_button:
			int value = customSlider.getValue();
			AttackArmyAdapter adapter = armyAdapter;
			int selectedPosition = adapter.selectedPosition;
			// Without an edited unit the slider value is dropped.
			if (selectedPosition != -1) {
				// Stores the count under the unit's list index. A value of 0 leaves an entry that
				// both updateTotals and the save map skip.
				adapter.selectedCounts.put(selectedPosition, value);
				adapter.selectedPosition = -1;
				adapter.notifyDataSetChanged();
			}
			updateFormationView();
			boolean fullySelected = armyAdapter.isFullySelected();
			allButton.setEnabled(!fullySelected);
			updateResetButton();
			updateTotals();
			break;
		case R.id.attack_footer_reset_button:
			selectedFormation = 0;
			armyAdapter.clearSelection();
			updateFormationView();
			break;
		case R.id.attack_footer_all_button:
			// Selects every unit through the adapter, so the all button is disabled and reset
			// enabled without re-checking.
			armyAdapter.initSelection();
			allButton.setEnabled(false);
			resetButton.setEnabled(true);
			updateTotals();
			break;
		case R.id.attack_footer_next_button:
			// The UI stays locked until the name dialog is dismissed, or until the error branch
			// below re-enables it.
			disableLayout();
			disableRootView();

			SparseIntArray selectedCounts = armyAdapter.selectedCounts;
			int selectedCount = 0;
			// Stops summing once 100 is reached, since only the threshold matters. With counts 60
			// and 50 the loop stops at 110 after the second entry.
			for (int i = 0; i < selectedCounts.size(); i++) {
				selectedCount += selectedCounts.valueAt(i);
				if (selectedCount >= 100) {
					break;
				}
			}
			ArrayList<ArmyItem> items = armyAdapter.items;
			if (selectedCount >= 100 && items != null && items.size() > 0) {
				final TemplatesService.Data data = new TemplatesService.Data();
				int position = 0;
				// Picks the lowest preset position, from 0 up to getMaxPresets(), that no saved
				// preset uses. With presets at 0, 1 and 3 and a maximum of 5 it picks 2. Without a
				// free slot or preset data the position stays 0, and SaveTemplateNameCallback then
				// offers a replacement.
				if (model != null && model.getFreeSlots() > 0) {
					if (model.getArmyPresets() != null && model.getArmyPresets().getArmyPresets() != null) {
						SparseBooleanArray existingPositions = new SparseBooleanArray();
						ArmyPresets.Preset[] presets = model.getArmyPresets().getArmyPresets();
						for (ArmyPresets.Preset preset : presets) {
							existingPositions.put(preset.getPosition(), true);
						}
						for (int i = 0; i < model.getMaxPresets(); i++) {
							if (!existingPositions.get(i, false)) {
								position = i;
								break;
							}
						}
					}
				}
				data.setPosition(position);
				// position is reused for the formation id, which falls back to 0 when
				// selectedFormation is outside the list.
				position = 0;
				if (model != null) {
					ArrayList<TemplateEntity.Formation> formationList = model.getFormations();
					if (formationList != null && selectedFormation >= 0 && selectedFormation < formationList.size()) {
						position = formationList.get(selectedFormation).getId();
					}
				}
				data.setSelectedFormation(position);
				String type;
				int count;
				HashMap<String, Integer> map;
				map = new HashMap<>();
				// Maps unit type to selected count for every index with a positive count; two
				// items of the same type would keep only the later count.
				for (int i = 0; i < items.size(); i++) {
					count = selectedCounts.get(i, 0);
					if (count > 0) {
						type = items.get(i).getType();
						map.put(type, count);
					}
				}
				data.setCurrentConfiguration(map);
				Bundle bs = BundleFactory.withInts("title_txt_id", R.string.dialog_title_default,
						"positive_bnt_txt_id", R.string.create_template);
				bs.putBoolean("positive_bnt", true);
				bs.putInt("layout_r_id", R.layout.create_template_dialog);
				// The name dialog hands the entered title to SaveTemplateNameCallback, which
				// finishes the save; the dismiss listener re-enables the UI.
				dialog = AppUtils.createDialogFragmentWithListener(TemplateNameDialog.class, bs, new SaveTemplateNameCallback(this, data));
				TemplateDialogDismissListener templateDialogDismissListener = new TemplateDialogDismissListener(this);
				dialog.dismissListeners.add(templateDialogDismissListener);

				fragmentManager = getFragmentManager();
				dialog.show(fragmentManager, "TemplateNameDialog");
			} else {
				// Fewer than 100 units or an empty list shows the error toast and unlocks the UI.
				ToastUtils.showIconToast(getContext(), getString(R.string.template_error_less_than_100),
						R.drawable.img_system_messages_negative, 0);
				enableRootView();
				enableLayout();
			}
			break;
		}
	}
}
