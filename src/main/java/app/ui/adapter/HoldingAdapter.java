/*
 * Shows each holding as a province icon with an optional number and marks the row whose id equals
 * selectedId as selected. getView inflates a row only when no view is passed in, then sets the
 * icon, the selected state, the number text and the view tag on every call, so a reused row shows
 * no leftover content. Type 1 holdings show no number; other types show getNumber at margins taken
 * from dimension resources.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

import app.ui.helpers.IconMapper;
import model.selectable.BasicSelectable;
import model.selectable.Selectable;

public class HoldingAdapter extends BaseAdapter
{
    public final Context context;

    public final BasicSelectable[] holdings;
    /**
     * -1 unless the constructor value replaces it; compared with getId() for each holding.
     */
    public int selectedId = -1;

    public HoldingAdapter(Context context, BasicSelectable[] holdings, int selectedId)
    {
        super();
        this.context = context;
        this.holdings = holdings;
        this.selectedId = selectedId;
    }

    public int getCount()
    {
        // Requires holdings to be non-null.
        return this.holdings.length;
    }

    public Object getItem(int i)
    {
        // Always null; the row's Selectable is available from the view tag instead.
        return null;
    }

    public long getItemId(int i)
    {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated only when none is passed in; its content is set on every call.
        if (view == null)
        {
            view = new View(context);
            view = layoutInflater.inflate(R.layout.component_view_holding, null);
        }
        Selectable selectable = this.holdings[i];
        ImageView img = (ImageView) view.findViewById(R.id.province_image);
        // The icon selector is chosen by holding type, and setSelected switches it to its selected
        // state for the matching id.
        img.setImageResource(IconMapper.getProvinceIconSelector(selectable.getType()));
        img.setSelected(selectable.getId() == this.selectedId);
        if (selectable.getType() != 1)
        {
            // Set the holding's number
            TextView holdingsNumberText = (TextView) view.findViewById(R.id.textview_province_num);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holdingsNumberText.getLayoutParams();
            // The margins are reapplied on every bind, so a row reused from another holding gets
            // the same offsets.
            marginParams.rightMargin = PelriRelV6App.instance.getResources().getDimensionPixelOffset(R.dimen.dialog_holding_number_offset_right);
            marginParams.topMargin = PelriRelV6App.instance.getResources().getDimensionPixelOffset(R.dimen.dialog_holding_number_offset_top);
            holdingsNumberText.setLayoutParams(marginParams);
            holdingsNumberText.setText(String.valueOf(selectable.getNumber()));
        }
        else
        {
            ((TextView) view.findViewById(R.id.textview_province_num)).setText("");
        }
        // Click handlers can read the holding back from the row view.
        view.setTag(selectable);

        return view;
    }
}
