/*
 * Renders the flat search list, in which String entries are section headers and all other entries
 * are user or alliance rows. getView picks a row layout from the item's type and fills it,
 * formatting numbers through BundleFactory.
 */
package app.map.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;

import app.ui.helpers.LocaleHelper;
import app.util.BundleFactory;

public class MapSearchResultsAdapter extends ArrayAdapter<Serializable> {
	public LayoutInflater inflater;
	public List<Serializable> items;

	public MapSearchResultsAdapter(Context context, List<Serializable> items) {
		// Resource 0 is passed because getView inflates every row itself. The same list is kept in
		// items, so getCount and getView read exactly what the caller edits.
		super(context, 0, items);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final void setIntText(TextView view, int value) {
		BundleFactory.setNumberText(value, view);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Serializable item;
		// A position past the end yields no item, and convertView is then returned unchanged.
		if (getCount() > position) {
			item = getItem(position);
		} else {
			item = null;
		}

		if (item != null) {
			if (item instanceof String) {
				String text = (String) item;
				// Every call inflates a fresh row for the item's type instead of reusing
				// convertView, so a header row is never refilled as a user or alliance row.
				convertView = inflater.inflate(R.layout.list_item_section, null);
				convertView.setClickable(false);
				((TextView) convertView.findViewById(R.id.list_item_section_text)).setText(text);
			} else {
				if (item instanceof MapSearchPlayersAndAlliancesEntity.UsersItem) {
					MapSearchPlayersAndAlliancesEntity.UsersItem user = (MapSearchPlayersAndAlliancesEntity.UsersItem) item;
					convertView = inflater.inflate(R.layout.view_map_search_players_or_alliances_result_players_holder, null);
					TextView name = (TextView) convertView.findViewById(R.id.player_name);
					TextView alliance = (TextView) convertView.findViewById(R.id.player_alliance);
					TextView points = (TextView) convertView.findViewById(R.id.player_points);
					TextView distance = (TextView) convertView.findViewById(R.id.player_distance);

					name.setText(user.getName());
					String allianceName = user.getAllianceName();
					// Without an alliance, the label keeps the layout's default text.
					if (allianceName != null) {
						alliance.setText(LocaleHelper.format("[%s]", allianceName));
					}
					setIntText(points, user.getPoints());
					setIntText(distance, user.getDistance());
				} else {
					// Any item that is neither a String nor a UsersItem is cast to AlliancesItem,
					// so the list must hold only these three types.
					MapSearchPlayersAndAlliancesEntity.AlliancesItem alliances = (MapSearchPlayersAndAlliancesEntity.AlliancesItem) item;
					convertView = inflater.inflate(R.layout.view_map_search_players_or_alliances_result_alliance_holder, null);
					TextView name = (TextView) convertView.findViewById(R.id.alliance_name);
					TextView members = (TextView) convertView.findViewById(R.id.alliance_members);

					name.setText(alliances.getName());
					setIntText(members, alliances.getMemberCount());
				}
			}
		}
		return convertView;
	}
}
