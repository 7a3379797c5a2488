/*
 * List adapter that shows each language item's display name as one row; the row position also
 * serves as its id.
 */
package app.login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;

public class LanguageListAdapter extends BaseAdapter {

	public List<LoginLanguageEntity.LanguagesItem> items;
	public LayoutInflater inflater;

	public LanguageListAdapter(List<LoginLanguageEntity.LanguagesItem> data) {
		this.items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// The inflater is created lazily from the parent's context, on the first row that
			// needs a new view.
			if (inflater == null) {
				inflater = LayoutInflater.from(parent.getContext());
			}
			// attachToRoot is false because the ListView adds the returned row itself; recycled
			// convertViews skip inflation.
			convertView = inflater.inflate(R.layout.list_item_login_language, parent, false);
		}
		
		((TextView) convertView.findViewById(R.id.list_item_lang_text)).setText(items.get(position).getLanguage());
		
		return convertView;
	}

}
