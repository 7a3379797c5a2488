package app.map.alliance.possessions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;

public class CastleInfluenceAdapter extends BaseAdapter {

    public Context context;
    public final InfluenceCastlesEntity.CastlesItem[] castles;
    public View view;

    public int selectedIndex;

    /**
     * selectedIndex -1 means nothing is selected and every cell is drawn at full opacity.
     */
    public CastleInfluenceAdapter(Context context, InfluenceCastlesEntity.CastlesItem[] castles) {
        this.context = context;
        this.castles = castles;
        selectedIndex = -1;
    }

    @Override
    public int getCount() {
        return castles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;

        // A new view is inflated only when no recycled view is given; every cell is filled with
        // the data for its position.
        gridView = convertView;
        if (gridView == null) {
            // get layout from xml
            gridView = inflater.inflate(R.layout.view_map_alliance_castle_item, null);
        }

            // get values
            InfluenceCastlesEntity.CastlesItem item = castles[position];

            // The cell shows the castle whose 1-based id equals position + 1, e.g. cell 0
            // shows the castle with id "1". With no match the array order is used; with
            // several matches the last one wins.
            for (InfluenceCastlesEntity.CastlesItem castle : castles) {
                if (Integer.parseInt(castle.getId()) == position + 1) {
                    item = castle;
                }
            }

            String caname = item.getAllianceName();
            // Two decimals followed by a literal percent sign, e.g. 12.5 becomes "12.50%".
            String cinfluence = LocaleHelper.format("%.2f%%", item.getInfluence());
            String ctotalinfluence = LocaleHelper.format("%.2f%%", item.getTotalAllianceInfluence());

            // set values to text views
            TextView castleNameLabel = (TextView) gridView.findViewById(R.id.castle_name_label);
            castleNameLabel.setText(caname);
            // The color arrives without a leading '#', e.g. "FF0000" becomes "#FF0000"; parseColor
            // throws on a value it cannot read.
            castleNameLabel.setBackgroundColor(Color.parseColor(String.format("#%s", item.getColor())));
            TextView castleInfluenceLabel = (TextView) gridView.findViewById(R.id.castle_influence_label);
            castleInfluenceLabel.setText(cinfluence);
            TextView totalCastleInfluenceLabel = (TextView) gridView.findViewById(R.id.castle_total_influence_label);
            totalCastleInfluenceLabel.setText(ctotalinfluence);
            view = gridView;

        // While a cell is selected, all other cells are dimmed to 40% opacity.
        if (selectedIndex != -1) {
            if (position != selectedIndex) {
                view.setAlpha(0.4f);
            } else {
                view.setAlpha(1f);
            }

        } else {
            view.setAlpha(1f);
        }

        return view;
    }

}
