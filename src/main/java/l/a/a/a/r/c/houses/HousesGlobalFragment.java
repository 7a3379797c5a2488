/*
 * Lists every holding with its houses data. Each row shows the holding number with a type
 * pictogram, the population, the limit and the time until the limit, and the current entity is
 * highlighted. Header icons open text bubbles through showDescriptionPopup. popup and popupShown
 * are shared by that method, its dismiss listener and onItemSelected. A row tap while a bubble
 * exists only closes it; otherwise it loads the village for that holding.
 */
package l.a.a.a.r.c.houses;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.controller.BaseController;
import app.ui.controller.VillageCallback;
import app.client.game.ui.screens.controller.population.HousesScreen;
import tabs.ListTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.population.HousesEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

public class HousesGlobalFragment extends ListTabFragment {

	/**
	 * The most recently built bubble, or null after a row tap or a toggle has dropped it.
	 */
	public PopupWindow popup;
	public boolean popupShown;

	@Override
	public void initUi(View view) {
		super.initUi(view);
		// Each header view below gets a listener that passes this fragment, so all bubbles share
		// one popup state.
		hideDividerForRefresh();
		final TextView numberView = (TextView) view
				.findViewById(R.id.tvNumHousEmp);
		numberView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDescriptionPopup(HousesGlobalFragment.this, numberView,
						getStringRes(R.string.farms_number));
			}
		});

		final ImageView populationView = (ImageView) view
				.findViewById(R.id.tvPopHousEmp);
		populationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDescriptionPopup(HousesGlobalFragment.this,
						populationView, getStringRes(R.string.population));
			}
		});

		final ImageView limitView = (ImageView) view
				.findViewById(R.id.tvLimitHousEmp);
		limitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDescriptionPopup(HousesGlobalFragment.this, limitView,
						getStringRes(R.string.houses_global_limit));
			}
		});

		final ImageView reachLimitView = (ImageView) view
				.findViewById(R.id.tvReachLimitHousEmp);
		reachLimitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDescriptionPopup(HousesGlobalFragment.this,
						reachLimitView,
						getStringRes(R.string.houses_global_reachlimit));
			}
		});
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.population_houses_global;
	}

	@Override
	public int getItemLayoutId(int index) {
		return R.layout.list_item_houses_global;
	}

	@Override
	public void onItemSelected(View view, int position, Object item) {
		HousesEmpireEntity.HoldingsItem holdingsItem = (HousesEmpireEntity.HoldingsItem) item;

		// a tap closes an open description popup instead of opening the village
		if (popup != null) {
			popup.dismiss();
			popup = null;
			popupShown = false;
		} else {
			// itemsEnabled is cleared before the village load is started.
			itemsEnabled = false;
			// The cast requires the controller to be a HousesScreen; any other type throws
			// ClassCastException here.
			BaseController controller = (HousesScreen) this.controller;
			int cityId = holdingsItem.getId();
			AsyncServiceFactory.getVillageAsyncService(new VillageCallback(controller, controller.callback))
					.load(cityId, 1);
		}
	}

	@Override
	public Object[] loadItems() {
		HousesEmpireEntity model = (HousesEmpireEntity) this.model;
		return model.getHoldings();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.houses_name);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void bindItemView(View view, int index, Object item) {
		HousesEmpireEntity.HoldingsItem model = (HousesEmpireEntity.HoldingsItem) item;
        TextView text = (TextView) view.findViewById(R.id.tvHousesProvinceNum);
        text.setText(String.valueOf(model.getNumber()));
        int farmPictogram = IconMapper.getTopbarPictogram(model.getType());
        // In right-to-left layouts the pictogram goes to the right of the number, otherwise to the
        // left.
        if (LocaleHelper.isRtl) {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, farmPictogram, 0);
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(farmPictogram, 0, 0, 0);
        }
		text.setCompoundDrawablePadding(3);

        ((TextView) view.findViewById(R.id.tvHousesPop)).setText(NumberUtils.formatObject(model.getPopulation()));
		((TextView) view.findViewById(R.id.tvHousesLimit)).setText(NumberUtils.formatObject(model.getLimit()));

		TextView reachLimit = (TextView) view.findViewById(R.id.tvHousesReachLimit);

		String reachLimitString = model.getReachingLimitAfter();
		// A null value or "0" is shown as "-".
		if (reachLimitString != null && !reachLimitString.equals("0")) {
			reachLimit.setText(reachLimitString);
		} else {
			reachLimit.setText("-");
		}
		// The golden highlight for the current entity takes precedence over the stripes: even rows
		// are dark and odd rows light.
		if (PelriRelV6App.currentEntityId == model.getId()) {
			view.setBackgroundResource(R.color.BackgroundTransparentGolden);
		} else if (index % 2 == 0) {
			view.setBackgroundResource(R.color.RankingDarkBackground);
		} else {
			view.setBackgroundResource(R.color.RankingLigthBackground);
		}
	}

	/**
	 * A new PopupWindow is built on every call and stored on owner before popupShown is checked.
	 */
	public static void showDescriptionPopup(final HousesGlobalFragment owner,
                                            View anchor, String text) {
		final View layout = owner.getActivity().getLayoutInflater().inflate(
				R.layout.bubble_up, null);

		TextView view = (TextView) layout.findViewById(R.id.description);
		view.setText(text);

		owner.popup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// Outside touches plus a background drawable let the window close when the user taps
		// elsewhere. The dismiss listener then clears popupShown.
		owner.popup.setOutsideTouchable(true);
		owner.popup.setBackgroundDrawable(new ColorDrawable());
		owner.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				owner.popupShown = false;
			}
		});

		// When no bubble is shown, the new one opens. When the flag is already set, owner.popup is
		// dismissed, set to null and the flag is cleared, so repeated taps toggle.
		if (!owner.popupShown) {
			// Offsets the bubble 10 pixels to the left of the anchor's left edge, directly below
			// it.
			owner.popup.showAsDropDown(anchor, -10, 0);
			owner.popupShown = true;
		} else if (owner.popup != null) {
			owner.popup.dismiss();
			owner.popup = null;
			owner.popupShown = false;
		}
	}
}
