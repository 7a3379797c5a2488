/*
 * Footer strip showing up to three espionage level counts: own, emperor and alliance. Every
 * constructor calls init, which inflates spy_footer_levels into this view, binds the three
 * TextViews and applies background, padding and RTL gravity. updateLevels must be called after
 * that. It hides the whole strip when all counts are zero. Otherwise it shows each positive count
 * with a tap-to-show hint toast and hides the rest, adding a "+" to the own and emperor counts
 * when further counts are shown.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

public class SpyFooterLevelsView extends LinearLayout {

	public TextView ownLevelsView;
	public TextView allianceLevelsView;
	public TextView emperorLevelsView;

	public SpyFooterLevelsView(Context context) {
		super(context);
		init(context);
	}

	public SpyFooterLevelsView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SpyFooterLevelsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public final void init(Context context) {
		// attachToRoot true places the inflated children directly inside this LinearLayout, which
		// the findViewById calls below rely on.
		LayoutInflater.from(context).inflate(R.layout.spy_footer_levels, this, true);

		ownLevelsView = findViewById(R.id.espionage_own_levels);
		allianceLevelsView = findViewById(R.id.espionage_alliance_levels);
		emperorLevelsView = findViewById(R.id.espionage_emperors_levels);

		setBackgroundResource(R.drawable.tittle_dark_bgr);

		final int dp5 = getResources().getDimensionPixelSize(R.dimen.dp5);
		final int dp7 = getResources().getDimensionPixelSize(R.dimen.dp7);
		// Horizontal padding uses dp7 and vertical padding uses dp5.
		setPadding(dp7, dp5, dp7, dp5);

		setClipToPadding(false);
		setClipChildren(false);

		// Only RTL sets gravity, aligning the content right and centering it vertically. LTR keeps
		// the LinearLayout default.
		if (LocaleHelper.isRtl) {
			setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}
	}

	public void updateLevels(int own, int emperor, int alliance) {
		// Only the all-zero case hides the strip. Negative counts with the others at zero leave
		// the strip visible with every child GONE.
		if (own == 0 && emperor == 0 && alliance == 0) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);

			// The "+" goes after the number in LTR and before it in RTL. For example, own 3 in LTR
			// renders as "3 +".
			String citiesLevelsFormat = LocaleHelper.isRtl ? "+ %d" : "%d +";

			if (own > 0) {
				ownLevelsView.setVisibility(VISIBLE);
				// Own gets the "+" only when emperor or alliance is also positive. Own 4 alone
				// shows "4", and own 4 with alliance 2 shows "4 +" and "2".
				String ownLevelsFormat = (alliance > 0 || emperor > 0) ? citiesLevelsFormat : "%d";
				ownLevelsView.setText(LocaleHelper.format(ownLevelsFormat, own));
				ownLevelsView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ViewUtils.showToast(R.string.hint_own_espionage_level, view);
					}
				});
			} else {
				ownLevelsView.setVisibility(GONE);
			}

			if (emperor > 0) {
				emperorLevelsView.setVisibility(VISIBLE);
				// Emperor gets the "+" only when alliance is positive. Alliance below is always
				// plain because it is the last term.
				String emperorLevelsFormat = (alliance > 0) ? citiesLevelsFormat : "%d";
				emperorLevelsView.setText(LocaleHelper.format(emperorLevelsFormat, emperor));
				emperorLevelsView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ViewUtils.showToast(R.string.hint_emperor_espionage_level, view);
					}
				});
			} else {
				emperorLevelsView.setVisibility(GONE);
			}

			if (alliance > 0) {
				allianceLevelsView.setVisibility(VISIBLE);
				allianceLevelsView.setText(LocaleHelper.format("%d", alliance));
				allianceLevelsView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ViewUtils.showToast(R.string.hint_alliance_espionage_level, view);
					}
				});
			} else {
				allianceLevelsView.setVisibility(GONE);
			}
		}
	}
}
