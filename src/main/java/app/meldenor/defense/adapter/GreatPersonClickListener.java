/*
 * Forwards a click on a great-person row to the adapter's TowerSelectionListener as the item's id.
 * The listener is read at click time, so one set after the row was bound still receives the event,
 * and a null listener makes the click do nothing.
 */
package app.meldenor.defense.adapter;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;

// Lambda listener: notifies the host via the listener when a great person is clicked.
public final class GreatPersonClickListener implements View.OnClickListener {
    public final SelectGeneralInDefenseAdapter adapter;
    public final SelectGeneralInDefenseEntity.MeldeNorItem greatPerson;

    @Override
    public final void onClick(View view) {
        SelectGeneralInDefenseAdapter selectGeneralInDefenseAdapter = this.adapter;
        SelectGeneralInDefenseEntity.MeldeNorItem meldeNorItem = this.greatPerson;
        TowerSelectionListener towerSelectionListener = selectGeneralInDefenseAdapter.listener;
        if (towerSelectionListener != null) {
            towerSelectionListener.onGreatPersonChosen(meldeNorItem.getId());
        }
    }

    public GreatPersonClickListener(SelectGeneralInDefenseAdapter selectGeneralInDefenseAdapter, SelectGeneralInDefenseEntity.MeldeNorItem meldeNorItem) {
        this.adapter = selectGeneralInDefenseAdapter;
        this.greatPerson = meldeNorItem;
    }
}
