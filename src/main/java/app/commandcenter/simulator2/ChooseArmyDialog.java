/*
 * A multi-select grid dialog for picking army unit types, with select and cancel buttons. Each
 * ChooseArmyItem carries its own selected flag. Tapping a unit image flips that flag and restyles
 * the image at once. getResult returns the whole list, selected and unselected, so the receiving
 * handler can both add newly selected types and remove deselected ones.
 */
package app.commandcenter.simulator2;

import android.content.Context;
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

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseArmyItem;

import app.util.BundleFactory;
import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

public class ChooseArmyDialog extends ButtonDialog {
	
	public static ChooseArmyDialog newInstance(List<ChooseArmyItem> items) {
		Bundle args = BundleFactory.withIntAndBoolean("positive_bnt_txt_id", R.string.attack_select, "positive_bnt", true);
		args.putInt("negative_btn_txt_id", R.string.cancel);
		args.putBoolean("negative_bnt", true);
		args.putInt("title_txt_id", R.string.choose_army);
		args.putInt("layout_r_id_scrollable", R.layout.simulator_choose_army);
		ChooseArmyDialog dialog = AppUtils.createDialogFragment(ChooseArmyDialog.class, args);
		// The items are held in a field, not in the arguments, and are the same objects that the
		// grid toggles.
		dialog.armyItems = items;
		return dialog;
	}

	@Override
	public void onViewInflated(View view) {
		GridView gridView = (GridView)view.findViewById(R.id.army_grid_view);
		gridView.setAdapter(new ArmyAdapter(getContext(), armyItems));
	}

	@Override
	public Bundle getResult() {
		Bundle result = new Bundle();
		// The cast requires the list's runtime class to be Serializable; unselected items are sent
		// too.
		result.putSerializable("choose_army_result", (Serializable) armyItems);
		return result;
	}
	
	public List<ChooseArmyItem> armyItems;
	
	public static class ArmyAdapter extends BaseAdapter  {
		public List<ChooseArmyItem> items;
		public Context context;
		public LayoutInflater inflater;

		public ArmyAdapter(Context context, List<ChooseArmyItem> items) {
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
			ChooseArmyItem item = items.get(position);
			final ImageView unitImage = (ImageView)row.findViewById(R.id.unit_image);
			// The unit image is looked up by the item's type string on every bind.
			unitImage.setImageBitmap(AppUtils.loadScaledBitmap(context, item.getType()));
			
			// Reapplied on each bind so a recycled view shows this item's state rather than the
			// previous one's.
			applySelectionStyle(unitImage, item.isSelected());
			
			unitImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The item is fetched again at click time by the captured position, and its
					// flag is flipped in place, which is what getResult later reports.
					ChooseArmyItem item = items.get(position);
					item.setSelected(!item.isSelected());
					applySelectionStyle(unitImage, item.isSelected());
				}
			});
			return row;
		}

		/**
		 * Selected images are enlarged to 1.12 and dimmed to 0.6 alpha; both branches set all
		 * three properties so a reused view is fully reset.
		 */
		public final void applySelectionStyle(View imageView, boolean isSelected) {
			if (isSelected) {
				imageView.setScaleY(1.12f);
				imageView.setScaleX(1.12f);
				imageView.setAlpha(0.6f);
			} else {
				imageView.setAlpha(1);
				imageView.setScaleY(1);
				imageView.setScaleX(1);
			}
		}
	}
}
