/*
 * Shows a great temple dialog with four resource costs and two extra action buttons. onCreateView
 * lets ButtonDialog inflate the layout, then fills the wood, iron, stone and gold cost fields from
 * the fragment arguments, each formatted by NumberUtils and given its resource icon.
 * getExtraButtons hands ButtonDialog a repair button and a destroy button, and keeps references to
 * them in the public fields.
 */
package l.a.a.a.r.c.temple2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.util.NumberUtils;

public class GreatTempleDialog extends ButtonDialog {
    public Button repairButton;
    public Button destroyButton;
    public List<Button> actionButtons;

    /**
     * Arguments are required because getArguments() is dereferenced directly, and a missing price
     * key reads as 0, which is Bundle.getInt's default.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();

        int woodCost = args.getInt("wood_price");
        String woodCostFormatted = NumberUtils.formatObject(woodCost);

        int ironCost = args.getInt("iron_price");
        String ironCostFormatted = NumberUtils.formatObject(ironCost);

        int stoneCost = args.getInt("stone_price");
        String stoneCostFormatted = NumberUtils.formatObject(stoneCost);

        // The gold_price value ends up in the gold_cost view.
        int platinumCost = args.getInt("gold_price");
        String platinumCostFormatted = NumberUtils.formatObject(platinumCost);

        TextView woodCostTextView = (TextView) view.findViewById(R.id.wood_cost);
        TextView ironCostTextView = (TextView) view.findViewById(R.id.iron_cost);
        TextView stoneCostTextView = (TextView) view.findViewById(R.id.stone_cost);
        TextView goldCostTextView = (TextView) view.findViewById(R.id.gold_cost);

        // Each icon goes in the right-hand compound drawable slot, after the number.
        woodCostTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_wood, 0);
        ironCostTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_iron, 0);
        stoneCostTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_stone, 0);
        goldCostTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);

        woodCostTextView.setText(woodCostFormatted);
        ironCostTextView.setText(ironCostFormatted);
        stoneCostTextView.setText(stoneCostFormatted);
        goldCostTextView.setText(platinumCostFormatted);

        return view;
    }

    /**
     * Builds a new list on every call, so actionButtons, repairButton and destroyButton always refer to
     * the latest set. Repair is added before destroy.
     */
    @Override
    public List<Button> getExtraButtons() {
        // Extra buttons
        actionButtons = new ArrayList<Button>();

        // Repair button
        repairButton = new IOButton(getActivity());
        repairButton.setText(getString(R.string.great_temple_repair));
        // Repair takes id 0 and destroy id 1, and getId() returns these when either button is
        // clicked.
        repairButton.setId(0);
        repairButton.setBackgroundResource(R.drawable.button_default_selector);
        actionButtons.add(repairButton);

        // Demolish button
        destroyButton = new IOButton(getActivity());
        destroyButton.setText(getString(R.string.great_temple_destroy));
        destroyButton.setId(1);
        destroyButton.setBackgroundResource(R.drawable.button_negative_selector);
        actionButtons.add(destroyButton);

        // Return button list
        return actionButtons;
    }
}
