/*
 * Handles clicks on alliance holding rows for a VillageHoldingsFragment. After the click sound,
 * only the visit button acts: it sends a tribute for the holding id stored in the button's tag.
 */
package app.village.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

import model.selectable.DetailedSelectable;

public class AllianceHoldingClickListener implements View.OnClickListener {

    public DetailedSelectable[] holdings;
    public VillageHoldingsFragment fragment;
    /**
     * ArmyDonateClickListener reads this value to refuse army donation for some holding types.
     */
    public int holdingType;

    public AllianceHoldingClickListener(VillageHoldingsFragment fragment) {
        this.holdings = new DetailedSelectable[0];
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.playSoundFx();

        if (view.getId() == R.id.alliance_holding_visit_button) {
            fragment.sendTribute((Integer) view.getTag(), 2, true);
        }
    }
}
