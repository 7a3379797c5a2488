/*
 * Shows a government's icon above a progress bar that measures days spent against the day
 * capacity, with a row of numbered day marks. update drives everything. A positive capacity shows
 * the view, sets the icon and the progress, and rebuilds the marks only when their count must
 * change. A zero or negative capacity hides the whole view.
 */
package org.pelrirel.android.v6.custom.view.goverments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

public class GovermentProgressBar extends RelativeLayout {

	public ImageView currentImage;
	public ProgressBar daysProgress;
	public LinearLayout daysGroup;

	public GovermentProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public void update(int daysInGovermentCapacity, int daysIngoverment, int indexOfCurrentGoverment) {
		if (daysInGovermentCapacity > 0) {
			setVisibility(VISIBLE);

			int imageId = IconMapper.getGovernmentTopBarIcon(indexOfCurrentGoverment, true);
			currentImage.setImageResource(imageId);

			// Max is set before progress, so ProgressBar clamps the progress against the new
			// capacity rather than the old one.
			daysProgress.setMax(daysInGovermentCapacity);
			daysProgress.setProgress(daysIngoverment);

			setDaysMarks(daysInGovermentCapacity);
		} else {
			setVisibility(GONE);
		}
	}

	private void setDaysMarks(int daysInGovermentCapacity) {
		// Marks run from 1 to capacity minus one, so a capacity of 5 gives four marks, numbered 1
		// to 4.
		int markCount = daysInGovermentCapacity - 1;

		// When the count already matches, the existing marks are kept and nothing is inflated
		// again.
		if (daysGroup.getChildCount() == markCount) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(getContext());

		daysGroup.removeAllViews();
		// The weight sum equals the capacity while each mark has weight 1. With a capacity of 5,
		// each of the four marks takes a fifth of the width and one fifth stays empty.
		daysGroup.setWeightSum(daysInGovermentCapacity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

		if (LocaleHelper.isRtl) {
			// In right-to-left locales the marks are added in reverse order, 4 down to 1 for a
			// capacity of 5.
			for (int i = daysInGovermentCapacity - 1; i > 0; i--) {
				addDayItem(inflater, params, i);
			}
		} else {
			for (int i = 1; i < daysInGovermentCapacity; i++) {
				addDayItem(inflater, params, i);
			}
		}
	}

	public final void addDayItem(LayoutInflater inflater, LinearLayout.LayoutParams params, int day) {
		View governmentDayItem = inflater.inflate(R.layout.goverment_progress_day_item, daysGroup, false);
		TextView dayText = governmentDayItem.findViewById(R.id.day);
		dayText.setText(LocaleHelper.format("%d", day));
		daysGroup.addView(governmentDayItem, params);
	}

	public final void initViews(Context context) {
		inflate(context, R.layout.goverment_progress, this);

		currentImage = findViewById(R.id.image_current_goverment);
		daysProgress = findViewById(R.id.days_progress);
		daysGroup = findViewById(R.id.days_group);
	}

	public GovermentProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public void setOnImageClickListener(OnClickListener onClickListener) {
		if (currentImage != null) {
			currentImage.setOnClickListener(onClickListener);
		}
	}
}
