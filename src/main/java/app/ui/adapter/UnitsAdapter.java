/*
 * Feeds a list of alliance castle units to a list widget. Each row shows the unit type's
 * background image above its count, plus a garrison label when the unit is in the garrison. Row
 * views are recycled, and a UnitViewHolder is kept in each view's tag, so findViewById runs only
 * when a row is first inflated.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;

import app.ui.helpers.BitmapUtils;

public class UnitsAdapter extends BaseAdapter {

	public int layoutResId;
	/**
	 * The empty default list is replaced by the constructor argument.
	 */
	public List<AllianceCastleEntity.UnitsItem> units = new ArrayList<AllianceCastleEntity.UnitsItem>();
	public Context context;
	
	public UnitsAdapter(Context context, int layoutResId, List<AllianceCastleEntity.UnitsItem> units) {
		super();
		this.layoutResId = layoutResId;
		this.context = context;
		this.units = units;
	}

	@Override
	public int getCount() {
		return units.size();
	}


	@Override
	public Object getItem(int position) {
		// getItem and getItemId return no item data; getView reads units directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnitViewHolder holder;
		
		if (convertView == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			convertView = ((Activity) context).getLayoutInflater().inflate(
					layoutResId, parent, false);
			holder = new UnitViewHolder();
			
			holder.countText = (TextView)convertView.findViewById(R.id.tvCount);
			holder.possessionText = (TextView)convertView.findViewById(R.id.tvPossition);
			
			// The holder is stored in the tag so a recycled convertView gets its views back in the
			// else branch.
			convertView.setTag(holder);

		} else {
			holder = (UnitViewHolder)convertView.getTag();
		}
		
		AllianceCastleEntity.UnitsItem item = units.get(position);
		String unitType = item.getType();

		// The bitmap for the unit type is wrapped as a drawable and shown above the count text.
		Bitmap b = BitmapUtils.getUnitBackground(context, unitType, false);
		Drawable d = BitmapUtils.wrapBitmap(context, b);
		holder.countText.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
		holder.countText.setText(String.valueOf(item.getCount()));
		if(item.isInGarrison()){
			holder.possessionText.setText(R.string.alliance_possesions_garrison);
		}else{
			// Cleared explicitly because a recycled row may still show the garrison label from
			// another position.
			holder.possessionText.setText("");
		}
		
		return convertView;
	}
	
	public static class UnitViewHolder{
		public TextView countText;
		public TextView possessionText;
	}

}
