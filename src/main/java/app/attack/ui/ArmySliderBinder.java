/*
 * Reacts to an army picked in the attack army list by fitting the fragment's slider to that unit
 * and swapping the footer for the unit-selection layout.
 */
package app.attack.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

public class ArmySliderBinder implements AttackArmyAdapter.ArmySelectionListener {
    public final AttackFragment presenter;

    public ArmySliderBinder(AttackFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onArmySelected(ArmyItem item, int sliderValue, int uniqueTroops) {
        AttackFragment presenter = this.presenter;
        int count = item.getCount();
        presenter.slider.setMaxValue(count);
        presenter.slider.setAttackMinValue(AttackFragment.getUnitSlots(item.getType()));
        // Max and minimum are set first so sliderValue is applied within this unit's range; the
        // slider passes through zero before taking sliderValue.
        presenter.slider.setValue(0);
        presenter.slider.setValue(sliderValue);
        presenter.setFooterVisibility(View.GONE);
        presenter.selectUnitsLayout.setVisibility(View.VISIBLE);
    }
}
