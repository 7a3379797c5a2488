/*
 * A single-choice dialog that lists simulator actions as radio rows. newInstance packs the button,
 * title and layout ids into the arguments and keeps the action list on the fragment itself. A tap
 * records the row in two places: the adapter, to draw the radio image, and selectedIndex, which
 * getResult reads. getResult turns that index into the chosen item's actionValue under
 * "choosen_action", which ActionResultHandler then reads.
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

import app.util.BundleFactory;
import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

public class ActionsDialog extends ButtonDialog {
	
	public static ActionsDialog newInstance(List<ActionItem> actions) {
		// Only a positive button is configured, so closing the dialog does not go through a cancel
		// result.
		Bundle args = BundleFactory.withIntAndBoolean("positive_bnt_txt_id", R.string.attack_select, "positive_bnt", true);
		args.putInt("title_txt_id", R.string.simulator_actions);
		args.putInt("layout_r_id_scrollable", R.layout.simulator_actions_dialog);
		ActionsDialog dialog = AppUtils.createDialogFragment(ActionsDialog.class, args);
		// The actions live in a plain field rather than in the arguments Bundle, so they must be
		// set through newInstance before the view is inflated.
		dialog.actions = actions;
		dialog.selectedIndex = -1;
		return dialog;
	}

	@Override
	public void onViewInflated(View v) {
		ListView listActions = (ListView)v.findViewById(R.id.list_actions);
		final ActionAdapter adapter = new ActionAdapter(getContext(), actions);
		listActions.setAdapter(adapter);
		
		listActions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
				// The adapter's selectedPosition picks the selected radio image, and
				// notifyDataSetChanged redraws every row so the previously chosen row returns to
				// the plain image.
				adapter.selectedPosition = position;
				adapter.items = actions;
				adapter.notifyDataSetChanged();
				// Kept separately from the adapter so getResult can read the choice without
				// touching the list view.
				selectedIndex = position;
			}});
	}

	@Override
	public Bundle getResult() {
		Bundle result = new Bundle();
		// A negative index means the user confirmed without picking a row, reported as -1.
		if (selectedIndex < 0) {
			result.putInt("choosen_action", -1);
		} else {
			// For example, tapping the third row whose item has actionValue 5 yields 5, not the
			// row index 2.
			result.putInt("choosen_action", actions.get(selectedIndex).actionValue);
		}
		return result;
	}
	
	public List<ActionItem> actions;
	public int selectedIndex = -1;

	/**
	 * Pairs a string resource for the row label with the code that ActionResultHandler switches
	 * on.
	 */
	public static class ActionItem {
		public ActionItem(int labelResId, int actionValue) {
			this.labelResId = labelResId;
			this.actionValue = actionValue;
		}
		public int labelResId;
		public int actionValue;
	}
	
	public static class ActionAdapter extends BaseAdapter  {
		public List<ActionItem> items;
		public LayoutInflater inflater;
		public int selectedPosition;

		public ActionAdapter(Context context, List<ActionItem> items) {
			this.items = items;
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			selectedPosition = -1;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the click handler works from the position, not the id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Recycled rows are reused, and both branches below set the radio image each time, so
			// a reused row never keeps a stale selection.
			if (convertView == null) {
				row = inflater.inflate(R.layout.simulator_actions_item, parent, false);
			}
			ImageView imageView = (ImageView)row.findViewById(R.id.radio_button);
			if (position == selectedPosition) {
				imageView.setBackgroundResource(R.drawable.img_radio_button_selected);
			} else {
				imageView.setBackgroundResource(R.drawable.img_radio_button);
			}
			TextView name = (TextView)row.findViewById(R.id.name);
			// setText with an int resolves it as a string resource id.
			name.setText(items.get(position).labelResId);
			return row;
		}
	}
}
