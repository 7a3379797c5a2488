package app.build.screen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.build.IRequirements;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.NumberUtils;

import app.cost.ResourceCostFragment;
import app.ui.dialog.ItemListDialog;

/**
 * A dialog for showing other requirements needed for building an item.
 * 
 */
@ViewForked(ResourceCostFragment.class)
public class ConstructionRequirementsFragment<E extends IRequirements> extends ItemListDialog {

	public boolean allianceContext;

	public boolean inTutorial;

	@Override
	public int getItemImageId(Serializable item) {
		// The requirement id is used directly as the image id.
		int imageId = ((E) item).getId();
		return imageId;
	}

	@Override
	public int getItemQuantity(Serializable item) {
		return ((E) item).getLevel();
	}

	@Override
	public int getTextViewId() {
		return 0;
	}

	@Override
	public String getItemName(Serializable item) {
		return ((E) item).getName();
	}

	/**
	 * Adds a horizontal line to the given view with the given parameters
	 * 
	 * @param linearLayout
	 *            is the parent view
	 * @param topMargin
	 *            leaves it amount of empty space above the line
	 * @param bottomMargin
	 *            leaves it amount of empty space beneath the line
	 */
	public final void addDivider(LayoutInflater inflater, LinearLayout linearLayout, int topMargin, int bottomMargin) {
		View divider = inflater.inflate(R.layout.component_base_divider, linearLayout, false);
		LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
																			LinearLayout.LayoutParams.WRAP_CONTENT);
		divParams.setMargins(0, topMargin, 0, bottomMargin);
		divider.setLayoutParams(divParams);
		linearLayout.addView(divider);
	}

	/**
	 * Adds a label to the view
	 * 
	 * @param linearLayout
	 *            is the parent view
	 * @param textId
	 *            is the id of the string shown as the label's text
	 */
	public void addTitle(LinearLayout linearLayout, int textId) {
		TextView textView = new TextView(getActivity());

		textView.setText(textId);
		textView.setTextColor(getActivity().getResources().getColor(R.color.TextColorWhite));
		textView.setBackgroundResource(R.color.DialogDarkGround);
		textView.setTextSize(16.0f);
		// Padding is in pixels: 15 above and 15 below the label.
		textView.setPadding(0, 15, 0, 15);
		linearLayout.addView(textView);
	}

	@StringRes
	public int getInsufficientResourcesMessage() {
		// allianceContext is read from the arguments in onCreateView before any resource row is
		// built, so the title picks the right wording.
		return this.allianceContext ? R.string.insufficient_resources_for_alliance : R.string.insufficient_resources;
	}

	/**
	 * Adds a TextView to the given view representing a resource and the needed
	 * amount
	 * 
	 * @param linearLayout
	 *            is the parent view
	 * @param quantity
	 *            the needed quantity
	 * @param resourceIconId
	 *            the drawable id of the specific resource
	 * @param showZeroLines
	 *            whether the row is shown even when the quantity is not positive
	 */
	public void addResourceRow(LinearLayout linearLayout, long quantity, int resourceIconId, boolean showZeroLines) {
		// Zero or negative quantities add no row unless showZeroLines is set.
		if (quantity > 0 || showZeroLines) {
			TextView textView = new TextView(getActivity());
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceIconId, 0);
			textView.setCompoundDrawablePadding(10);
			textView.setText(NumberUtils.formatObject(quantity));
			textView.setGravity(Gravity.RIGHT);
			LinearLayout.LayoutParams textParams = new LinearLayout
					.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textParams.gravity = Gravity.CENTER_HORIZONTAL;
			textParams.setMargins(5, 5, 5, 5);
			textView.setLayoutParams(textParams);
			linearLayout.addView(textView);
		}
	}

	/**
	 * If there is missing resources, adds the corresponding views to the given
	 * layout
	 * 
	 * @param linearLayout
	 *            is the parent view
	 * @param missingWood
	 *            the missing wood
	 * @param missingStone
	 *            the missing stone
	 * @param missingIron
	 *            the missing iron
	 * @param missingGold
	 *            the missing gold
	 * @param alwaysShowGold
	 *            a flag which indicates that the gold line is shown even when
	 *            no resource is missing
	 */
	public void addResourceRequirements(LinearLayout linearLayout, long missingWood, long missingStone, long missingIron, long missingGold, boolean alwaysShowGold) {
		// When anything is missing, only the positive amounts get rows. For example, wood 0 and
		// gold 250 shows just the gold row.
		if (missingGold > 0 || missingIron > 0 || missingStone > 0 || missingWood > 0) {
			addTitle(linearLayout, getInsufficientResourcesMessage());
			addResourceRow(linearLayout, missingWood, R.drawable.img_res_wood, false);
			addResourceRow(linearLayout, missingStone, R.drawable.img_res_stone, false);
			addResourceRow(linearLayout, missingIron, R.drawable.img_res_iron, false);
			addResourceRow(linearLayout, missingGold, R.drawable.img_res_gold, false);
		} else if (alwaysShowGold) {
			addTitle(linearLayout, getInsufficientResourcesMessage());
			addResourceRow(linearLayout, missingGold, R.drawable.img_res_gold, true);
		}
	}

	@Override
	public void bindItem(View v, Bundle args) {
	} // no need as the dialog is only for information purpose

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		final Bundle args = getArguments();
		allianceContext = args.getBoolean("alliance_context", false);
		inTutorial = args.getBoolean("is_in_tutorial", false);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.missing_req_layout);
		// Absent keys read as 0, so an empty bundle adds no resource section unless
		// "missing_as_negative" is set.
		long missingWood = args.getLong("missing_wood");
		long missingStone = args.getLong("missing_stone");
		long missingIron = args.getLong("missing_iron");
		long missingGold = args.getLong("missing_gold");
		boolean alwaysShowGold = args.getBoolean("missing_as_negative", false);

		addResourceRequirements(linearLayout, missingWood, missingStone, missingIron, missingGold, alwaysShowGold);

		String availableAfter = args.getString("available_after");
		// The divider, text and second divider are added only when "available_after" is present.
		if (availableAfter != null) {
			int margin = (int) getResources().getDimension(R.dimen.dp5);
			addDivider(inflater, linearLayout, margin, margin);
			TextView availableAfterView = new TextView(getActivity());
			availableAfterView.setText(availableAfter);
			availableAfterView.setTextColor(getResources().getColor(R.color.TextColorWhite));
			availableAfterView.setBackgroundResource(R.color.DialogDarkGround);
			availableAfterView.setTextSize(12.0f);
			linearLayout.addView(availableAfterView);
			// The negative top margin pulls the closing divider up toward the text above it.
			addDivider(inflater, linearLayout, -(int) getResources().getDimension(R.dimen.dp10), margin);
		}

		// "item_reqs" must hold an IRequirements array. When it is null or empty, the required
		// buildings title is not added.
		final IRequirements[] requirements = (IRequirements[]) args.getSerializable("item_reqs");
		if (requirements != null && requirements.length != 0) {
			addTitle(linearLayout, R.string.required_buildings);
			LinearLayout.LayoutParams requirementParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			requirementParams.bottomMargin = 5;
			for (IRequirements requirement : requirements) {
				addItemView(linearLayout, requirement);
			}
		}

		// The flag defaults to false, and the description is read only when it is set.
		boolean hasOtherRequirements = args.getBoolean("has_other_requirements");
		if (hasOtherRequirements) {
			final String otherRequirements = args.getString("other_requirements_description");
			addTitle(linearLayout, R.string.other_requirements);
			final TextView textView = new TextView(getActivity());
			textView.setText(otherRequirements);
			textView.setGravity(Gravity.LEFT);
			final LinearLayout.LayoutParams textParams = new LinearLayout
					.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textParams.setMargins(10, 5, 5, 5);
			textView.setLayoutParams(textParams);
			linearLayout.addView(textView);
		}

		return view;
	}
}
