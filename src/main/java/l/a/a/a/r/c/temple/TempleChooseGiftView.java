/*
 * Lists the gift options of a temple chest and lets the player pick one. loadItems takes the
 * options from the TempleChooseGiftEntity model, and bindItemView draws each option and tags its
 * select button with the option's type. GiftClickListener reads that tag and the CURRENT_TYPE
 * parameter and asks the TempleController to open gifts. While the model reports an attack, the
 * footer is shown and options whose type is one of the listed codes or "army" cannot be selected.
 */
package l.a.a.a.r.c.temple;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import temple.TempleController;
import app.ui.list.BaseListFragment;
import ui.animation.RecycleAwareDrawable;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;
import org.pelrirel.android.v6.util.Unit;

public class TempleChooseGiftView extends BaseListFragment {

	/**
	 * Overwritten on every bind, so it ends up holding the type of the last row bound; clicks read
	 * the button tag instead.
	 */
	public String selectedType;

	public View.OnClickListener clickListener = new GiftClickListener(this);

	public int giftStrokeWidth;

	@Override
	public void initUi(View v) {
		super.initUi(v);
		// Row clicks are turned off; a choice goes through each row's select button.
		itemsEnabled = false;
		giftStrokeWidth = getResources().getDimensionPixelSize(R.dimen.strike_through_width_temple);
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		if (((TempleChooseGiftEntity) model).isUnderAttack()) {
			showFooter();
		} else {
			hideFooter();
		}
	}

	@Override
	public Object[] loadItems() {
		return ((TempleChooseGiftEntity) model).getOptions();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.temple_choose_gift);
	}

	@Override
	public void bindItemView(View v, int position, Object item) {
		TempleChooseGiftEntity.OptionsItem optionsItem = (TempleChooseGiftEntity.OptionsItem) item;
		ImageView imageView = v.findViewById(R.id.option);

		String unitType = optionsItem.getType();
		Unit jetUnit = Unit.findByCode(unitType);

		// Types that resolve to a unit code get a generated unit background; other types get a
		// fixed reward icon.
		if (jetUnit != null) {
			Bitmap bitmap = BitmapUtils.getUnitBackground(getActivity(), unitType, false);
			imageView.setImageDrawable(new RecycleAwareDrawable(getResources(), bitmap));
		} else {
			imageView.setImageResource(IconMapper.getRewardResourceIcon(unitType));
		}

		((TextView) v.findViewById(R.id.bonus_amount)).setText(optionsItem.getMaxAmount());

		TextView orEmpty = v.findViewById(R.id.or_empty);
		StrikeThroughRedTextView orEmptyCancelled = v.findViewById(R.id.or_empty_strike);
		// When an empty result is ruled out, the struck-through text replaces the plain one;
		// INVISIBLE keeps both views taking up space, so the row does not shift.
		if (((TempleChooseGiftEntity) model).isCannotBeEmpty()) {
			orEmpty.setVisibility(View.INVISIBLE);
			orEmptyCancelled.setVisibility(View.VISIBLE);
			orEmptyCancelled.setStrokeWidth(giftStrokeWidth);
		} else {
			orEmpty.setVisibility(View.VISIBLE);
			orEmptyCancelled.setVisibility(View.INVISIBLE);
		}


		Button select = v.findViewById(R.id.select);
		selectedType = optionsItem.getType();
		// The tag carries the option type to GiftClickListener, since one listener serves every
		// row.
		select.setTag(selectedType);

		if (((TempleChooseGiftEntity) model).isUnderAttack() && (selectedType.equals("C1") ||
				selectedType.equals("C2") || selectedType.equals("C3") ||
				selectedType.equals("C4") || selectedType.equals("CT") ||
				selectedType.equals("K1") || selectedType.equals("K2") ||
				selectedType.equals("K3") || selectedType.equals("KS") ||
				selectedType.equals("M1") || selectedType.equals("M2") ||
				selectedType.equals("M3") || selectedType.equals("P1") ||
				selectedType.equals("P2") || selectedType.equals("P3") ||
				selectedType.equals("S1") || selectedType.equals("S2") ||
				selectedType.equals("S3") || selectedType.equals("army"))) {
			// A disabled button delivers no clicks, even if an earlier bind of this row view set
			// the listener.
			select.setEnabled(false);
		} else {
			select.setEnabled(true);
			select.setOnClickListener(clickListener);
		}

	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutHeaderCount() {
		return R.layout.view_temple_footer;
	}

	@Override
	public int getItemLayoutId(int i) {
		return R.layout.view_temple_gift_holder;
	}

	public class GiftClickListener extends ViewClickListener {
		public final TempleChooseGiftView outer;

		public GiftClickListener(TempleChooseGiftView viewInstance) {
			outer = viewInstance;
		}

		@Override
		public void handleClick(View view) {
			// CURRENT_TYPE is read from params at click time and passed as the chest type, along
			// with the tapped option's type.
			int chestType = outer.params.getInt("CURRENT_TYPE");
			String rewardType = view.getTag().toString();
			((TempleController) outer.controller).openGifts(chestType, rewardType);
		}
	}
}
