/*
 * Renders a mixed list of section titles (plain strings) and two kinds of road entries, building
 * each row once and keeping it per position. getView inflates a header layout for a string, or a
 * shared item layout for a road or itinerary. Item rows show an underlined name plus formatted
 * potential, level and gold, alternate two background colours by position, and take a highlight
 * colour when their name equals currentRoadName. isEnabled uses the same rules to decide which
 * rows can be tapped. The cache is sized once from the list, so the list must not change size
 * while this adapter is in use.
 */
package app.mivalia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.util.BundleFactory;

public class ImperialRoadsAdapter extends ArrayAdapter<Serializable>{
    /**
     * Fixed at construction. It bounds the positions getView will build and sets the cache length.
     */
    public final int itemCount;
    public final LayoutInflater inflater;
    public final List<Serializable> items;
    /**
     * One built row per position, filled the first time it is shown and never cleared. A row keeps
     * the data it had when it was first displayed.
     */
    public View[] viewCache;
    public String currentRoadName;

    public ImperialRoadsAdapter(Activity context, List<Serializable> objects, String currentRoadName) {
        super(context, 0, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemCount = objects.size();
        items = objects;
        viewCache = new View[itemCount];
        this.currentRoadName = currentRoadName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position outside 0..itemCount-1 builds nothing and returns convertView exactly as it
        // was passed, which may be null.
        if (!(position < 0 || position >= itemCount)) {
            View cachedView = viewCache[position];
            if (cachedView != null) {
                // A cached row is returned and the ListView's convertView is ignored, so rows are
                // never recycled between positions.
                return cachedView;
            }

            Serializable item = items.get(position);
            // A null item inflates nothing and caches nothing; the incoming convertView is
            // returned unchanged.
            if (item != null) {
                if (item instanceof String) {
                    convertView = inflater.inflate(R.layout.list_item_imperial_road_whole_header, null);

                    String title = (String) item;
                    ((TextView) convertView.findViewById(R.id.imperial_road_type)).setText(title);

                    // Title rows stay transparent so they take no part in the striping.
                    convertView.setBackgroundColor(Color.TRANSPARENT);
                } else if (item instanceof RoadsItinerariesEntity.RenneVikItemListItem) {
                    RoadsItinerariesEntity.RenneVikItemListItem road = (RoadsItinerariesEntity.RenneVikItemListItem) item;
                    convertView = inflater.inflate(R.layout.list_item_imperial_road_whole_item, null);

                    TextView content = convertView.findViewById(R.id.imperial_road_type_value);

                    // The underline is added to the existing flags, not in place of them, so other
                    // paint flags on the view are kept.
                    content.setPaintFlags(content.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    content.setText(road.getName());

                    content = convertView.findViewById(R.id.imperial_road_potential_value);
                    // Each number is turned into a string with String.valueOf and then run through
                    // NumberUtils.parseAndFormat for display.
                    content.setText(NumberUtils.parseAndFormat(String.valueOf(road.getPotential())));

                    content = convertView.findViewById(R.id.imperial_road_level_value);
                    content.setText(NumberUtils.parseAndFormat(String.valueOf(road.getLevel())));

                    content = convertView.findViewById(R.id.imperial_road_gold_value);
                    content.setText(NumberUtils.parseAndFormat(String.valueOf(road.getGold())));

                    // Striping counts every row, titles included. With a title at position 0, the
                    // first road at 1 is light and the next at 2 is dark.
                    if (position % 2 == 0) {
                        BundleFactory.setBackgroundColorRes(convertView, R.color.RankingDarkBackground);
                    } else {
                        BundleFactory.setBackgroundColorRes(convertView, R.color.RankingLigthBackground);
                    }

                    // This runs after the stripe, so a matching name replaces the stripe colour.
                    // Names are matched exactly, and a null currentRoadName never matches.
                    if ((currentRoadName != null) && currentRoadName.equals(road.getName())) {
                        BundleFactory.setBackgroundColorRes(convertView, R.color.RankingCurrentUserBackground);
                    }
                } else if (item instanceof RoadsItinerariesEntity.ItineraryItemListItem) {
                    RoadsItinerariesEntity.ItineraryItemListItem itinerary = (RoadsItinerariesEntity.ItineraryItemListItem) item;
                    convertView = inflater.inflate(R.layout.list_item_imperial_road_whole_item, null);

                    // An itinerary missing either id is not underlined. This matches isEnabled,
                    // which also makes such a row untappable.
                    boolean isUnavailable = itinerary.getDevelopmentId() == 0 || itinerary.getHoldingId() == 0;
                    TextView content = convertView.findViewById(R.id.imperial_road_type_value);
                    if (!isUnavailable) {
                        content.setPaintFlags(content.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    content.setText(itinerary.getName());

                    content = convertView.findViewById(R.id.imperial_road_potential_value);
                    content.setText(NumberUtils.parseAndFormat(String.valueOf(itinerary.getPotential())));

                    content = convertView.findViewById(R.id.imperial_road_level_value);
                    content.setText(NumberUtils.parseAndFormat(String.valueOf(itinerary.getLevel())));

                    content = convertView.findViewById(R.id.imperial_road_gold_value);
                    content.setText(NumberUtils.parseAndFormat(String.valueOf(itinerary.getGold())));

                    if (position % 2 == 0) {
                        BundleFactory.setBackgroundColorRes(convertView, R.color.RankingDarkBackground);
                    } else {
                        BundleFactory.setBackgroundColorRes(convertView, R.color.RankingLigthBackground);
                    }

                    if ((currentRoadName != null) && currentRoadName.equals(itinerary.getName())) {
                        BundleFactory.setBackgroundColorRes(convertView, R.color.RankingCurrentUserBackground);
                    }
                }

                // If the item is of any other type, no layout is inflated and the incoming
                // convertView is what gets stored.
                viewCache[position] = convertView;
            }
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean isEnabled = true;
        Serializable item = items.get(position);
        if (!(item instanceof RoadsItinerariesEntity.RenneVikItemListItem)) {
            if (item instanceof RoadsItinerariesEntity.ItineraryItemListItem) {
                RoadsItinerariesEntity.ItineraryItemListItem itinerary = (RoadsItinerariesEntity.ItineraryItemListItem) item;
                isEnabled = itinerary.getDevelopmentId() != 0 && itinerary.getHoldingId() != 0;
            } else {
                isEnabled = false;
            }
        }
        return isEnabled;
    }

}
