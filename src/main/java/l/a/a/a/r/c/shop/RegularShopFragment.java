/*
 * Regular shop tab with battle, great-people and other subtabs, all showing the model's regular
 * item list. A button click only asks the controller to load items for its tag. The result arrives
 * in onResult, whose "subtab" parameter sets selectedTab and the highlight before the model and
 * list are replaced. onShopItemSelected maps selectedTab back to the subtab name for the purchase,
 * or refuses it with a dialog when diamonds fall short.
 */
package l.a.a.a.r.c.shop;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import app.ui.controller.ViewController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;

public class RegularShopFragment extends ShopTabFragment<ShopRegularEntity> implements View.OnClickListener {

	/**
	 * Starts at 0, matching the battle button highlighted in initUi.
	 */
	public int selectedTab;
	public View battleTab;
	public View meldeNorTab;
	public View otherTab;

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
		if (result instanceof ShopRegularEntity) {
			// An unknown or missing subtab leaves selectedTab and the highlights unchanged, but
			// the model is still replaced.
			String subtab = params.getString("subtab", "");
			if (subtab.equals("battle")) {
				selectedTab = 0;
				battleTab.setBackgroundResource(R.drawable.choose_level_clicked);
				meldeNorTab.setBackgroundResource(R.drawable.dummy);
				otherTab.setBackgroundResource(R.drawable.dummy);
			} else if (subtab.equals("great_people")) {
				selectedTab = 1;
				battleTab.setBackgroundResource(R.drawable.dummy);
				meldeNorTab.setBackgroundResource(R.drawable.choose_level_clicked);
				otherTab.setBackgroundResource(R.drawable.dummy);
			} else if (subtab.equals("other")) {
				selectedTab = 2;
				battleTab.setBackgroundResource(R.drawable.dummy);
				meldeNorTab.setBackgroundResource(R.drawable.dummy);
				otherTab.setBackgroundResource(R.drawable.choose_level_clicked);
			}
			model = (ShopRegularEntity) result;
			adapter.setItems(model.getRegular());
		}
	}

	@Override
	public void initUi(View rootView) {
		super.initUi(rootView);
		if (subtabHolder.getChildCount() == 0) {
			battleTab = addSubtabButton("battle", R.drawable.shop_attack, this);
			battleTab.setBackgroundResource(R.drawable.choose_level_clicked);
			meldeNorTab = addSubtabButton("great_people", R.drawable.great_person_boost, this);
			otherTab = addSubtabButton("other", R.drawable.other, this);
		}
	}

	@Override
	public void refreshContent() {
		adapter.setItems(model.getRegular());
	}

	@Override
	public void onShopItemSelected(ShopItem item, int subIndex, int price) {
		if (model.getAvailableDiamonds() >= price) {
			String tab;
			switch (selectedTab) {
				case 0:
					tab = "battle";
					break;
				case 1:
					tab = "great_people";
					break;
				case 2:
					tab = "other";
					break;
				default:
					tab = "";
			}
			// subIndex from the clicked row is passed on as is: -1 from a single-price row, or the
			// option multiplier from a multi-option row.
			controller.buyRegularItem(tab, item.getType(), subIndex, item.getItemQuantity());
		} else {
			showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), price);
		}
	}

	@Override
	public void onClick(View view) {
		String tag = (String) view.getTag();
		controller.loadRegularItems(tag);
	}

}
