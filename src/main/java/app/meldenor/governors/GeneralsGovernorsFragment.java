/*
 * Shows holdings in four grids (provinces, colonies, military points and trade points), with one
 * person slot per holding, for whichever mode the subclass picks. applyParams starts the load for
 * that mode, and initUi builds the four lists and wraps each in a HoldingAdapter. refreshContent
 * then sorts the model's holdings into those lists, hides empty sections, redraws and scrolls to
 * the top. Each cell's reload view gets a HoldingClickListener, and a negative answer to a dialog
 * asks the controller to remove a person. initUi must run before refreshContent, which uses the
 * lists and views it creates.
 */
package app.meldenor.governors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.meldenor.governor.GeneralGovernorController;
import app.model.option.OptionItem;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.IGeneralGovernor;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.IGeneralGovernorHolding;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense.GeneralsGovernorsAsyncService;

import l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseBaseController;
import l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseCallback;
import l.a.a.a.r.a.i0.generalsindefense.GovernorsCallback;

public abstract class GeneralsGovernorsFragment<T extends IGeneralGovernor> extends AbstractView<T,GeneralsInDefenseBaseController>{

	/**
	 * Serves as both the loop start and the emptiness threshold: a section shows only when its
	 * list size is above 0.
	 */
	public static final int DEFAULT_INDEX = 0;
	public GridView provincesGrid;
	public GridView colonyGrid;
	public GridView militaryGrid;
	public GridView tradeGrid;
	public ArrayAdapter<Serializable> provincesAdapter;
	public ArrayAdapter<Serializable> colonyAdapter;
	public ArrayAdapter<Serializable> militaryAdapter;
	public ArrayAdapter<Serializable> tradeAdapter;

	/**
	 * Each list is the same object its adapter wraps, so refreshContent clears and refills it in
	 * place; assigning a new list would leave the adapter showing the old one.
	 */
	public List<Serializable> tradeItems;
	public List<Serializable> provincesItems;
	public List<Serializable> colonyItems;
	public List<Serializable> militaryItems;

	public TextView provincesTitle;
	public TextView colonyTitle;
	public TextView militaryTitle;
	public TextView tradeTitle;
	public String skills;

	/**
	 * Reads the person to remove from the dialog's result bundle, and a null result removes
	 * nothing. Missing keys read as 0 or false, as Bundle returns them.
	 */
	@Override
	public void onDialogNegative(ButtonDialog dialog) {
		Bundle b = dialog.getResult();
		if (b != null) {
			int holdingType = b.getInt("person_holding");
			int personId = b.getInt("person_id");
			boolean isGeneral = b.getBoolean("person_is_general");
			controller.removeGeneralOrGovernor(holdingType, personId, isGeneral);
		}
	}

	/**
	 * Lists are created before the adapters that wrap them. Only the provinces adapter allows the
	 * emperor case, which HoldingClickListener checks for holding number 1 in governor mode.
	 */
	@Override
	public void initUi(View view) {
		provincesItems = new ArrayList<>();
		colonyItems = new ArrayList<>();
		militaryItems = new ArrayList<>();
		tradeItems = new ArrayList<>();

		provincesAdapter = new HoldingAdapter(provincesItems, true);
		colonyAdapter = new HoldingAdapter(colonyItems, false);
		militaryAdapter = new HoldingAdapter(militaryItems, false);
		tradeAdapter = new HoldingAdapter(tradeItems, false);

		provincesTitle = (TextView) view.findViewById(R.id.generals_governors_provinces_title);
		provincesGrid = (GridView) view.findViewById(R.id.generals_governors_provinces_grid_view);
		provincesGrid.setAdapter(provincesAdapter);

		colonyTitle = (TextView) view.findViewById(R.id.generals_governors_colony_title);
		colonyGrid = (GridView) view.findViewById(R.id.generals_governors_colony_grid_view);
		colonyGrid.setAdapter(colonyAdapter);

		militaryTitle = (TextView) view.findViewById(R.id.generals_military_point_provinces_title);
		militaryGrid = (GridView) view.findViewById(R.id.generals_governors_military_point_grid_view);
		militaryGrid.setAdapter(militaryAdapter);

		tradeTitle = (TextView) view.findViewById(R.id.generals_trade_point_provinces_title);
		tradeGrid = (GridView) view.findViewById(R.id.generals_governors_trade_point_grid_view);
		tradeGrid.setAdapter(tradeAdapter);
	}

	@Override
	public void refreshContent() {
		provincesItems.clear();
		colonyItems.clear();
		militaryItems.clear();
		tradeItems.clear();

		// Holdings are read anew on each refresh, and since the lists were just emptied, no
		// holding is listed twice.
		IGeneralGovernorHolding[] items = model.getHoldings();
		IGeneralGovernorHolding item;
		// Types 1 and 2 go to the provinces grid, 3 to colonies, 5 to military points (not for governors), 4 to trade points
		for (int i = DEFAULT_INDEX; i < items.length; i++) {
			item = items[i];
			// Example: for types 1, 3, 5, 4, 2 in mode 1, provinces get two holdings and each
			// other grid gets one. In mode 2 the type 5 holding is dropped, and a type outside 1
			// to 5 goes into no grid.
			int type = item.getType();
			if (type == 1 || type == 2) {
				provincesItems.add(item);
			} else if (type == 3) {
				colonyItems.add(item);
			} else if (type == 5 && getHoldingMode() != 2) {
				militaryItems.add(item);
			} else if (type == 4) {
				tradeItems.add(item);
			}
		}

		// Title and grid are shown or hidden together, so an empty section leaves no heading
		// behind.
		if (provincesItems.size() > DEFAULT_INDEX) {
			provincesTitle.setVisibility(View.VISIBLE);
			provincesGrid.setVisibility(View.VISIBLE);
		} else {
			provincesTitle.setVisibility(View.GONE);
			provincesGrid.setVisibility(View.GONE);
		}

		if (colonyItems.size() > DEFAULT_INDEX) {
			colonyTitle.setVisibility(View.VISIBLE);
			colonyGrid.setVisibility(View.VISIBLE);
		} else {
			colonyTitle.setVisibility(View.GONE);
			colonyGrid.setVisibility(View.GONE);
		}

		if (militaryItems.size() > DEFAULT_INDEX) {
			militaryTitle.setVisibility(View.VISIBLE);
			militaryGrid.setVisibility(View.VISIBLE);
		} else {
			militaryTitle.setVisibility(View.GONE);
			militaryGrid.setVisibility(View.GONE);
		}

		if (tradeItems.size() > DEFAULT_INDEX) {
			tradeTitle.setVisibility(View.VISIBLE);
			tradeGrid.setVisibility(View.VISIBLE);
		} else {
			tradeTitle.setVisibility(View.GONE);
			tradeGrid.setVisibility(View.GONE);
		}

		// Grids are notified only after all lists are refilled, so each one redraws from its final
		// contents.
		provincesAdapter.notifyDataSetChanged();
		colonyAdapter.notifyDataSetChanged();
		militaryAdapter.notifyDataSetChanged();
		tradeAdapter.notifyDataSetChanged();

		// Each call adds its own one-shot layout listener, and all of them scroll the same
		// container to the top.
		scrollToTop(colonyGrid);
		scrollToTop(militaryGrid);
		scrollToTop(provincesGrid);
		scrollToTop(tradeGrid);

		// The flag is removed before the dialog is shown, so later refreshes with the same bundle
		// do not ask again; a missing flag counts as false.
		if (params != null && params.getBoolean("will_lose_skill_bonuses", false)) {
			skills = params.getString("skills");
			params.remove("will_lose_skill_bonuses");
			showConfirmationDialog(
					String.format(getStringRes(R.string.msg_will_lose_great_person_skills), skills),
					params);
		}
	}

	/**
	 * Does nothing when params holds the key dont_go_to_top_of_screen, whatever its value.
	 * Otherwise it waits for the grid's next global layout pass before scrolling. The listener
	 * then removes itself, so it runs only once.
	 */
	@SuppressLint("NewApi")
	public final void scrollToTop(final GridView grid) {
		if (params != null && params.containsKey("dont_go_to_top_of_screen")) {
			return;
		}

		ViewTreeObserver observer = grid.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				viewContainer.scrollTo(0, 0);
				grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}

		});
	}

	/**
	 * An inner class, so it reaches the fragment's controller, mode and string lookup; items is
	 * the same list it passes to ArrayAdapter.
	 */
	public class HoldingAdapter extends ArrayAdapter<Serializable> {
		// Outer fragment, reached by the click and dismiss listeners
		public final GeneralsGovernorsFragment<T> fragment = GeneralsGovernorsFragment.this;
		public boolean emperorAllowed;
		public LayoutInflater inflater;
		public List<Serializable> items;

		public HoldingAdapter(List<Serializable> objects, boolean emperorAllowed) {
			// getView inflates its own layout rather than using the resource id passed here.
			super(getActivity(), 0, objects);
			this.items = objects;
			this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.emperorAllowed = emperorAllowed;
		}

		/**
		 * Every cell reports itself disabled, so the grid does not act on taps on cells; taps
		 * arrive through the reload view's listener set in getView.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		/**
		 * Placeholder bound to a slot with no person. getView compares against it by identity to
		 * choose the add button over the change button, so it must remain one shared instance per
		 * adapter.
		 */
		public final OptionItem emptyHolding = new OptionItem() {

			@Override
			public boolean isVisible() {
				return false;
			}

			@Override
			public boolean isUsable() {
				return true;
			}

			@Override
			public boolean isSpecial() {
				return false;
			}

			@Override
			public String getValue() {
				return "normal";
			}

			@Override
			public String[] getSkills() {
				return null;
			}

			@Override
			public String getKey() {
				return null;
			}

			@Override
			public int getId() {
				return 0;
			}

			@Override
			public int getLevel() {
				return 0;
			}

			@Override
			public boolean isRequired() {
				return false;
			}

			@Override
			public boolean isNew() {
				return false;
			}

			@Override
			public boolean isPremium() {
				return false;
			}

			@Override
			public boolean isPending() {
				return false;
			}

			@Override
			public boolean isLimited() {
				return false;
			}

			@Override
			public boolean isHidden() {
				return false;
			}

			@Override
			public boolean isFree() {
				return false;
			}

			@Override
			public boolean isDisabled() {
				return false;
			}

			@Override
			public boolean isActive() {
				return false;
			}

			@Override
			public boolean hasSkills() {
				return false;
			}
		};

		/**
		 * Reuses a recycled cell and its ViewHolder when one is given, and inflates a new cell
		 * only when convertView is null.
		 */
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.grid_general_governor, null);
				holder = new ViewHolder();
				holder.personView = (MeldeNorView) convertView.findViewById(R.id.generals_governors_person_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Serializable item = items.get(position);
			// Items that are not holdings leave the cell as it was, though refreshContent only
			// adds holdings.
			if (item instanceof IGeneralGovernorHolding) {
				IGeneralGovernorHolding holding = (IGeneralGovernorHolding) item;
				final MeldeNorView personView = holder.personView;

				OptionItem governor;
				// Mode 2 shows the holding's governor and mode 1 its general; any other mode, or
				// an empty slot, falls back to the placeholder.
				if (getHoldingMode() == 2) {
					governor = holding.getGovernor();
				} else if (getHoldingMode() == 1) {
					governor = holding.getGeneral();
				} else {
					governor = null;
				}

				// The person click controller is set only for a real person, so the placeholder
				// gets none; the controller must be a GeneralGovernorController.
				if (governor == null) {
					governor = emptyHolding;
				} else {
					personView.setOnGreatPersonClickController((GeneralGovernorController) controller);
				}
				personView.setIsGeneral(getHoldingMode() == 1);

				int personNumber = holding.getNumber();
				int holdingId = holding.getId();
				int holdingType = holding.getType();

				// The placeholder reports no skills, so it never sets them here.
				if (governor.hasSkills()) {
					personView.skills = governor.getSkills();
				}

				personView.bind(governor, governor.isActive(), governor.getKey());

				String s = LocaleHelper.format("%d", personNumber);

				personView.personNumber.setText(s);
				personView.personNumber.setVisibility(View.VISIBLE);

				int imgRes = IconMapper.getTopbarPictogram(holdingType);
				personView.holdingImg.setImageResource(imgRes);
				personView.holdingImg.setVisibility(View.VISIBLE);
				personView.holdingId = holdingId;

				String t;
				ImageView personReload = (ImageView) personView.findViewById(R.id.person_reload);
				// An identity test against the placeholder: an empty slot gets the add button and
				// the choose text, and a filled one gets the change icon and text. That text
				// travels on to the selection request through HoldingClickListener.
				if (governor == emptyHolding) {
					personView.showAddButton();
					t = getStringRes(R.string.level_up_choose);
				} else {
					int idRes = R.drawable.simulator_change;
					personView.personReload.setImageResource(idRes);
					personView.personReload.setVisibility(View.VISIBLE);
					t = getStringRes(R.string.generals_governos_change);
				}

				// The click listener goes on the view found by id person_reload in both branches.
				personReload.setOnClickListener(new HoldingClickListener(this, holding, t));
			}

			return convertView;
		}

		public class ViewHolder {
			public MeldeNorView personView;
		}

	}

	@Override
	public String getTitle() {
		return getHoldingMode() == 1 ? getStringRes(R.string.generals_in_defense) : getStringRes(R.string.governors);
	}

	/**
	 * Reassigning params changes only the bundle given to the load callback. A bundle without
	 * dont_go_to_top_of_screen is swapped for a new one holding just that flag, so its other keys
	 * are not forwarded.
	 */
	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		if (params == null || !params.containsKey("dont_go_to_top_of_screen")) {
			params = new Bundle();
			params.putBoolean("dont_go_to_top_of_screen", true);
		}

		// Mode 1 loads generals in defense and mode 2 loads governors; any other mode starts no
		// load.
		if (getHoldingMode() == 1) {
			GeneralsGovernorsAsyncService service = AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
					new GeneralsInDefenseCallback(controller, controller.callback, params));
			service.loadGeneralsInDefense();
		} else if (getHoldingMode() == 2) {
			GeneralsGovernorsAsyncService service = AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
					new GovernorsCallback(controller, controller.callback, params));
			service.loadGovernors();
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_generals_governors_grid;
	}

	// 1 for generals in defense, 2 for governors
	public abstract int getHoldingMode();

}
