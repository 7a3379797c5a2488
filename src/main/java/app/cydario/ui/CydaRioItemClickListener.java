/*
 * Handles a click on an item in the tree view's pager. The clicked view's id is used as the index
 * into the pager adapter's items, the item becomes the view's selected item, and the requirement
 * rows are cleared. Depending on the view's level it then builds level buttons handled by
 * CydaRioLevelClickListener, requests requirements directly, or appends the item's own
 * requirements.
 */
package app.cydario.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemModel;
import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

public class CydaRioItemClickListener implements View.OnClickListener {
    public final CydaRioView view;

    public CydaRioItemClickListener(CydaRioView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The id doubles as the pager position; an id at or past the array length, or a null
        // array, leaves item null and the click is ignored.
        int index = v.getId();
        CydaRioItemModel item = null;
        CydaRioItemModel[] pagerItems = view.pagerAdapter.items;
        if (pagerItems != null && pagerItems.length > index) {
            item = pagerItems[index];
        }
        // Clicking the already selected item does nothing, so its rows are not cleared and
        // reloaded.
        if (item == null || item.equals(view.selectedItem)) {
            return;
        }
        view.selectedItem = item;
        view.treeAdapter.levels.clear();
        view.treeAdapter.notifyDataSetChanged();
        if (view.level == 1 && view.selectedItem != null) {
            // At level 1 the selected item must be a CydaRioItemEntity or this cast throws; levels
            // [1, 3] yield two buttons labelled 1 and 3.
            Integer[] levels = ((CydaRioItemEntity) view.selectedItem).getRequireAvailableLevels();
            if (levels != null && levels.length > 0) {
                LinearLayout layout = (LinearLayout) view.levelSelectHolder.findViewById(R.id.level_select_buttons_holder);
                layout.removeAllViews();
                CydaRioLevelClickListener listener = new CydaRioLevelClickListener(view);
                for (Integer level : ((CydaRioItemEntity) view.selectedItem).getRequireAvailableLevels()) {
                    Button button = new Button(view.getContext());
                    button.setText(String.format("%d", level));
                    // The button id carries the level; CydaRioLevelClickListener reads it back
                    // with getId.
                    button.setId(level);
                    button.setOnClickListener(listener);
                    button.setBackgroundResource(R.drawable.choose_level);
                    button.setPadding(5, 5, 5, 5);
                    layout.addView(button);
                }
                view.levelSelectHolder.setVisibility(View.VISIBLE);
            } else {
                // Without selectable levels the item's own requirements level is requested at once
                // and the level row is hidden.
                view.requestRequirements(((CydaRioItemEntity) view.selectedItem).getId(),
                    ((CydaRioItemEntity) view.selectedItem).getRequirementsLevel());
                view.levelSelectHolder.setVisibility(View.GONE);
            }
        } else {
            view.levelSelectHolder.setVisibility(View.GONE);
        }
        if (view.level == 2 && view.selectedItem != null) {
            // At level 2 the rows come from the item itself, with no request made.
            view.appendRequirements(((CydaRioItemEntity) view.selectedItem).getRequirements());
        }
    }
}
