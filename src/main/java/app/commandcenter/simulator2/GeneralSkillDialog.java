/*
 * Shows a general skill's image and description and, unless hideLevels is set, two single-choice
 * lists: talents and levels, each driven by a ParamChoiceAdapter over a TreeMap from key to bonus.
 * Tapping a row finds the key at that row's position in the map's sorted key set, stores it as the
 * adapter's selectedKey and redraws the list so the radio images follow. getResult reports both
 * selected keys. The public fields image, skill, skillsModel and hideLevels must be set before the
 * view is inflated, because onViewInflated reads them. When levels are hidden no adapters are
 * built, the bottom group is removed and the result bundle stays empty.
 */
package app.commandcenter.simulator2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import java.util.Comparator;
import java.util.TreeMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;

public class GeneralSkillDialog extends ButtonDialog {
	/**
	 * Bonus stored under the extra "0" talent key, so the talent list always offers a row for that
	 * key.
	 */
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Shorter keys sort first and equal lengths sort as strings, which gives numeric order for
	 * plain non-negative numbers: "9" < "10" < "11". Keys with leading zeros or signs would not
	 * sort numerically.
	 */
	private static final Comparator<String> NUMERIC_KEY_ORDER = new Comparator<String>() {
		@Override
		public int compare(String a, String b) {
			int diff = a.length() - b.length();
			return diff != 0 ? diff : a.compareTo(b);
		}
	};

	public Bitmap image;
	public SimulatorEntity.GeneralSkill skill;
	public SkillsModel skillsModel;
	public boolean hideLevels;

	public ParamChoiceAdapter talentAdapter;
	public ParamChoiceAdapter levelAdapter;

	@Override
	public void onViewInflated(View view) {
		((ImageView) view.findViewById(R.id.image)).setImageBitmap(image);
		((TextView) view.findViewById(net.drasato.pocketkingdom.R.id.description)).setText(skill.getDescription());
		if (!hideLevels) {
			ListView listTalents = (ListView) view.findViewById(net.drasato.pocketkingdom.R.id.list_talents);
			// This map uses natural string order, so "10" sorts before "2". If the talent info
			// also has a "0" key, putAll overwrites the default value stored here.
			TreeMap<String, Integer> talentsTree = new TreeMap<>();
			talentsTree.put("0", DEFAULT_INDEX);
			talentsTree.putAll(skill.getTalentInfo());
			// Preselects the talent key stored in the model. If that key matches no entry, no row
			// shows as selected.
			talentAdapter = new ParamChoiceAdapter(getContext(), talentsTree, skillsModel.getSelectedTalentInfo(), skillsModel.isPercentage());
			listTalents.setAdapter(talentAdapter);
			listTalents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The row position is turned back into a key through the map's iteration
					// order, the same order getView uses, so the tapped row and the stored key
					// match.
					talentAdapter.selectedKey = (String) talentAdapter.items.keySet().toArray()[position];
					talentAdapter.notifyDataSetChanged();
				}
			});

			ListView listLevels = ((ListView) view.findViewById(net.drasato.pocketkingdom.R.id.list_levels));
			// Keys are sorted by length first, then as strings, so "2" comes before "10".
			TreeMap<String, Integer> levelBoni = new TreeMap<>(NUMERIC_KEY_ORDER);
			levelBoni.putAll(skill.getLevels());
			levelAdapter = new ParamChoiceAdapter(getContext(), levelBoni, skillsModel.getSelectedLevel(), skillsModel.isPercentage());
			listLevels.setAdapter(levelAdapter);
			listLevels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					levelAdapter.selectedKey = (String) levelAdapter.items.keySet().toArray()[position];
					levelAdapter.notifyDataSetChanged();
				}
			});
		} else view.findViewById(net.drasato.pocketkingdom.R.id.bottom_group).setVisibility(View.GONE);
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		Window window = dialog.getWindow();
		// Keeps the soft keyboard closed when the dialog opens.
		if (window != null) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public Bundle getResult() {
		Bundle result = new Bundle();
		// Each key is written only if its adapter exists, because the adapters are created only
		// when levels are shown.
		if (talentAdapter != null) result.putString("selected_talent_key", talentAdapter.selectedKey);
		if (levelAdapter != null) result.putString("selected_level_key", levelAdapter.selectedKey);
		return result;
	}

	/**
	 * List adapter over a sorted map. Each row shows a radio image that is marked when its key
	 * equals selectedKey, and shows the key's bonus as an integer.
	 */
	public static class ParamChoiceAdapter extends BaseAdapter {

		public LayoutInflater inflater;
		public TreeMap<String, Integer> items;
		public String selectedKey;
		public boolean showPercent;

		public ParamChoiceAdapter(Context context, TreeMap<String, Integer> items, String selectedKey, boolean showPercent) {
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.selectedKey = selectedKey;
			this.showPercent = showPercent;
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null map gives an empty list. getItem and getView assume a non-null map.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int i) {
			// Position i is the i-th key in map order. The key set is copied to an array on every
			// call.
			return items.keySet().toArray()[i];
		}

		@Override
		public long getItemId(int i) {
			// Every row reports id 0. The click handlers above work from the position instead.
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// Reuses a recycled row when one is given and inflates a new one only otherwise.
			if (view == null) {
				view = inflater.inflate(net.drasato.pocketkingdom.R.layout.simulator_choose_param_item, viewGroup, false);
			}
			String key = (String) items.keySet().toArray()[i];
			ImageView radioButton = (ImageView) view.findViewById(net.drasato.pocketkingdom.R.id.radio_button);
			if (key.equals(selectedKey)) {
				radioButton.setBackgroundResource(net.drasato.pocketkingdom.R.drawable.img_radio_button_selected);
			} else {
				radioButton.setBackgroundResource(net.drasato.pocketkingdom.R.drawable.img_radio_button);
			}
			TextView name = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.name);
			// Unboxing here throws if a key maps to null.
			int bonus = items.get(key);
			// For example, a bonus of 15 shows "15%" when showPercent is set and "15" otherwise.
			name.setText(showPercent ? LocaleHelper.format("%d%%", bonus) : LocaleHelper.format("%d", bonus));
			return view;
		}
	}
}
