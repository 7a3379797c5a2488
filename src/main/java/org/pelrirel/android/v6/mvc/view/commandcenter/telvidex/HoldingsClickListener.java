/*
 * Handles every click on the holdings screen: the two move buttons, each group's all/reset button
 * and each holding's image button. Move clicks disable their button and pass the move type to
 * TelviDexCurrentHoldingsView.sendTelviDex. Selection clicks change the selected flag on both the
 * ImageButton and the Holding in its tag. They then recount every group to relabel its button and
 * store its selectionState, sum the space of the selected holdings into the garrison text, and
 * call enableRootView. All shared state lives in the view's public fields (holdingButtons,
 * allButtons, lastGroupButton, garrisonText), which bindItemView and the item renderer fill.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.telvidex;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.List;

import telvidex.TelviDexMoveFragment;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

/**
 * The view's clickListener field creates one instance, and the view sets it on every button it
 * builds.
 */
public class HoldingsClickListener extends AbstractView<TelviDexCurrentHoldingsEntity, TelviDexMoveFragment>.ViewClickListener {

    private final TelviDexCurrentHoldingsView holdingsView;

    public HoldingsClickListener(TelviDexCurrentHoldingsView holdingsView) {
        // The qualified super call makes holdingsView the enclosing AbstractView instance of the
        // inner ViewClickListener class.
        holdingsView.super();
        this.holdingsView = holdingsView;
    }

    @Override
    public void handleClick(View clickedView) {
        // Ids 1 and 2 are the ones set on the garrison and field buttons in onListViewReady; every
        // other view is handled as a group or holding button.
        switch (clickedView.getId()) {
            case 1:
                // The button is disabled so a repeated tap cannot send twice. sendTelviDex or
                // onResult enables it again.
                holdingsView.garrisonButton.setEnabled(false);
                TelviDexCurrentHoldingsView.sendTelviDex(holdingsView, 1);
                break;
            case 2:
                // The field button gets the same guard, and the move type passed on is 2.
                holdingsView.fieldButton.setEnabled(false);
                TelviDexCurrentHoldingsView.sendTelviDex(holdingsView, 2);
                break;
            default:
                TelviDexCurrentHoldingsView current = holdingsView;
                if (clickedView instanceof Button) {
                    int size;

                    // Group buttons carry their HoldingsGroup as tag, set in bindItemView;
                    // lastGroupButton records them too, so a later holding tap can compare types.
                    TelviDexCurrentHoldingsView.HoldingsGroup group = (TelviDexCurrentHoldingsView.HoldingsGroup) clickedView.getTag();
                    int type = group.type;
                    current.lastGroupButton = clickedView;
                    // State 0 clears all holdings, then selects every holding whose type matches
                    // the group's; state 1 only clears. The recount below then sets the new state,
                    // e.g. a group of three holdings with all three selected gets state 1 and the
                    // reset label.
                    switch (group.selectionState) {
                        case 0:
                            current.resetSelection();
                            size = current.holdingButtons.size();
                            for (int i = 0; i < size; i++) {
                                ImageButton imageButton = current.holdingButtons.get(i);
                                TelviDexCurrentHoldingsView.Selectable holding = (TelviDexCurrentHoldingsView.Holding) imageButton.getTag();
                                if (holding.getType() == type) {
                                    imageButton.setSelected(true);
                                    holding.setSelected(true);
                                }

                            }
                            break;
                        case 1:
                            current.resetSelection();
                            break;
                    }
                } else if (clickedView instanceof ImageButton) {
                    // A holding tap toggles its model flag and its button's selected look
                    // together, keeping view and model in step.
                    TelviDexCurrentHoldingsView.Selectable holding = (TelviDexCurrentHoldingsView.Holding) clickedView.getTag();
                    if (holding.isSelected()) {
                        holding.setSelected(false);
                        clickedView.setSelected(false);
                    } else {
                        clickedView.setSelected(true);
                        holding.setSelected(true);
                    }
                    // Selecting a holding of another type clears the previous selection
                    if (current.lastGroupButton != null) {
                        // Both tags implement Selectable, since the last click may have been on a
                        // group button (tag HoldingsGroup) or on a holding (tag Holding).
                        TelviDexCurrentHoldingsView.Selectable lastSelected = (TelviDexCurrentHoldingsView.Selectable) current.lastGroupButton.getTag();
                        TelviDexCurrentHoldingsView.Selectable currentSelected = (TelviDexCurrentHoldingsView.Selectable) clickedView.getTag();
                        if (lastSelected.getType() != currentSelected.getType()) {
                            int holds = current.holdingButtons.size();
                            for (int i = 0; i < holds; i++) {
                                ImageButton imageButton = current.holdingButtons.get(i);
                                imageButton.setSelected(false);
                                TelviDexCurrentHoldingsView.Selectable h = (TelviDexCurrentHoldingsView.Holding) imageButton.getTag();
                                h.setSelected(false);
                            }
                            currentSelected.setSelected(true);
                            clickedView.setSelected(true);
                        }
                    }
                    current.lastGroupButton = clickedView;
                }
                // Each group is recounted from scratch and counts as "all" when every holding
                // button of its type is selected, e.g. 2 of 3 selected keeps the all label and
                // state 0, while 3 of 3 shows reset and state 1. A type with no holding buttons
                // counts 0 of 0 and so shows reset.
                int size = current.allButtons.size();

                for (int i = 0; i < size; i++) {
                    Button button = current.allButtons.get(i);
                    TelviDexCurrentHoldingsView.HoldingsGroup holdingGroup = (TelviDexCurrentHoldingsView.HoldingsGroup) button.getTag();
                    int type_ = holdingGroup.type;
                    int holdingSize = 0;
                    int selectedSize = 0;
                    for (int j = 0; j < current.holdingButtons.size(); j++) {
                        ImageButton imageButton = current.holdingButtons.get(j);
                        TelviDexCurrentHoldingsView.Selectable innerHolding = (TelviDexCurrentHoldingsView.Holding) imageButton.getTag();
                        if (type_ == innerHolding.getType()) {
                            holdingSize++;
                            if (innerHolding.isSelected()) {
                                selectedSize++;
                            }
                        }
                    }
                    boolean isAll = (holdingSize == selectedSize);
                    if (isAll) {
                        button.setText(R.string.campaign_reset);
                        holdingGroup.selectionState = 1;
                    } else {
                        button.setText(R.string.campaign_all);
                        holdingGroup.selectionState = 0;
                    }
                }
                // getSelectedHoldings returns one button per distinct selected id, so a holding
                // bound twice adds its space once; e.g. selected spaces 10 and 5 give 15 in the
                // garrison text.
                List<ImageButton> selected = current.getSelectedHoldings();
                int size_ = selected.size();
                int spaceGarrison = 0;
                String text;
                for (int i = 0; i < size_; i++) {
                    ImageButton imageButton = selected.get(i);
                    TelviDexCurrentHoldingsView.Holding holding = (TelviDexCurrentHoldingsView.Holding) imageButton.getTag();
                    boolean isSelected = holding.isSelected();
                    if (isSelected) {
                        spaceGarrison += holding.getSpace();
                    }
                }
                text = String.format(current.getStringRes(R.string.move_army_free_garrison), spaceGarrison);
                current.garrisonText.setText(text);
                current.enableRootView();
                break;
        }
    }
}
