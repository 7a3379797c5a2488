/*
 * Shows a model's field and garrison armies in a four-column grid, lets the user select them one
 * at a time or a whole group at once, and keeps the footer buttons in step with the selection.
 * refreshContent rebuilds the adapter's flat list from the model. Each non-empty group becomes a
 * header placeholder, then its armies, then a select-all placeholder. The adapter turns those
 * placeholders into full-width header rows and selector cells and flips the selected flags on the
 * Army objects in place. After each change it calls updateButtonStates through a weak reference,
 * so the footer buttons follow.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.telvidex;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import telvidex.TelviDexHoldingsFragment;
import app.ui.list.AbstractView;
import app.commandcenter.telvidex2.TextScaleCallback;
import tabs.BaseTabFragment;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewHolders;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity.Units;
import org.pelrirel.android.v6.util.NumberUtils;

public class TelviDexHoldingsView extends BaseTabFragment<TelviDexHoldingsEntity, TelviDexHoldingsFragment> {

  public RecyclerView recyclerView;
  public TextView emptyView;
  public Button assembleButton;
  public Button resetButton;
  public Button selectAllButton;
  /**
   * Created in initUi; refreshContent, clearSelection, updateButtonStates and the span lookup all
   * read it, so initUi must run before any of them.
   */
  public HoldingsAdapter adapter;

  /**
   * One listener instance serves all three footer buttons and tells them apart by view id.
   */
  public AbstractView<TelviDexHoldingsEntity, TelviDexHoldingsFragment>.ViewClickListener clickListener = new HoldingsButtonClickListener(
      this);

  @Override
  public int getLayoutId() {
    return R.layout.expandable_height_list_view;
  }

  @Override
  public void initUi(View view) {
    recyclerView = view.findViewById(R.id.recycler);
    recyclerView.setNestedScrollingEnabled(false);
    // disable blinking animation
    recyclerView.getItemAnimator().setChangeDuration(0);
    // Holding cells take one of four columns each, while header rows span the full width.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Only headers (view type 1) span all four columns. For a group of five armies, the header
        // fills row one, armies one to four fill row two, and army five and the group's selector
        // share row three.
        return adapter.getItemViewType(position) == 1 ?
            layoutManager.getSpanCount() : 1;
      }
    });
    recyclerView.setLayoutManager(layoutManager);

    adapter = new HoldingsAdapter(this);
    recyclerView.setAdapter(adapter);

    emptyView = view.findViewById(R.id.empty_view);

    List<View> buttonsList = new ArrayList<>();

    resetButton = new IOButton(getActivity());
    resetButton.setText(R.string.campaign_reset);
    // Button ids 2, 0 and 1 are what HoldingsButtonClickListener switches on, so they must change together
    // with it.
    resetButton.setId(2);
    // Starts disabled because nothing is selected until the user taps an army.
    resetButton.setEnabled(false);
    resetButton.setOnClickListener(clickListener);
    buttonsList.add(resetButton);

    selectAllButton = new IOButton(getActivity());
    selectAllButton.setText(R.string.move_army_select_all);
    selectAllButton.setId(0);
    selectAllButton.setOnClickListener(clickListener);
    buttonsList.add(selectAllButton);

    assembleButton = new IOButton(getActivity());
    assembleButton.setText(R.string.move_army_assemble);
    assembleButton.setId(1);
    assembleButton.setOnClickListener(clickListener);
    buttonsList.add(assembleButton);

    // The buttons are handed over in the order reset, select all, assemble.
    TwoColumnsLayout columnsLayout = new TwoColumnsLayout(getActivity(), null);
    columnsLayout.setViews(buttonsList);
    baseViewFooter.addView(columnsLayout);
    showFooter();

  }

  @Override
  public void refreshContent() {
    TelviDexHoldingsEntity.Units units = model.getUnits();
    if (units != null) {
      // Resets the flags on the list the adapter holds now, before it is replaced, and recomputes
      // the button states.
      clearSelection();
      ArrayList<Units.Army> list = new ArrayList<>();

      Units.Army[] fieldArmies = units.getField();
      Units.Army[] garrisonArmies = units.getGarrison();

      if (fieldArmies != null && fieldArmies.length > 0) {
        // Type 1 marks the field group and type 2 the garrison group. Both placeholders carry the
        // group type, so the header gets the right label and the selector acts on its own group
        // only. Two field armies and one garrison army give seven items: Divider1, F1, F2,
        // Selector1, Divider2, G1, Selector2.
        list.add(new ArmyDivider(1));
        list.addAll(Arrays.asList(fieldArmies));
        list.add(new ArmySelector(1));
      }
      if (garrisonArmies != null && garrisonArmies.length > 0) {
        list.add(new ArmyDivider(2));
        list.addAll(Arrays.asList(garrisonArmies));
        list.add(new ArmySelector(2));
      }
      // The list is empty when both arrays are null or empty. In that case adapter.items keeps its
      // previous list, but the grid is hidden.
      if (list.size() > 0) {
        adapter.items = list;
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
      } else {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
      }
      showFooter();
      // A fresh list has nothing selected, so reset is disabled and select-all enabled. This
      // overrides what clearSelection computed from the old list.
      resetButton.setEnabled(false);
      selectAllButton.setEnabled(true);
    } else {
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      // Without units there is nothing to act on, so the footer is hidden as well as the grid.
      hideFooter();
    }
  }

  public final void clearSelection() {
    if (adapter.items != null) {
      for (Units.Army item : adapter.items) {
        // Placeholders are cleared too, because selector clicks set their flags along with their
        // group's armies.
        item.setSelected(false);
      }
    }
    adapter.notifyDataSetChanged();
    updateButtonStates();
  }

  public final void updateButtonStates() {
    if(model.getUnits() == null){
      hideFooter();
    }
    else{
      // Passing -1 checks both groups together, so select-all is disabled only when every real
      // army is already selected. On an empty list areAllSelected returns false, which leaves the
      // button enabled.
      if (adapter.areAllSelected(-1)) {
        selectAllButton.setEnabled(false);
      }
      else {
        selectAllButton.setEnabled(true);
      }

      boolean hasSelectedItems = false;
      if (adapter.items != null) {
        for (Units.Army army : adapter.items) {
          // Placeholders are skipped because a selector click also sets their selected flag, which
          // would otherwise enable reset with no army selected.
          if (!(army instanceof ArmyDivider) && !(army instanceof ArmySelector) && army.isSelected()) {
            hasSelectedItems = true;
            break;
          }
        }
      }
      if (hasSelectedItems) {
        resetButton.setEnabled(true);
      }
      else{
        resetButton.setEnabled(false);
      }
    }
  }

  @Override
  public boolean canGoBack() {
    return true;
  }

  @Override
  public boolean shouldUseDefaultTransition() {
    return false;
  }

  public static class HoldingViewHolder extends RecyclerView.ViewHolder {

    public ImageButton iconButton;
    public TextView numberText;
    public TextView countText;

    public HoldingViewHolder(View itemView) {
      super(itemView);
      iconButton = itemView.findViewById(R.id.holding_item);
      numberText = itemView.findViewById(R.id.holding_number);
      countText = itemView.findViewById(R.id.count);
    }
  }

  public static class SelectedHolding implements Serializable {
    private static final long serialVersionUID = 2295395722924100401L;
    private int holdingId;
    private int moveFrom;

    public SelectedHolding(int holdingId, int moveFrom) {
      this.holdingId = holdingId;
      this.moveFrom = moveFrom;
    }
  }

  // Placeholder item for the "select all" button of an army group
  public static class ArmySelector extends TelviDexHoldingsEntity.Units.Army {
    /**
     * The type passed in picks the group, 1 for field or 2 for garrison, and must match the armies
     * the placeholder stands beside.
     */
    public ArmySelector(int type) {
      super(type);
    }
  }

  // Placeholder item for the header of an army group
  public static class ArmyDivider extends TelviDexHoldingsEntity.Units.Army {
    public ArmyDivider(int type) {
      super(type);
    }
  }

  public static class DividerViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public DividerViewHolder(View itemView) {
      super(itemView);
      label = itemView.findViewById(R.id.image);
    }
  }

  public static class SelectorViewHolder extends RecyclerView.ViewHolder {

    public ImageButton selectButton;

    public SelectorViewHolder(View itemView) {
      super(itemView);
      selectButton = itemView.findViewById(R.id.select_item);
    }
  }

  public static class HoldingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter does not keep the fragment alive; once the fragment is collected, refreshParent
     * does nothing.
     */
    public WeakReference<TelviDexHoldingsView> viewRef;
    public ArrayList<Units.Army> items;
    /**
     * All three layout values stay zero until TextScaleCallback measures an icon. The bind code
     * takes all three being zero to mean that no measurement has happened yet.
     */
    public int rightMargin;
    public int topMargin;
    public float textSize;

    public HoldingsAdapter(TelviDexHoldingsView view){

      viewRef = new WeakReference<>(view);
    }

    public static void refreshParent(HoldingsAdapter adapter) {
      if (adapter.viewRef != null && (adapter.viewRef.get() != null)) {
        adapter.viewRef.get().updateButtonStates();
      }
    }

    @Override
    public int getItemCount() {
      return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
      // Returns 0 for an army, 1 for a header and 2 for a selector. These codes must match the
      // span lookup in initUi and the branches in onCreateViewHolder.
      Units.Army army = items.get(position);
      if (army instanceof ArmyDivider) {
        return 1;
      }
      if (army instanceof ArmySelector) {
        return 2;
      }
      return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder;
      LayoutInflater inflater = (LayoutInflater) parent.getContext()
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (viewType == 0) {
        View itemView = inflater.inflate(R.layout.move_army_province_item, parent, false);
        viewHolder = new HoldingViewHolder(itemView);
      } else if (viewType == 1) {
        View itemView = inflater.inflate(R.layout.move_army_divider, parent, false);
        viewHolder = new DividerViewHolder(itemView);
      } else {
        View itemView = inflater.inflate(R.layout.move_army_select_item, parent, false);
        viewHolder = new SelectorViewHolder(itemView);
      }
      return viewHolder;
    }

    /**
     * A type of 1 or 2 checks only that group, while any other value checks every real army. For
     * example, with F1 selected, F2 not selected and G1 selected, type 2 gives true, while types 1
     * and -1 give false. A type that has no armies in the list gives true, because every item is
     * skipped.
     */
    public boolean areAllSelected(int type) {
      if (items == null || items.size() == 0) {
        return false;
      }
      for (Units.Army army : items) {
        if (army instanceof ArmyDivider || army instanceof ArmySelector) {
          continue;
        }
        if (((type == 2 || type == 1) && (type != army.getType())) || army.isSelected()) {
          continue;
        }
        return false;
      }
      return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      final Units.Army item = items.get(position);
      if (viewHolder instanceof HoldingViewHolder) {
        HoldingViewHolder holdingViewHolder = (HoldingViewHolder) viewHolder;
        int iconResId = IconMapper.getProvinceIconSelector(item.getHoldingType());
        holdingViewHolder.iconButton.setBackgroundResource(iconResId);
        holdingViewHolder.iconButton.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            // After toggling, this cell and every selector cell are refreshed, because a
            // selector's drawable depends on whether its whole group is selected. The fragment's
            // buttons are then updated.
            item.setSelected(!item.isSelected());
            view.setSelected(item.isSelected());
            notifyItemChanged(position);
            for (Units.Army army : items) {
              if (army instanceof ArmySelector) {
                notifyItemChanged(items.indexOf(army));
              }
            }
            refreshParent(HoldingsAdapter.this);
          }
        });
        holdingViewHolder.iconButton.setSelected(item.isSelected());
        // Holdings of type 1 show no number.
        String holdingId = item.getHoldingType() == 1 ? "" : String.valueOf(item.getHoldingId());
        // The text is cleared first so that a recycled holder does not show the previous item's
        // number while a measurement is pending.
        holdingViewHolder.numberText.setText("");
        // The first binds defer the layout until the icon has a size. Once the callback has stored
        // the margins and text size, later binds apply them directly.
        if (topMargin == 0 && rightMargin == 0 && Float
            .compare(0, textSize) == 0) {
          WeakReference<TextView> numberRef = new WeakReference<>(holdingViewHolder.numberText);
          ViewHolders.whenSizeKnown(holdingViewHolder.iconButton, new TextScaleCallback(this, numberRef, holdingId));
        } else {
          applyTextLayout(holdingViewHolder.numberText);
          holdingViewHolder.numberText.setText(holdingId);
        }
        holdingViewHolder.countText.setText(NumberUtils.formatObject(item.getCount()));
        // A selected army's count is shown in yellow.
        if (item.isSelected()) {
          holdingViewHolder.countText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.TextColorYellow));
        } else{
          holdingViewHolder.countText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.TextColorInDefaultBackground));
        }
      } else if (viewHolder instanceof DividerViewHolder) {
        DividerViewHolder dividerViewHolder = (DividerViewHolder) viewHolder;
        int labelResId = item.getType() == 1 ? R.string.field_army : R.string.move_army_garrison_army;
        int imgResId = item.getType() == 1 ? R.drawable.img_deployment_out : R.drawable.img_deployment_in;
        // In right-to-left locales the icon moves to the label's right side and the text aligns
        // right.
        if (LocaleHelper.isRtl) {
          dividerViewHolder.label.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
          dividerViewHolder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, imgResId, 0);
        } else {
          dividerViewHolder.label.setCompoundDrawablesWithIntrinsicBounds(imgResId, 0, 0, 0);
        }
        dividerViewHolder.label.setText(labelResId);
      } else {
        SelectorViewHolder selectorViewHolder = (SelectorViewHolder) viewHolder;
        // Setup state drawable
        final boolean allSelected = areAllSelected(item.getType());
        if (allSelected) {
          selectorViewHolder.selectButton.setBackgroundResource(R.drawable.selector_deselect_all);
        } else {
          selectorViewHolder.selectButton.setBackgroundResource(R.drawable.send_spies_all_selector);
        }
        selectorViewHolder.selectButton.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            for (Units.Army army : items) {
              if (army.getType() == item.getType()) {
                army.setSelected(!allSelected);
              }
            }
            notifyDataSetChanged();
            refreshParent(HoldingsAdapter.this);
          }
        });
      }
    }

    /**
     * Expects the label to sit in a RelativeLayout. The text size is set in pixels, so the
     * measured value is used without any density scaling.
     */
    public final void applyTextLayout(TextView labelView) {
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) labelView.getLayoutParams();
      layoutParams.topMargin = topMargin;
      layoutParams.rightMargin = rightMargin;
      labelView.setLayoutParams(layoutParams);
      labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
  }
}
