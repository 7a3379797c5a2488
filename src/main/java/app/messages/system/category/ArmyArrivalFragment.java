/*
 * Shows an army arrival message: the arrival sentence, the donated units and, when any resource
 * amount is non-zero, the wood, iron, stone and gold amounts under a resource heading. A click
 * passes the model's holding id and type to loadUnitsForVillage.
 */
package app.messages.system.category;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;

public class ArmyArrivalFragment extends DonatedArmyFragment<MessagesSystemArmyArrivalEntity> {

    public TextView woodText;
    public TextView ironText;
    public TextView stoneText;
    public TextView goldText;

    @Override
    public void initUi(View v) {
        super.initUi(v);
        // The resource views are looked up inside the inherited armyResourcesLayout, after
        // super.initUi has run.
        woodText = (TextView) armyResourcesLayout
            .findViewById(R.id.army_wood_resource);
        ironText = (TextView) armyResourcesLayout
            .findViewById(R.id.army_iron_resource);
        stoneText = (TextView) armyResourcesLayout
            .findViewById(R.id.army_stone_resource);
        goldText = (TextView) armyResourcesLayout
            .findViewById(R.id.army_gold_resource);
    }

    @Override
    public void refreshContent() {
        showMessage();
        showDonatedUnits(model.getArmy());

        MessagesSystemArmyArrivalEntity.Resources resources = model.getResources();
        int wood = resources.getWood();
        int iron = resources.getIron();
        int stone = resources.getStone();
        int gold = resources.getGold();

        // The block appears when any amount is non-zero, negatives included; wood 0, iron 0, stone
        // 0, gold 25 shows it, while four zeros leave the layout's visibility untouched.
        if ((wood != 0) || (iron != 0) || (stone != 0) || (gold != 0)) {
            String returnedMovedArmiesText = getStringRes(R.string.msg_army_looted_resources);
            // netWorthView is reused as the heading, with a colon added after the label.
            netWorthView.setText(String.format("%s:", returnedMovedArmiesText));
            BundleFactory.setNumberText(wood, woodText);
            BundleFactory.setNumberText(iron, ironText);
            BundleFactory.setNumberText(stone, stoneText);
            BundleFactory.setNumberText(gold, goldText);
            armyResourcesLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage() {
        // The message from params wins, and the holding name is used only when that is missing;
        // params must be non-null, and if both are null the pattern gets a null argument.
        String message = params.getString("message");
        String holdingName = model.getHoldingName();
        if (message == null && holdingName != null) {
            message = holdingName;
        }
        String armyArrivePattern = getStringRes(R.string.msg_army_arrive);
        messageView.setText(String.format(armyArrivePattern, message));
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.msg_army_arrival);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that arrive before a model is set.
        if (model == null) {
            return;
        }
        loadUnitsForVillage(model.getHoldingId(), model.getHoldingType());
    }
}
