/*
 * A multi-select grid dialog for talents, reusing the army item layout with 15dp spacing. The
 * caller sets talents before the view is inflated. Tapping a whole grid cell flips that talent's
 * selected flag and restyles the cell. getResult returns the full list, selected and unselected,
 * under "choose_talent_result".
 */
package app.commandcenter.simulator2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseTalentItem;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;

public class ChooseTalentDialog extends ButtonDialog {

	@Override
	public void onViewInflated(View view) {
		GridView gridView = (GridView)view.findViewById(R.id.army_grid_view);
		// Spacing comes from a dimension resource, so it scales with screen density.
		gridView.setHorizontalSpacing(getContext().getResources().getDimensionPixelSize(R.dimen.dp15));
		gridView.setVerticalSpacing(getContext().getResources().getDimensionPixelSize(R.dimen.dp15));
		gridView.setAdapter(new ChooseTalentDialog.TalentAdapter(getContext(), talents));
	}

	@Override
	public Bundle getResult() {
		Bundle result = new Bundle();
		result.putSerializable("choose_talent_result", (Serializable) talents);
		return result;
	}
	
	/**
	 * The same item objects are toggled by the grid and returned by getResult.
	 */
	public List<ChooseTalentItem> talents;
	
	public static class TalentAdapter extends BaseAdapter  {
		public List<ChooseTalentItem> items;
		public Context context;
		public LayoutInflater inflater;

		public TalentAdapter(Context context, List<ChooseTalentItem> items) {
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
			this.context = context;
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
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = inflater.inflate(R.layout.simulator_choose_army_item, parent, false);
			}
			ChooseTalentItem item = items.get(position);
			final ImageView unitImage = (ImageView)row.findViewById(R.id.unit_image);
			// The click is bound to the whole row, and the row, not only the image, is scaled and
			// faded.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ChooseTalentItem item = items.get(position);
					item.setSelected(!item.isSelected());
					applySelectionStyle(view, item);
				}
			});
			// The three types emperor, heir and disgraceful are requested with the skill flag
			// false; every other type counts as a skill.
			boolean is_skill = !item.getType().equals("emperor")
				&& !item.getType().equals("heir") && !item.getType().equals("disgraceful");
			// The cast assumes getSkillDrawable returns a BitmapDrawable; any other drawable type
			// would throw ClassCastException.
			unitImage.setImageBitmap(((BitmapDrawable)BitmapUtils.
				getSkillDrawable(item.getType(), is_skill, context)).getBitmap());
			
			applySelectionStyle(row, item);
			return row;
		}

		/**
		 * Selected cells are enlarged to 1.15 and dimmed to 0.4 alpha; the else branch resets all
		 * three for reused rows.
		 */
		public final void applySelectionStyle(View imageView, ChooseTalentItem item) {
			if (item.isSelected()) {
				imageView.setScaleY(1.15f);
				imageView.setScaleX(1.15f);
				imageView.setAlpha(0.4f);
			} else {
				imageView.setAlpha(1.0f);
				imageView.setScaleY(1.0f);
				imageView.setScaleX(1.0f);
			}
		}
	}
}
