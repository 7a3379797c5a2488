/*
 * Builds the player league ranking as six tabs, one LeagueRankingFragment per rankingType from 0
 * to 5, each with its own icon. The tab adapter turns each fragment's icon into an ImageButton
 * whose selected state shows the icon with a yellow outer glow. During a nomad invasion, only the
 * tab buttons for types 0, 2 and 3 stay visible. The fragments for the other types are still
 * created and added, but their buttons are set to GONE. The title also switches with the nomad
 * flag.
 */
package app.ranking;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.state.GameState;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class RankingTabsFragment extends TabHostFragment {

	@Override
	public TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends ViewController>> items = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			LeagueRankingFragment rankingFragment = new LeagueRankingFragment();
			int iconRes;
			switch (i) {
			case 0:
				iconRes = R.drawable.evolution_user_evolution;
				break;
			case 1:
				iconRes = R.drawable.evolution_battles;
				break;
			case 2:
				iconRes = R.drawable.tech_points;
				break;
			case 3:
				iconRes = R.drawable.img_pictogram_buildings;
				break;
			case 4:
				iconRes = R.drawable.evolution_sale;
				break;
			case 5:
				iconRes = R.drawable.img_pictogram_great_people;
				break;
			default:
				iconRes = R.drawable.img_pictogram_great_people;
				break;
			}
			// Both fields are set before the fragment goes into the list, because createTabView
			// reads them back to build and filter each tab button.
			rankingFragment.iconRes = iconRes;
			rankingFragment.rankingType = i;
			items.add(rankingFragment);
		}
		return new TabAdapter(items) {

			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabPage) {
				LeagueRankingFragment rankingFragment = (LeagueRankingFragment) tabPage;
				View view = createImageButton(rankingFragment.iconRes);
				// Only the tab view is hidden; the page itself stays in the adapter.
				if (GameState.nomadInvasion) {
					int rankingType = rankingFragment.rankingType;
					switch (rankingType) {
					case 0:
						break;
					case 2:
						break;
					case 3:
						break;

					default:
						view.setVisibility(View.GONE);
						break;
					}
				}
				return view;
			}
		};
	}

	@Override
	@SuppressWarnings("deprecation")
	public ImageButton createImageButton(int resource) {
		ImageButton imageButton = new ImageButton(getActivity());
		StateListDrawable drawable = new StateListDrawable();
		int[] selectedState = new int[1];
		selectedState[0] = android.R.attr.state_selected;
		Bitmap source = BitmapFactory.decodeResource(getResources(), resource);
		// The glow is drawn into a bitmap the size of the source, so any blur that reaches past
		// the icon's edges is cut off.
		Bitmap alpha = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(alpha);
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		Paint blurPaint = new Paint();
		// An OUTER blur with radius 10 draws only the halo outside the icon's shape. extractAlpha
		// writes into offset where that halo lies relative to the source, and the glow is drawn at
		// that offset below.
		blurPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER));
		int[] offset = new int[2];
		Bitmap glow = source.extractAlpha(blurPaint, offset);
		Paint realPaint = new Paint();
		realPaint.setColor(ContextCompat.getColor(getActivity(), R.color.BlurColorYellow));
		// The glow is drawn first and the source on top, so the icon covers the inner part of the
		// halo. The glow bitmap is recycled only after it has been drawn.
		c.drawBitmap(glow, offset[0], offset[1], realPaint);
		glow.recycle();
		c.drawBitmap(source, 0, 0, null);
		// Order matters: StateListDrawable uses the first state that matches. The empty state set
		// matches every state, so it has to come after the selected state or the glow would never
		// show.
		drawable.addState(selectedState, new BitmapDrawable(getResources(), alpha));
		drawable.addState(new int[0], ContextCompat.getDrawable(getActivity(), resource));
		imageButton.setImageDrawable(drawable);
		// Adjusting bounds keeps the icon's aspect ratio while setMaxHeight caps it at the dp40
		// dimension.
		imageButton.setAdjustViewBounds(true);
		int maxHeight = getResources().getDimensionPixelOffset(R.dimen.dp40);
		imageButton.setMaxHeight(maxHeight);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		int margin = getResources().getDimensionPixelSize(R.dimen.dp2);
		layoutParams.rightMargin = margin;
		imageButton.setLayoutParams(layoutParams);
		return imageButton;
	}

	@Override
	public String getTitle() {
		if (GameState.nomadInvasion) {
			return getString(R.string.nomad_standard_ranking);
		} else {
			return getString(R.string.players);
		}
	}

}
