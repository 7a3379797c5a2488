/*
 * Renders one unit as a grid cell: an icon, the number of units available and, when some are
 * prepared, a separate prepared count, plus a selected state that shows a marker and enlarges the
 * cell. setView binds a unit's type and count from the model, and setPrepared then splits that
 * count into prepared and remaining. The child views come from an inflated layout, so initViews
 * must run before any other method, which both constructors ensure.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ui.animation.RecycleAwareDrawable;
import app.ui.helpers.BitmapUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;
import org.pelrirel.android.v6.util.NumberUtils;

public class UnitView extends RelativeLayout {
	public TextView selectedCountView;

	public TextView countView;

	public RelativeLayout unitLayout;

	public ImageView iconView;

	public ImageView selectedIcon;

	public int fieldCount;

	public int campaignCount;

	public String name;

	public UnitView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Inflating with attachToRoot true adds the layout's children under this view, which is why
	 * the findViewById lookups after it can find them.
	 */
	public final void initViews() {
		final Context context = getContext();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.unit_grid_view_item, this, true);
		unitLayout = (RelativeLayout) findViewById(R.id.unit_layout);
		countView = (TextView) findViewById(R.id.textViewCount);
		selectedCountView = (TextView) findViewById(R.id.textViewSelectedCount);
		iconView = (ImageView) findViewById(R.id.imageViewIcon);
		selectedIcon = (ImageView) findViewById(R.id.unitSelectedIcon);
	}
	
	/**
	 * View.setForeground exists only from API 23, hence the version check; the selected cell drops
	 * its ripple foreground and grows to 120 percent in both directions.
	 */
	public void select() {
		selectedIcon.setVisibility(VISIBLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			iconView.setForeground(null);
		}
		unitLayout.setScaleX(1.2f);
		unitLayout.setScaleY(1.2f);
	}

	/**
	 * Hides the marker, puts the ripple foreground back on API 23 and up, and returns the scale to
	 * 1 so the cell matches its unselected neighbours.
	 */
	public void deselect() {
		selectedIcon.setVisibility(INVISIBLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			iconView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.ripple_effect_rect));
		}
		unitLayout.setScaleX(1.0f);
		unitLayout.setScaleY(1.0f);
	}

	public int getCampaignCount() {
		return campaignCount;
	}

	public int getFieldCount() {
		return fieldCount;
	}

	public String getName() {
		return name;
	}

	public void setDummy(Bitmap bitmap) {
		iconView.setImageDrawable(new RecycleAwareDrawable(getResources(),
				bitmap));
	}

	public void setIsSelected(boolean isSelected) {
		if (isSelected) {
			select();
		} else {
			deselect();
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns early when the value is unchanged, so a first call with 0 does nothing and the count
	 * text set by setView stays. With fieldCount 10 and prepared 3, the prepared label gets 3 and
	 * the count gets 7, each through NumberUtils.formatNumber; any value of 0 or below hides the
	 * prepared label and shows the full 10.
	 */
	public void setPrepared(int prepared) {
		if (campaignCount == prepared) {
			return;
		}
		campaignCount = prepared;
		if (prepared > 0) {
			selectedCountView.setText(NumberUtils.formatNumber(prepared));
			selectedCountView.setVisibility(VISIBLE);
			countView.setText(NumberUtils.formatNumber(fieldCount - campaignCount));
		} else {
			selectedCountView.setVisibility(INVISIBLE);
			countView.setText(NumberUtils.formatNumber(fieldCount));
		}
	}

	/**
	 * Sets the count text and name but leaves campaignCount as it is, so a later setPrepared
	 * compares against the earlier prepared value.
	 */
	public void setView(IUnits unit) {
		fieldCount = unit.getCount();
		countView.setText(NumberUtils.formatNumber(fieldCount));
		name = unit.getType();
		Bitmap bitmap = BitmapUtils.getUnitBackground(getContext(), name,
				false);
		iconView.setImageDrawable(new RecycleAwareDrawable(getResources(),
				bitmap));
	}
}
