/*
 * Builds or reuses a list row showing a SelectableOption's text and value, with the value coloured
 * green when the option is selectable and red when it is not.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

public class TerrainModifierViewCreator<T extends SelectableOption> implements ViewCreator {
	public Context context;

	public TerrainModifierViewCreator(Context context) {
		this.context = context;
	}
	@Override
	public View createView(LayoutInflater inflater, int row, Object data, View v, ViewGroup parent) {
		// Unchecked cast: data must be a T, or calling its methods fails.
		T item = (T) data;
		if (v == null) {
			// Inflated without a parent only when there is no convertView to reuse; a reused row
			// is just refilled below.
			v = inflater.inflate(R.layout.component_terrain_modifier_list_item, null);

		}
		
		TextView description = v.findViewById(R.id.modifier_description);
		description.setText(item.getText());

		TextView value = v.findViewById(R.id.modifier_percent);
		String v_string = item.getValue();
		int color = item.isSelectable() ? R.color.TextColorGreen : R.color.TextColorRed;
		value.setTextColor(context.getResources().getColor(color));
		value.setText(v_string);
		return v;
	}

}
