/*
 * A single-choice list dialog for picking one value of a simulator parameter. The caller sets
 * parameters, options and iconResId before the view is inflated. ParamAdapter starts on the first
 * option marked active. Each tap moves the active flag from the previous row to the tapped one.
 * getResult writes the chosen option's amount into the ParametersModel, so the choice takes effect
 * as a side effect rather than through the returned Bundle.
 */
package app.commandcenter.simulator2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;

import app.spy.model.ZennoVoSummary;
import app.ui.dialog.ButtonDialog;

public class ChooseParamDialog extends ButtonDialog {

	/**
	 * Receives the chosen amount in getResult; it must be set before the user confirms.
	 */
	public ParametersModel parameters;
	/**
	 * Each option's active flag doubles as the selection state drawn by the adapter.
	 */
	public List<ZennoVoSummary> options;
	public ParamAdapter optionAdapter;
	public int iconResId;
	
	@Override
	public void onViewInflated(View view) {
		ImageView imageView = (ImageView)view.findViewById(net.drasato.pocketkingdom.R.id.image);
		imageView.setImageResource(iconResId);
		
		ListView listView = (ListView)view.findViewById(R.id.list_values);
		optionAdapter = new ParamAdapter(getContext(), options); 
		listView.setAdapter(optionAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The old row's flag is cleared before the new one is set, so tapping a different
				// row leaves only the new row active.
				if (optionAdapter.selectedPosition != -1) {
					((ZennoVoSummary) optionAdapter.getItem(optionAdapter.selectedPosition)).active = false;
				}
				optionAdapter.selectedPosition = i;
				((ZennoVoSummary) optionAdapter.getItem(i)).active = true;
				// Redraws all rows, because the radio image is read from each item's active flag.
				optionAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public Bundle getResult() {
		// With no row selected, parameters is left unchanged. For example, tapping the second row
		// with amount 50 calls setSelectedValue(50).
		ZennoVoSummary selectedOption = (optionAdapter.selectedPosition == -1) ? null : optionAdapter.options.get(optionAdapter.selectedPosition);
		if (selectedOption != null) {
			parameters.setSelectedValue(selectedOption.amount);
		}
		return result;
	}
	
	public static class ParamAdapter extends BaseAdapter  {
		public List<ZennoVoSummary> options;
		public LayoutInflater inflater;
		public int selectedPosition;

		public ParamAdapter(Context context, List<ZennoVoSummary> options) {
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.options = options;
			// Defaults to -1 when no option is active. For example, with three inactive options no
			// row is selected until the user taps one.
			int selected = -1;
			for (int i = 0; i < options.size(); i++) {
				if (options.get(i).active) {
					selected = i;
					// The scan stops at the first active option, so the earliest active row
					// becomes the starting selection.
					break;
				}
			}
			selectedPosition = selected;
		}

		@Override
		public int getCount() {
			return options == null ? 0 : options.size();
		}

		@Override
		public Object getItem(int position) {
			return options.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (convertView == null) {
				row = inflater.inflate(R.layout.simulator_choose_param_item, parent, false);
			}
			ZennoVoSummary item = options.get(position);
			ImageView imageView = (ImageView)row.findViewById(R.id.radio_button);
			// The radio image follows the item's active flag rather than selectedPosition; the
			// click handler keeps the two in step.
			if (item.active) {
				imageView.setBackgroundResource(R.drawable.img_radio_button_selected);
			} else {
				imageView.setBackgroundResource(R.drawable.img_radio_button);
			}
			TextView name = (TextView)row.findViewById(R.id.name);
			name.setText(options.get(position).title);
			return row;
		}
	}
}
