/*
 * A map search results list whose header reads "holdings"; each row shows the holding's name in
 * the field labelled for the level, hides the level text and shows the formatted distance.
 */
package app.map.search;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class HoldingSearchFragment extends BaseSearchResultsFragment {
    @Override
    public String getHeaderTitle() {
        return getStringRes(R.string.holdings);
    }

    /**
     * The name goes into tvResultLevel while tvLevel is hidden, so the row reuses the
     * independent-city item layout without a level.
     */
    @Override
    public void bindResultItem(View view, int position,
                                  MapSearchByFilterEntity.SearchResultsItem item) {
            ((TextView) view.findViewById(R.id.tvResultLevel)).setText(item.getName());
            ((TextView) view.findViewById(R.id.tvLevel)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tvDistance)).setText(
                    NumberUtils.formatObject(item.getDistance()));
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_indipendant;
    }
}
