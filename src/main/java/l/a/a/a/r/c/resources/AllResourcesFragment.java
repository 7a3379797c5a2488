/*
 * Lists every held province with its wood, iron and stone workers, and lets the player hire or
 * dismiss workers in one province or across all provinces. loadItems takes the holdings array from
 * the model. bindItemView fills one row per holding and binds each resource container that the
 * holding has through the bind helpers. Each per-province button carries a HireTag with the
 * holding id, resource type and mode, which onClick forwards to the all-provinces service. Footer
 * buttons send only a resource type and mode, or ask for the optimal split.
 */
package l.a.a.a.r.c.resources;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.AllProvincesController;
import model.typed.TypedItem;
import tabs.ListTabFragment;
import app.ui.helpers.AppUtils;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity.HoldingsItem;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity.HoldingsItem.Resources.Iron;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity.HoldingsItem.Resources.Wood;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllResourcesFragment extends ListTabFragment implements View.OnClickListener {

	/**
	 * Request data attached to a per-province button: mode is "max" for hire buttons and "min" for
	 * dismiss buttons, and resourceId receives the holding's id from HoldingsItem.getId.
	 */
	public class HireTag {
		public int resourceId;
		public String resourceType;
		public String mode;

		public HireTag(int resourceId, String resourceType, String mode) {
			this.resourceId = resourceId;
			this.resourceType = resourceType;
			this.mode = mode;
		}
	}

	/**
	 * This all-provinces tab reports that it cannot go back, while the current-province tab
	 * returns true.
	 */
	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void initUi(View v) {
		super.initUi(v);

		// Only the optimal button is wired here; the per-resource footer buttons get their
		// listeners in onListViewReady.
		Button optimalButton = (Button) v.findViewById(R.id.all_res_footer_optimal_button);
		optimalButton.setText(getString(R.string.optimal));
		optimalButton.setOnClickListener(this);
	}

	/**
	 * Returns the footer layout resource rather than a count; the hire and dismiss buttons in that
	 * footer are wired in onListViewReady.
	 */
	@Override
	public int getLayoutHeaderCount() {
		return R.layout.component_all_resources_footer;
	}

	/**
	 * Each array element becomes one row and is cast back to HoldingsItem in bindItemView.
	 */
	@Override
	public Object[] loadItems() {
		return ((ResourcesAllProvincesEntity) model).getHoldings();
	}

	@Override
	public void onListViewReady(View view) {
		view.findViewById(R.id.all_res_footer_wood_hire).setOnClickListener(this);
		view.findViewById(R.id.all_res_footer_wood_dismiss).setOnClickListener(this);
		view.findViewById(R.id.all_res_footer_iron_hire).setOnClickListener(this);
		view.findViewById(R.id.all_res_footer_iron_dismiss).setOnClickListener(this);
		view.findViewById(R.id.all_res_footer_stone_hire).setOnClickListener(this);
		view.findViewById(R.id.all_res_footer_stone_dismiss).setOnClickListener(this);
	}

	@Override
	public int getItemLayoutId(int pos) {
		return R.layout.component_all_resources_listitem;
	}

	@Override
	public void bindItemView(View holder, int position, Object item) {
		HoldingsItem listItem = (HoldingsItem) item;
		TextView provinceName = (TextView) holder.findViewById(R.id.province_name);
		// The row title is the localized region name for the holding type, followed by the holding
		// number.
		provinceName.setText(LocaleHelper.format("%s %d",
				getStringRes(AppUtils.getRegionNameRes(listItem.getType())), listItem.getNumber()));

		TextView populationLabel = (TextView) holder.findViewById(R.id.population_lbl);
		populationLabel.setText(getString(R.string.population));
		TextView populationCount = (TextView) holder.findViewById(R.id.population_count);
		populationCount.setText(NumberUtils.formatObject(listItem.getFreePopulation()));

		HoldingsItem.Resources resources = listItem.getResources();
		Wood wood = resources.getWood();
		// A resource that is null for this holding leaves its container unbound; each resource
		// that is present runs the same five helpers in the same order.
		if (wood != null) {
			View container = holder.findViewById(R.id.all_res_container_wood);
			bindIcon(container, R.drawable.img_res_wood);
			bindHireButton(container, listItem, wood);
			bindCapacity(container, wood.getWorkerCount(), wood.getCapacity());
			bindDismissButton(container, listItem, wood);
			bindModifier(container, wood.getIncomeModifier());
		}
		Iron iron = resources.getIron();
		if (iron != null) {
			View container = holder.findViewById(R.id.all_res_container_iron);
			bindIcon(container, R.drawable.img_res_iron);
			bindHireButton(container, listItem, iron);
			bindCapacity(container, iron.getWorkerCount(), iron.getCapacity());
			bindDismissButton(container, listItem, iron);
			bindModifier(container, iron.getIncomeModifier());
		}

		HoldingsItem.Resources.Stone stone = resources.getStone();
		if (stone != null) {
			View container = holder.findViewById(R.id.all_res_container_stone);
			bindIcon(container, R.drawable.img_res_stone);
			bindHireButton(container, listItem, stone);
			bindCapacity(container, stone.getWorkerCount(), stone.getCapacity());
			bindDismissButton(container, listItem, stone);
			bindModifier(container, stone.getIncomeModifier());
		}
	}

	/**
	 * Disabled when the resource has no workers to dismiss or the province is rioting; the tag and
	 * listener are set either way.
	 */
	public final void bindDismissButton(View container, HoldingsItem item, TypedItem holder) {
	    ImageButton dismissButton = (ImageButton) container.findViewById(R.id.all_res_dismiss_button);
	    if (holder.getWorkerCount() == 0 || item.isInRiot()) {
	        dismissButton.setEnabled(false);
	    } else {
	        dismissButton.setEnabled(true);
	    }
	    dismissButton.setTag(new HireTag(item.getId(), holder.getType(), "min"));
	    dismissButton.setOnClickListener(this);
	}
	
	/**
	 * Disabled when capacity is full (capacity 10 with 10 workers), capacity is 0, no free
	 * population is left, or the province is rioting; otherwise enabled.
	 */
	public final void bindHireButton(View container, HoldingsItem item, TypedItem holder) {
	    ImageButton hireButton = (ImageButton) container.findViewById(R.id.all_res_hire_button);
	    if (holder.getCapacity() == holder.getWorkerCount() || holder.getCapacity() == 0 || item.getFreePopulation() == 0 || item.isInRiot()) {
	        hireButton.setEnabled(false);
	    } else {
	        hireButton.setEnabled(true);
	    }
	    hireButton.setTag(new HireTag(item.getId(), holder.getType(), "max"));
	    hireButton.setOnClickListener(this);
	}

	/**
	 * Red for negative, green for positive, black for zero; only positive values get an explicit
	 * plus, so 15 shows "+15%", -5 shows "-5%" and 0 shows "0%".
	 */
	public final void bindModifier(View container, int modifier) {
		TextView modifierText = (TextView) container.findViewById(R.id.all_res_modifier);
		modifierText.setTextColor(getResources().getColor(modifier < 0 ? R.color.TextColorRed : modifier > 0 ? R.color.TextColorGreen : R.color.TextColorBlack));
		modifierText.setText(LocaleHelper.format(modifier > 0 ? "+%d%%" : "%d%%", modifier));
	}

	public final void bindIcon(View container, int iconRes) {
		ImageView icon = (ImageView) container.findViewById(R.id.all_res_resource_icon);
		icon.setImageResource(iconRes);
	}

	/**
	 * Callers pass the worker count first and the capacity second, so a row with 4 workers and
	 * capacity 10 shows "4 / 10".
	 */
	public final void bindCapacity(View container, int totalCapacity, int currentCapacity) {
		TextView capacity = (TextView) container.findViewById(R.id.all_res_capacity);
		capacity.setText(String.format("%s / %s", NumberUtils.formatObject(totalCapacity),
				NumberUtils.formatObject(currentCapacity)));
	}

	@Override
	public void onClick(View view) {
		// The sound plays on every click, including ids that match no case.
		playSoundFx();
		switch (view.getId()) {
			// Footer buttons act on all provinces at once: hire buttons send mode "max" and
			// dismiss buttons send "min".
			case R.id.all_res_footer_wood_hire:
				((AllProvincesController) controller).createAllProvincesService().hireAll("wood", "max");
				break;
			case R.id.all_res_footer_iron_hire:
				((AllProvincesController) controller).createAllProvincesService().hireAll("iron", "max");
				break;
			case R.id.all_res_footer_stone_hire:
				((AllProvincesController) controller).createAllProvincesService().hireAll("stone", "max");
				break;
			case R.id.all_res_footer_wood_dismiss:
				((AllProvincesController) controller).createAllProvincesService().hireAll("wood", "min");
				break;
			case R.id.all_res_footer_iron_dismiss:
				((AllProvincesController) controller).createAllProvincesService().hireAll("iron", "min");
				break;
			case R.id.all_res_footer_stone_dismiss:
				((AllProvincesController) controller).createAllProvincesService().hireAll("stone", "min");
				break;
			case R.id.all_res_footer_optimal_button:
				((AllProvincesController) controller).createAllProvincesService().hireOptimal();
				break;
			// Hire and dismiss differ only by the mode that bindHireButton or bindDismissButton
			// put in the tag.
			case R.id.all_res_dismiss_button:
			case R.id.all_res_hire_button:
			    // Per-province buttons carry their request data in the tag
			    HireTag tag = (HireTag) view.getTag();
			    ((AllProvincesController) controller).createAllProvincesService().hireAll(tag.resourceId, tag.resourceType, tag.mode);
			    break;
			default:
				break;
		}
	}

}
