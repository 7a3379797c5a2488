/*
 * Shows a scrollable table of build prices with one column per level, built from the controller's
 * level info. Each column stacks the level, then one cell per effect when the dialog has capacity,
 * then the wood, iron, stone and gold costs. A separate image column adds icons in that same
 * order, so each icon lines up with its row. Bundle arguments decide the title, whether the
 * effects text is shown, and whether effect rows appear. In right-to-left locales the columns are
 * added in reverse, and the scroll view is moved to its right end.
 */
package app.build.screen;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.build.callbacks.EmptyBuildScreenCallback;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.LocaleHelper;
import app.util.BundleFactory;

public class BuildPricesDialog extends BaseLoadingDialog<BuildScreenPricesEntity, EmptyBuildScreenCallback> {
	/**
	 * Read from the has_capacity argument; it decides the title and whether effect rows and
	 * capacity icons are added.
	 */
	public boolean hasCapacity;
	public LinearLayout priceTable;

	@Override
	public Bundle createArguments() {
		// The title starts empty and is replaced in onViewInflated once has_capacity is known.
		return BundleFactory.createBundle("title_txt", "", "layout_r_id_scrollable", R.layout.dialog_build_screen_prices);
	}

	@Override
	public void onViewInflated(View scrollableLayout) {
		
		Bundle bundle = getArguments();
		RelativeLayout viewToInsert = (RelativeLayout) scrollableLayout.findViewById(R.id.view_to_insert_non_scrollable);
		viewToInsert.setLayoutParams(viewToInsert.getLayoutParams());

		priceTable = (LinearLayout) scrollableLayout.findViewById(R.id.build_screen_dialog_table_view);

		TextView effectsTextView = (TextView) scrollableLayout.findViewById(R.id.build_screen_dialog_effects_tv);
		
		// Alliance prices hide the effects text entirely; otherwise it shows the string stored
		// under is_science.
		boolean isAlliance = bundle.getBoolean("is_alliance");
		if (isAlliance) {
			effectsTextView.setVisibility(View.GONE);
		}
		else {
			effectsTextView.setText(bundle.getString("is_science"));
		}

		hasCapacity = bundle.getBoolean("has_capacity");
		String dialogTitle;
		if(hasCapacity) {
			dialogTitle = getString(R.string.build_screen_dialog_price_and_effects);
		} else {
			dialogTitle = getString(R.string.build_screen_dialog_price);
		}

		titleView.setText(dialogTitle);

		CustomHorizontalScrollView scrollView = (CustomHorizontalScrollView) scrollableLayout.findViewById(R.id.scroll_view);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// If the controller has no level info, no columns are added, but the icon column is still
		// built.
		BuildScreenPricesEntity.LevelsInfoItem[] levelInfoItemArray = controller.getLevelsInfo();
		if (levelInfoItemArray != null) {
			for(int i = 0; i < levelInfoItemArray.length; i++) {
				// In right-to-left locales the array is walked from the end. For 3 levels the
				// columns are added for indexes 2, 1, 0, so the lowest level sits at the right.
				int index = LocaleHelper.isRtl? levelInfoItemArray.length - 1 - i : i;
				BuildScreenPricesEntity.LevelsInfoItem levelInfoItem = levelInfoItemArray[index];
				View columnLayout = inflater.inflate(R.layout.column_build_screen_prices_dialog, null);
				columnLayout.setPadding((int) getResources().getDimension(R.dimen.dp10), 0, (int) getResources().getDimension(R.dimen.dp10), 0);
				LinearLayout llTextViews = (LinearLayout) columnLayout.findViewById(R.id.text_views_holder);

				int margin = (int) getResources().getDimension(R.dimen.dp7);
				// The level cell gets a smaller top padding (dp7) than the later rows (dp13),
				// which keeps it aligned with the first icon.
				addTextCell(LocaleHelper.format("%s", levelInfoItem.getLevel()), llTextViews, margin);

				margin = (int) getResources().getDimension(R.dimen.dp13);

				// Effect cells are only added when capacity is shown and this level has effects;
				// the number of cells follows this level's effects array.
				if(hasCapacity && levelInfoItem.getEffects() != null) {
					for(int j = 0; j < levelInfoItem.getEffects().length; j++) {
						addTextCell(levelInfoItem.getEffects()[j].getValue(), llTextViews, margin);
					}
				}

				// Costs are compact-formatted in wood, iron, stone, gold order, the same order as
				// the resource icons added below.
				addTextCell(NumberUtils.formatCompact(levelInfoItem.getCost().getWood()), llTextViews, margin);
				addTextCell(NumberUtils.formatCompact(levelInfoItem.getCost().getIron()), llTextViews, margin);
				addTextCell(NumberUtils.formatCompact(levelInfoItem.getCost().getStone()), llTextViews, margin);
				addTextCell(NumberUtils.formatCompact(levelInfoItem.getCost().getGold()), llTextViews, margin);

				priceTable.addView(columnLayout);
			}
			// The scroll is posted instead of run now, so it happens after the new columns have
			// been measured and the right end is known.
			if (LocaleHelper.isRtl) {
				scrollView.post(new ScrollToEndRunnable(this, scrollView));
			}
		}

		addImage(R.drawable.img_level, scrollableLayout);

		// The number of capacity icons comes from the first level's effects only, with a null
		// check at each step before reading them.
		if(hasCapacity && levelInfoItemArray != null && levelInfoItemArray.length > 0 && levelInfoItemArray[0] != null && levelInfoItemArray[0].getEffects() != null) {
			for(int i = 0; i < levelInfoItemArray[0].getEffects().length; i++) {
				addImage(R.drawable.img_capacity, scrollableLayout);
			}
		}

		addImage(R.drawable.img_res_wood, scrollableLayout);
		addImage(R.drawable.img_res_iron, scrollableLayout);
		addImage(R.drawable.img_res_stone, scrollableLayout);
		addImage(R.drawable.img_res_gold, scrollableLayout);
	}

	/**
	 * Inflates one icon item and appends it to the images container found inside the given holder
	 * view.
	 */
	public final void addImage(int drawableId, View holder) {
		LinearLayout imageHolder = (LinearLayout) holder.findViewById(R.id.images);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout imageItem = (LinearLayout) inflater.inflate(R.layout.dialog_build_screen_prices_image_item, null);
		((ImageView) imageItem.findViewById(net.drasato.pocketkingdom.R.id.image)).setImageDrawable(getResources().getDrawable(drawableId));
		imageHolder.addView(imageItem);
	}

	/**
	 * Despite its name, topMargin is applied as top padding. The cell spans the column width with
	 * 12sp text centred both ways.
	 */
	public final void addTextCell(String text, LinearLayout parentLayout, int topMargin) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		textView.setPadding(0, topMargin, 0, 0);
		parentLayout.addView(textView);
	}
}
