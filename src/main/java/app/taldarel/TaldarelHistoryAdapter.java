/*
 * Builds the rows of the history tab from a mixed list of header Strings and history entries.
 * Entries of either kind become a row with an end text and a clickable player name, tagged with
 * the user id for the click listener. Header rows show their title and then, depending on the two
 * flags given at construction, either the section's list area or a no-items message. The header at
 * position 0 is read as the own-capitulations section and any other header as the
 * capitulated-to-me section, which matches the order TaldarelHistoryFragment uses.
 */
package app.taldarel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity.CapitulatedToMeItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity.MyCapitulationsItem;

public class TaldarelHistoryAdapter extends ArrayAdapter<Serializable> {

    public List<Serializable> items;
    public LayoutInflater inflater;
    /**
     * These flags say whether each section has entries; they decide what each header shows, not
     * which rows exist.
     */
    public boolean showMyCapitulations;
    public boolean showCapitulatedToMe;
    public OnClickListener clickListener;
    public Context context;

    public TaldarelHistoryAdapter(Context context, List<Serializable> items,
                                      boolean showMyCapitulations, boolean showCapitulatedToMe, OnClickListener listener) {
        super(context, 0, items);
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showMyCapitulations = showMyCapitulations;
        this.showCapitulatedToMe = showCapitulatedToMe;
        this.context = context;
        clickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both item types share one layout and differ only in which getters supply the name, end
        // and id.
        Serializable historyItem = items.get(position);
        View view;
        if ((historyItem instanceof MyCapitulationsItem) || (historyItem instanceof CapitulatedToMeItem)) {
            view = inflater.inflate(R.layout.taldarel_history_items, null);
            TextView playerName = (TextView) view.findViewById(R.id.playerName);
            TextView taldarelEnd = (TextView) view.findViewById(R.id.taldarelEnd);
            String name;
            String end;
            int id;
            if (historyItem instanceof MyCapitulationsItem) {
                MyCapitulationsItem myTaldarel = (MyCapitulationsItem) historyItem;
                name = myTaldarel.getPlayer();
                end = myTaldarel.getEnd();
                id = myTaldarel.getUserId();
            } else {
                CapitulatedToMeItem capitulatedToMe = (CapitulatedToMeItem) historyItem;
                name = capitulatedToMe.getPlayer();
                end = capitulatedToMe.getEnd();
                id = capitulatedToMe.getUserId();
            }
            playerName.setText(name);
            // The user id tag is read back as an Integer by TaldarelHistoryFragment.onClick.
            playerName.setTag(id);
            ViewUtils.makeClickableLink(getContext(), playerName, clickListener, true);
            taldarelEnd.setText(end);
        } else {
            view = inflater.inflate(R.layout.taldarel_history_header, null);
            TextView headerTitle = (TextView) view.findViewById(R.id.headeTitle);
            TextView noItems =  (TextView) view.findViewById(R.id.noItems);
            RelativeLayout list = (RelativeLayout) view.findViewById(R.id.headerList);
            // Anything that is not a history item is cast to String, so only header titles may sit
            // among the items.
            String value = (String) historyItem;
            headerTitle.setText(value);
            // Example: with no own entries the list starts [myHeader, toMeHeader, ...], so
            // position 0 hides its list area and shows no_taldarel_from_me.
            if (position == 0) {
                if (!showMyCapitulations) {
                    list.setVisibility(View.GONE);
                    noItems.setText(R.string.no_taldarel_from_me);
                    noItems.setVisibility(View.VISIBLE);
                } else {
                    list.setVisibility(View.VISIBLE);
                    noItems.setVisibility(View.GONE);
                }
            } else {
                // Every header after position 0 is treated as the capitulated-to-me section.
                if (!showCapitulatedToMe) {
                    list.setVisibility(View.GONE);
                    noItems.setText(R.string.no_taldarel_to_me);
                    noItems.setVisibility(View.VISIBLE);
                } else {
                    list.setVisibility(View.VISIBLE);
                    noItems.setVisibility(View.GONE);
                }
            }
        }


        return view;
    }
}
