/*
 * Shows one alliance member's army as a grid of unit cells and opens a unit info dialog when a
 * cell is tapped. refreshContent takes the army array from the model. In right-to-left layouts it
 * pads the array to full rows of three and mirrors each row. It then hands the array to a
 * FactoryListAdapter that uses the inner ArmyItemAdapter to build cells. createView shows typed
 * items and tags each one with its item, and onItemClick reads that tag to fill the dialog
 * arguments.
 */
package app.alliance.members3;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.alliance.members2.AllianceMembersScreen;
import app.animation.flash.AppUtils;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import app.util.BundleFactory;

import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;

public class AllianceMembersArmiesFragment extends
		BaseTabFragment<AllianceMemberAmiesEntity,
				AllianceMembersScreen> implements AdapterView.OnItemClickListener {


/**
 * The grid shows this view in place of cells when the adapter has no items.
 */
public TextView emptyView;
public TextView userNameView;
public ExpandableHeightGridView armyGrid;

	@Override
	public void initUi(View view) {

		userNameView = view.findViewById(R.id.member_army_user_name);
		armyGrid = view.findViewById(R.id.member_army_grid);
		// Taps on grid cells arrive in onItemClick below.
		armyGrid.setOnItemClickListener(this);

		emptyView = (TextView) view.findViewById(R.id.members_army_empty_view);
		armyGrid.setEmptyView(emptyView);

	}

	@Override
	public void refreshContent() {
		userNameView.setText(model.getUserName());
		// A new adapter is created on every refresh, so its placeholder bitmap is loaded again
		// each time.
		ArmyItemAdapter viewCreator = new ArmyItemAdapter(getContext());
		AllianceMemberAmiesEntity.ArmyItem[] items = model.getArmy();
		// Mirroring runs only for right-to-left layouts with a non-empty army; otherwise the array
		// is used as the model returned it.
		if(LocaleHelper.isRtl && items !=null && items.length >0){
			List itemList = Arrays.asList(items);
			ArrayList<AllianceMemberAmiesEntity.ArmyItem> newList =
					new ArrayList<>();
			ArrayList <AllianceMemberAmiesEntity.ArmyItem> tempList =
					new ArrayList<AllianceMemberAmiesEntity.ArmyItem>(itemList);
			// pad to full rows of three, then reverse the order inside each row
			int diff = tempList.size()%3;
			// Example: 5 items gives 5 % 3 = 2, so one padding ArmyItem is added and the size
			// becomes 6. Each padding entry is a fresh ArmyItem, and createView hides any item
			// whose type is null or empty.
			while (diff != 0){
				tempList.add(new AllianceMemberAmiesEntity.ArmyItem());
				diff = tempList.size()%3;
			}
			// The last index of each row triggers three adds walking backwards. For
			// [a,b,c,d,e,pad], i=2 adds c,b,a and i=5 adds pad,e,d, giving [c,b,a,pad,e,d].
			for(int i=0; i < tempList.size(); i++  ){
				if ((i + 1) % 3 == 0){
					int index = i;
					for(int j=0; j < 3; j++  ){
						newList.add(tempList.get(index));
						index--;
					}
				}
			}
			items = newList.toArray(new AllianceMemberAmiesEntity.ArmyItem[newList.size()]);
		}

		FactoryListAdapter adapter = new
				FactoryListAdapter<>(getActivity(), viewCreator, items);
		armyGrid.setAdapter(adapter);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

   @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the tag that createView set on the cell, not from position, so it
        // matches the reordered array.
        AllianceMemberAmiesEntity.ArmyItem item = (AllianceMemberAmiesEntity.ArmyItem) view.getTag();
		Bundle args;
		args = BundleFactory.createWithInt("layout_r_id", R.layout.base_info_dialog);
		args.putString("title_txt", item.getName());
		String type = item.getType();
		Bitmap icon = BitmapUtils.getUnitBackground(getActivity(), type, false);
		// The bitmap is copied with the mutable flag, so the dialog receives its own bitmap rather
		// than the one the helper returned.
		args.putParcelable("item_icon_red_id", icon.copy(icon.getConfig(), true));
		args.putString("item_desc", item.getDescription());
		// Each stat is turned into text through LocaleHelper.format with "%s", so the dialog
		// receives strings, not numbers.
		args.putString("item_unit_dialog_attack",
				LocaleHelper.format("%s", item.getAttack()));
		args.putString("item_unit_dialog_hit_points",
				LocaleHelper.format("%s", item.getHitPoints()));
		args.putString("item_unit_dialog_speed",
				LocaleHelper.format("%s", item.getSpeed()));
		args.putString("item_unit_dialog_carrying_capacity",
				LocaleHelper.format("%s", item.getCarryingCapacity()));
		args.putString("item_unit_dialog_pillage_strength",
				LocaleHelper.format("%s", item.getPillageStrength()));
		args.putString("item_unit_dialog_upkeep",
				LocaleHelper.format("%s", item.getUpkeep()));
       AppUtils.createDialogFragmentWithListener(
               UnitInfoDialog.class, args, null).show(getFragmentManager(), "dialog");
    }

	@Override
	public int getLayoutId() {
		return R.layout.view_alliance_members_armies;
	}

	public class ArmyItemAdapter implements ViewCreator {

		public Bitmap dummy;

		public ArmyItemAdapter(Context context) {
			// Loaded once per adapter and reused for every blank cell.
			this.dummy = BitmapUtils.getUnitBackground(context, "ks", false);
		}

		@Override
		public View createView(
				LayoutInflater layoutInflater,
				int position, Object data,
				View convertView,
				ViewGroup parent) {

			AllianceMemberAmiesEntity.ArmyItem item = (AllianceMemberAmiesEntity.ArmyItem) data;
			UnitView unitView = (UnitView) convertView;
			// A recycled convertView is reused and cast to UnitView; a new one is created only
			// when none is given.
			if (unitView == null) {
				unitView = new UnitView(getActivity(),null);
			}
			if ((item.getType() != null) &&
					!(item.getType().equals(""))) {
				unitView.setView(item);
				unitView.setTag(item);
				unitView.setVisibility(View.VISIBLE);
			} else {
				// A null type is normalised to the empty string.
				item.setType("");
				unitView.setDummy(dummy);
				// INVISIBLE keeps the cell's space in the grid, so padding cells still hold their
				// slot and the mirrored rows stay aligned.
				unitView.setVisibility(View.INVISIBLE);
			}
			return unitView;
		}
	}

}
