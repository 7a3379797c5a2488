/*
 * Handles the level buttons built for the selected pager item, keeping one button highlighted in
 * view.actionButton and requesting that item's requirements at the clicked level.
 */
package app.cydario.ui;

import android.view.View;
import android.widget.Button;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemEntity;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

public class CydaRioLevelClickListener implements View.OnClickListener {
    public final CydaRioView view;

    public CydaRioLevelClickListener(CydaRioView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A click on the already highlighted button is ignored; otherwise the old one is
        // unhighlighted before the new one takes its place and the rows are cleared.
        if (view.actionButton == null || !view.actionButton.equals(v)) {
            if (view.actionButton != null) {
                view.actionButton.setBackgroundResource(R.drawable.choose_level);
            }
            view.actionButton = (Button) v;
            view.actionButton.setBackgroundResource(R.drawable.choose_level_clicked);
            view.treeAdapter.levels.clear();
            view.treeAdapter.notifyDataSetChanged();
            int level = v.getId();
            view.requestRequirements(((CydaRioItemEntity) view.selectedItem).getId(), level);
        }
    }
}
