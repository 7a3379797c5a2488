/*
 * Builds the rows of the capitulate tab from a list whose header is a String[] and whose other
 * entries are PlayersItem. Each player row shows the name with alliance, points, military points
 * and the capitulate price. It also carries tags that TaldarelFragment.onClick reads: the user id
 * on the name link and a CapitulateTag on the capitulate button. The header row shows the three
 * condition texts, plus a no-items message when it is the only row.
 */
package app.taldarel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelEntity.PlayersItem;
import org.pelrirel.android.v6.util.NumberUtils;

public class TaldarelListAdapter extends ArrayAdapter<Serializable> {

    public List<Serializable> items;
    public LayoutInflater inflater;
    /**
     * This listener receives both name-link and capitulate-button clicks, and the fragment tells
     * them apart by view id.
     */
    public OnClickListener clickListener;

    public TaldarelListAdapter(Context context, List<Serializable> items, OnClickListener listener) {
        super(context, 0, items);
        this.items = items;
        clickListener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Serializable object = items.get(position);
        // Any entry that is not a PlayersItem is cast to String[], so non-player rows must be
        // three-element headers.
        if (object instanceof PlayersItem) {
            PlayersItem playersItem = (PlayersItem) object;

            view = inflater.inflate(R.layout.taldarel_listitem, null);
            TextView name = (TextView) view.findViewById(R.id.taldarelName);
            TextView points = (TextView) view.findViewById(R.id.pointsValue);
            TextView militaryPoints = (TextView) view.findViewById(R.id.militaryPointsValue);
            TextView price = (TextView) view.findViewById(R.id.priceToCapitulade);
            Button battle = (Button) view.findViewById(R.id.capitulate);

            int priceToCapitulate = playersItem.getTaldarelPrice();
            // A price of zero or less hides the price text, but the tag still carries the raw
            // value, so TaldarelFragment's diamond check passes for it unless the diamond count is
            // negative.
            if (priceToCapitulate > 0) {
                price.setVisibility(View.VISIBLE);
                price.setText(String.valueOf(priceToCapitulate));
            } else {
                price.setVisibility(View.GONE);
            }

            String fullName = playersItem.getName();
            String alliance = playersItem.getAlliance();
            // A null or empty alliance keeps the bare name; otherwise a name X with alliance Y
            // becomes "X [Y]", and this text is also used in the confirmation message.
            if (alliance != null && !alliance.equals("")) {
                fullName = LocaleHelper.format("%s [%s]", fullName, alliance);
            }
            name.setText(fullName);
            // TaldarelFragment.onClick reads this id tag back as an Integer.
            name.setTag(playersItem.getId());
            ViewUtils.makeClickableLink(getContext(), name, clickListener, true);

            points.setText(NumberUtils.formatObject(playersItem.getPoints()));
            militaryPoints.setText(NumberUtils.formatObject(playersItem.getMilitaryPoints()));

            // The tag holds what onClick needs to decide on a capitulation: the id for
            // controller.capitulate, the cost for the diamond check and the name for the
            // confirmation text.
            CapitulateTag tag = new CapitulateTag();
            tag.itemId = playersItem.getId();
            tag.cost = priceToCapitulate;
            tag.name = fullName;
            battle.setTag(tag);
            battle.setOnClickListener(clickListener);
        } else {
            // Index 0 is cost, 1 is duration and 2 is the time condition, as
            // TaldarelFragment.refreshContent fills them.
            String[] column = (String[]) object;
            view = inflater.inflate(R.layout.taldarel_header, null);
            TextView taldarelCost = (TextView) view.findViewById(R.id.taldarel_cost);
            taldarelCost.setText(column[0]);
            TextView taldarelDuration = (TextView) view.findViewById(R.id.taldarel_duration);
            taldarelDuration.setText(column[1]);
            TextView cantAttack = (TextView) view.findViewById(R.id.cantAttack);
            cantAttack.setText(column[2]);

            // Only the header row is in the list
            TextView noItemsFound = (TextView) view.findViewById(R.id.noItems);
            if (getCount() == 1) {
                noItemsFound.setVisibility(View.VISIBLE);
            } else {
                noItemsFound.setVisibility(View.GONE);
            }
        }

        return view;
    }
    /********************************************************************
     * ************** capitulate tag
     ********************************************************************/
    public class CapitulateTag {
        /**
         * These are plain values set for each player row in getView; itemId is the player's id.
         */
        public int itemId;
        public int cost;
        public String name;
    }
}
