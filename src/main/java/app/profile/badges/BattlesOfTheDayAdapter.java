/*
 * Fills a list with the day's battles, one row per NamedInfo showing the rival, the date and the
 * formatted points.
 */
package app.profile.badges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import model.info.NamedInfo;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

public class BattlesOfTheDayAdapter extends ArrayAdapter<NamedInfo> {
    public LayoutInflater inflater;
    public NamedInfo[] battles;

    public BattlesOfTheDayAdapter(Context context, NamedInfo[] battles) {
        super(context, 0, battles);
        this.battles = battles;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return battles.length;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing from a
        // previous row carries over. When the enemy is null, the name shows the hidden-ranking
        // string and the date is left as the layout sets it.
        NamedInfo battle = battles[position];
        android.view.View view = inflater.inflate(R.layout.item_battels_of_the_day, null);
        TextView name = view.findViewById(R.id.name);
        String rivalName = battle.getEnemy();
        if (rivalName != null) {
            name.setText(rivalName);
            TextView date = view.findViewById(R.id.date);
            date.setText(battle.getDate());
        } else {
            name.setText(R.string.ranking_hidden);
        }
        TextView points = view.findViewById(R.id.points);
        points.setText(NumberUtils.formatObject(battle.getPoints()));
        return view;
    }
}
