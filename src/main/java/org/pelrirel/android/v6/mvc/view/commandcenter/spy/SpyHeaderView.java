/*
 * Header describing a spy target: the alliance or player name with net points, and the target
 * holding with its name, distance, population or level, and a row of status icons. init inflates
 * spy_header_group into this RelativeLayout, binds the child views and reads the icon margin.
 * setSpyTarget and setHolding then fill separate sets of views, so either can be called first
 * after construction.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.util.BundleFactory;

import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.util.NumberUtils;

public class SpyHeaderView extends RelativeLayout {

	public TextView allianceLabel;
	public TextView allianceName;
	public TextView netPoints;
	public TextView netPointsTitle;
	public TextView castleName;
	public TextView distance;
	public TextView populationText;
	public TextView population;
	public TextView distanceText;

	public LinearLayout statusGroup;

	/**
	 * Left margin in pixels for each status icon, read from dp7 in init and applied by
	 * addStatusIcon.
	 */
	public int iconMargin;

	public SpyHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SpyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public final void init(Context context) {

		LayoutInflater.from(context).inflate(R.layout.spy_header_group, this, true);
		setClipToPadding(false);
		setClipChildren(false);

		allianceLabel = findViewById(R.id.alliance);
		allianceName = findViewById(R.id.alliance_name);
		netPoints = findViewById(R.id.net_points);
		castleName = findViewById(R.id.castle_name);
		distance = findViewById(R.id.distance);
		populationText = findViewById(R.id.population_text);
		population = findViewById(R.id.population);
		distanceText = findViewById(R.id.distance_text);
		statusGroup = findViewById(R.id.status_group);
		netPointsTitle = findViewById(R.id.net_points_title);

		iconMargin = getResources().getDimensionPixelSize(R.dimen.dp7);
	}

	/**
	 * A null or empty name hides both label and name as INVISIBLE, which keeps their layout space.
	 * The label text changes only when isPlayer is true. isPlayer is also passed on to
	 * makeClickableLink.
	 */
	public void setSpyTarget(String allianceName, boolean isPlayer, long points, OnClickListener onClickListener) {
		if (allianceName != null
				&& !allianceName.equals("")) {
			this.allianceName.setText(allianceName);
			this.allianceName.setVisibility(VISIBLE);
			if (isPlayer) {
				allianceLabel.setText(R.string.command_center_send_spies_name_lbl);
			}
			allianceLabel.setVisibility(VISIBLE);
			ViewUtils.makeClickableLink(this.allianceName.getContext(), this.allianceName, onClickListener, isPlayer);
		} else {
			this.allianceName.setVisibility(INVISIBLE);
			allianceLabel.setVisibility(INVISIBLE);
		}

		// Points of 0 or less hide both the number and its title as INVISIBLE.
		if (points > 0) {
			netPoints.setText(NumberUtils.formatObject(points));
			netPoints.setVisibility(View.VISIBLE);
			netPointsTitle.setVisibility(View.VISIBLE);
		} else {
			netPoints.setVisibility(View.INVISIBLE);
			netPointsTitle.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Blank and zero defaults mean a null holding clears the name, blanks the distance, hides
	 * population and level, and leaves no status icons.
	 */
	public void setHolding(HoldingItem holding) {
		String name = "";
		int distanceValue = 0;
		String distanceString = "";
		int populationValue = 0;
		int levelValue = 0;

		if (holding != null) {
			// Holding type 22 takes its name from fixed string resources keyed by id 1 to 9. Any
			// other id leaves the name empty. All other types use holding.getName().
			if (holding.getHoldingType() == 22) {
				Context context = getContext();
				switch (holding.getId()) {
					case 1:
						name = context.getString(R.string.castles_north_western_castle);
						break;
					case 2:
						name = context.getString(R.string.castles_northern_castle);
						break;
					case 3:
						name = context.getString(R.string.castles_north_eastern_castle);
						break;
					case 4:
						name = context.getString(R.string.castles_western_castle);
						break;
					case 5:
						name = context.getString(R.string.castles_central_castle);
						break;
					case 6:
						name = context.getString(R.string.castles_eastern_castle);
						break;
					case 7:
						name = context.getString(R.string.castles_south_western_castle);
						break;
					case 8:
						name = context.getString(R.string.castles_southern_castle);
						break;
					case 9:
						name = context.getString(R.string.castles_south_eastern_castle);
						break;
				}
			} else {
				name = holding.getName();
			}

			distanceValue = holding.getDistance();
			populationValue = holding.getPopulation();

			// Type 8 shows a level instead of a population: population is forced to 0 so the level
			// branch below is chosen. For example, population 500 with level 3 displays level 3.
			if (holding.getHoldingType() == 8) {
				levelValue = holding.getLevel();
				populationValue = 0;
			}
		}

		castleName.setText(name);
		// A distance of 0 or less leaves the text empty and hides its caption.
		if (distanceValue > 0) {
			distanceString = NumberUtils.formatNumber(distanceValue);
			this.distanceText.setVisibility(VISIBLE);
		} else {
			this.distanceText.setVisibility(INVISIBLE);
		}
		distance.setText(distanceString);

		// At most one of the two values is positive here, because levelValue is set only for type
		// 8, where population is zeroed. The caption text switches between population and level to
		// match.
		if (populationValue > 0) {
			this.populationText.setVisibility(VISIBLE);
			this.populationText.setText(R.string.population);
			population.setVisibility(VISIBLE);
			BundleFactory.setNumberText(populationValue, population);
		} else if (levelValue > 0) {
			this.populationText.setVisibility(VISIBLE);
			this.populationText.setText(R.string.level);
			population.setVisibility(VISIBLE);
			BundleFactory.setNumberText(levelValue, population);
		} else {
			this.populationText.setVisibility(GONE);
			population.setVisibility(GONE);
		}

		// Clearing first keeps repeated calls from stacking icons. A null holding or type 8 ends
		// with an empty row. Otherwise icons are added in this order: capital for type 1, terrain,
		// pillaged, boxed, broken fortress.
		statusGroup.removeAllViews();
		if (holding != null && holding.getHoldingType() != 8) {
			if (holding.getHoldingType() == 1) {
				addStatusIcon(R.drawable.img_province_capital);
			}

			int icon = holding.getTerrainType();
			// A negative terrain type adds no terrain icon. Values of 0 and above are mapped
			// through IconMapper.
			if (icon >= 0) {
				addStatusIcon(IconMapper.getProvinceTypeIcon(icon));
			}

			if (holding.isPillaged()) {
				addStatusIcon(R.drawable.img_province_pillaged);
			}

			if (holding.isBoxed()) {
				addStatusIcon(R.drawable.img_province_boxed);
			}

			if (holding.isFortressBroken()) {
				addStatusIcon(R.drawable.img_province_destroyed);
			}
		}
	}

	/**
	 * Each call appends one wrap-content ImageView with iconMargin on its left, so icons appear in
	 * call order.
	 */
	public final void addStatusIcon(@DrawableRes int resource) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		ImageView icon = new ImageView(getContext());
		icon.setImageResource(resource);

		layoutParams.setMargins(iconMargin, 0, 0, 0);

		statusGroup.addView(icon, layoutParams);
	}

}
