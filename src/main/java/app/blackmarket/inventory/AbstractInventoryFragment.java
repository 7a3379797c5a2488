/*
 * Base tab fragment that shows a model either as a grid of item views or, when there are none, as
 * a centred empty-state hint. initUi binds the shared views once and must run before
 * refreshContent. refreshContent asks the subclass to build item views from the current model,
 * then switches visibility between the grid and the empty hint. Subclasses supply the two message
 * string ids and the item views, while the layout is fixed to one shared inventory layout.
 */
package app.blackmarket.inventory;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.BaseTabFragment;

import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;

public abstract class AbstractInventoryFragment<E extends Serializable, C extends ViewController> extends BaseTabFragment<E, C> {

    public LayoutInflater inflater;
    public LinearLayout inventoryLayout;
    public View delimiter;
    public ThreeColumnLayout chestContainer;
    public TextView infoMessage;
    public TextView emptyShelf;

    @Override
    public void initUi(View view) {
        // The inflater is kept so that refreshContent can pass it on to createItemViews.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inventoryLayout = (LinearLayout) view.findViewById(R.id.inventory_layout);
        delimiter = view.findViewById(R.id.invenoty_delimiter);
        chestContainer = (ThreeColumnLayout) view.findViewById(R.id.inventory_chest_container);

        infoMessage = (TextView) view.findViewById(R.id.inventory_information_msg);
        // The info text starts with the normal message; refreshContent may replace it with the
        // empty hint and later restore it.
        infoMessage.setText(getInfoMessageId());

        emptyShelf = (TextView) view.findViewById(R.id.inventory_empty_shelf);
    }

    public abstract int getInfoMessageId();

    public abstract int getEmptyHintId();

    @Override
    public void refreshContent() {
        List<View> chestViews = createItemViews(model, inflater);
        // Null and empty lists are handled alike: both hide the grid and delimiter and show the
        // empty-shelf hint.
        if (chestViews == null || chestViews.size() == 0) {
            delimiter.setVisibility(View.GONE);
            chestContainer.setVisibility(View.GONE);

            inventoryLayout.setGravity(Gravity.CENTER);
            infoMessage.setVisibility(View.VISIBLE);
            infoMessage.setText(getEmptyHintId());
            emptyShelf.setVisibility(View.VISIBLE);
        } else {
            delimiter.setVisibility(View.VISIBLE);
            chestContainer.setVisibility(View.VISIBLE);
            infoMessage.setText(getInfoMessageId());
            emptyShelf.setVisibility(View.GONE);
            // Views reach the three-column container only in the non-empty branch, after it has
            // been made visible.
            chestContainer.layoutViews(chestViews);
        }
    }

    /**
     * Returns the views to lay out for the given model, or null or an empty list to show the empty
     * state; it receives the inflater captured in initUi.
     */
    public abstract List<View> createItemViews(E item, LayoutInflater inflater);

    @Override
    public int getLayoutId() {
        return R.layout.view_inventory;
    }
}
