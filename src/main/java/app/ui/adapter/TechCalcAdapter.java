/*
 * Lists per-level wood, iron, stone and gold costs and a time, one LevelTimes per table row. Rows
 * live in the rows list rather than the ArrayAdapter's own storage, so getCount and getItem are
 * overridden to read it. getView reuses convertView when one is given and fills each column with
 * compact number formatting.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import model.level.LevelTimes;
import org.pelrirel.android.v6.util.NumberUtils;
import app.util.BundleFactory;

public class TechCalcAdapter extends ArrayAdapter {

    public LayoutInflater inflater;

    public ArrayList<LevelTimes> rows;

    public TechCalcAdapter(Context context, ArrayList<LevelTimes> levelTimes) {
        // Resource 0 is passed because getView inflates its own row layout.
        super(context, 0);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rows = levelTimes;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelTimes elt = rows.get(position);

        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.tech_calc_table_line, null);
        }

        int level = elt.getLevel();
        long wood = elt.getWoodPrice();
        long iron = elt.getIronPrice();
        long rock = elt.getStonePrice();
        long gold = elt.getGoldPrice();
        long time = elt.getTime();

        TextView levelView = (TextView) view.findViewById(R.id.level);
        // The level number is passed with a %d format along with the level view. The view that
        // comes back is cast to TextView and gets the wood amount.
        TextView woodView = (TextView) BundleFactory.formatView("%d", new Object[]{level}, levelView, view, R.id.wood);
        woodView.setText(NumberUtils.formatCompact(wood));

        TextView ironView = (TextView) view.findViewById(R.id.iron);
        ironView.setText(NumberUtils.formatCompact(iron));

        TextView rockView = (TextView) view.findViewById(R.id.stone);
        rockView.setText(NumberUtils.formatCompact(rock));

        TextView goldView = (TextView) view.findViewById(R.id.gold);
        goldView.setText(NumberUtils.formatCompact(gold));

        TextView timeView = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.time);
        // The time is formatted in days without weeks, using the adapter's context.
        timeView.setText(NumberUtils.formatObjectWithDaysNoWeeks(time, getContext()));

        return view;
    }
}
