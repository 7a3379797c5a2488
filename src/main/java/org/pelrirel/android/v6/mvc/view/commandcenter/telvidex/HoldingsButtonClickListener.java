/*
 * Handles taps on the holdings view's buttons by their view id: select-all marks every listed row,
 * assemble gathers the selected holdings and sends them to the server through an async service
 * whose callback goes to the fragment, and reset clears the selection. All branches change state
 * on the shared view and end by refreshing its button states.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.telvidex;

import android.view.View;

import java.util.ArrayList;

import telvidex.TelviDexHoldingsCallback;
import telvidex.TelviDexHoldingsFragment;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity.Units;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexHoldingsAsyncService;

public class HoldingsButtonClickListener extends AbstractView<TelviDexHoldingsEntity, TelviDexHoldingsFragment>.ViewClickListener {

  private final TelviDexHoldingsView holdingsView;

  public HoldingsButtonClickListener(TelviDexHoldingsView view) {
    // the listener is an inner class of the base view and is bound to this view
    view.super();
    holdingsView = view;
  }

  @Override
  public void handleClick(View view) {
    switch (view.getId()) {
      case 0:
        // Select all click
        if (holdingsView.adapter.items != null) {
          for (Units.Army army : holdingsView.adapter.items) {
            army.setSelected(true);
          }
        }
        holdingsView.adapter.notifyDataSetChanged();
        holdingsView.updateButtonStates();
        break;
      case 1:
        // Assemble click
        holdingsView.assembleButton.setEnabled(false);
        // The assemble button was disabled before this list is built; within this branch it is
        // turned back on only when nothing turns out to be selected.
        ArrayList<TelviDexHoldingsView.SelectedHolding> selectedHoldings = new ArrayList<>();
        if (holdingsView.adapter.items != null) {
          for (Units.Army army : holdingsView.adapter.items) {
            // Divider and selector rows sit in the same list but are not holdings, so they are
            // skipped even when select-all has marked them.
            if (!(army instanceof TelviDexHoldingsView.ArmyDivider)
                && !(army instanceof TelviDexHoldingsView.ArmySelector) && army.isSelected()) {
              selectedHoldings.add(new TelviDexHoldingsView.SelectedHolding(army.getHoldingId(), army.getType()));
            }
          }
        }
        // For example, three selected armies become three entries sent in one request, while zero
        // selected shows a toast instead.
        if (selectedHoldings.size() > 0) {
          TelviDexHoldingsFragment controller = holdingsView.controller;
          AsyncServiceFactory.createAsyncService(TelviDexHoldingsAsyncService.class,
              new TelviDexHoldingsCallback(controller, controller.callback)).assembleHolding(selectedHoldings);
        } else {
          holdingsView.showToast(holdingsView.getStringRes(R.string.move_from_holdings_nothing_selected));
          holdingsView.assembleButton.setEnabled(true);
        }
        break;
      case 2:
        // Reset click
        holdingsView.clearSelection();
        break;
      default:
        holdingsView.updateButtonStates();
        break;
    }

    // Runs after every case, so the default branch refreshes the buttons twice.
    holdingsView.updateButtonStates();
  }

}
