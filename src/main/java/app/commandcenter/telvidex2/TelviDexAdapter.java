/*
 * Renders a flat list of province headers, section dividers and unit rows, and keeps how many of
 * each unit are picked. The list order carries the grouping: each header owns the rows after it up
 * to the next province, and each divider owns the rows up to the next divider or province. Binding
 * a header or divider scans its group to choose a plus or minus button. It then attaches a group
 * listener that writes into selectedCounts. A unit row shows remaining and picked counts and
 * attaches a UnitClickListener, which moves selectedPosition and drives the fragment's slider.
 */
package app.commandcenter.telvidex2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.util.BundleFactory;
import ui.animation.RecycleAwareDrawable;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;
import org.pelrirel.android.v6.util.Unit;

public class TelviDexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Lists province headers, garrison/field dividers and units; selected counts are kept per position

    public static final int TYPE_PROVINCE = 101;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_DIVIDER = 102;
    public static final int TYPE_UNIT = 103;

    /**
     * Order is significant: the group scans in binding and in the listeners walk forward from a
     * header. Null is treated as an empty list.
     */
    public ArrayList<TelviDexItem> items;
    public SelectionListener listener;
    /**
     * Keys are list positions, not unit identities, so the counts only match the rows while items
     * keeps the same order. A missing key reads as zero picked.
     */
    public SparseIntArray selectedCounts;
    /**
     * The one unit row being edited with the fragment's slider, or NO_POSITION when none. Group
     * toggles reset it.
     */
    public int selectedPosition;

    public TelviDexAdapter(SelectionListener listener) {
        this.listener = listener;
        selectedCounts = new SparseIntArray();

        selectedPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        // Null items shows no rows instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is neither a province nor a divider is bound as a unit row.
        TelviDexItem item = items.get(position);
        if (item instanceof ProvinceItem) {
            return TYPE_PROVINCE;
        } else if (item instanceof DividerItem) {
            return TYPE_DIVIDER;
        } else {
            return TYPE_UNIT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Starts true, so a group with no non-spy units shows the minus button, and clicking it
        // clears the group.
        boolean selected = true;
        TelviDexItem item = items.get(position);
        if (item instanceof ProvinceItem) {
            ProvinceViewHolder provinceHolder = (ProvinceViewHolder) holder;
            ProvinceItem provinceItem = (ProvinceItem) item;
            int imageRes = IconMapper.getProvinceIconSelector(provinceItem.type);
            provinceHolder.provinceImage.setBackgroundResource(imageRes);
            provinceHolder.provinceImage.setPositionByHoldingType(provinceItem.type);
            // holding type 1 shows no count
            String provinceCount = provinceItem.type == 1 ? "" : String.valueOf(provinceItem.count);
            provinceHolder.provinceImage.setText(provinceCount);
            provinceHolder.provinceImage.setClickable(false);
            provinceHolder.provinceName.setText(provinceItem.name);

            // Scans every unit under the province, across its dividers. For example, units of 5
            // and 3 with 5 and 2 picked stop at the second unit, because 2 < 3, and the header
            // shows plus.
            if (items != null) {
                for(int i = position + 1; i < items.size(); i++) {
                    TelviDexItem followingItem = items.get(i);
                    if (followingItem instanceof ProvinceItem) {
                        break;
                    } else if (!(followingItem instanceof DividerItem) && followingItem instanceof UnitItem) {
                        UnitItem unitItem = (UnitItem) followingItem;
                        if (!unitItem.unit.getUnit().equals(Unit.LIGHT_SPY)) {
                            // Picking at least the full count counts as complete. Spies are
                            // ignored so they never keep a group looking unselected.
                            if (selectedCounts.get(i, 0) < unitItem.unit.getCount()) {
                                selected = false;
                                break;
                            }
                        }
                    }
                }
            }
            int selectButtonRes = selected ? R.drawable.img_minus_square : R.drawable.img_plus_square;
            provinceHolder.selectButton.setImageResource(selectButtonRes);
            // The group's current state is handed over, and the listener inverts it on click.
            provinceHolder.selectButton.setOnClickListener(new ArmyGroupSelectStopListener(this, position, selected));
        } else if (item instanceof DividerItem) {
            DividerViewHolder dividerHolder = (DividerViewHolder) holder;
            DividerItem dividerItem = (DividerItem) item;
            // Garrison sections get the inbound icon and label; field sections get the outbound
            // ones.
            int icon = dividerItem.isGarrison ? R.drawable.img_deployment_in : R.drawable.img_deployment_out;
            int text = dividerItem.isGarrison ? R.string.move_army_garrison_army : R.string.move_army_field_army;
            dividerHolder.label.setText(text);
            // In right-to-left layouts the icon goes on the right-hand side so it stays at the
            // start of the text.
            if (LocaleHelper.isRtl) {
                dividerHolder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
            } else {
                dividerHolder.label.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }

            // Same completeness test as for provinces, but the scan also stops at the next
            // divider, so it covers only this section.
            if (items != null) {
                for(int i = position + 1; i < items.size(); i++) {
                    TelviDexItem followingItem = items.get(i);
                    if (followingItem instanceof ProvinceItem || followingItem instanceof DividerItem) {
                        break;
                    } else if (followingItem instanceof UnitItem) {
                        UnitItem unitItem = (UnitItem) followingItem;
                        if (!unitItem.unit.getUnit().equals(Unit.LIGHT_SPY)) {
                            if (selectedCounts.get(i, 0) < unitItem.unit.getCount()) {
                                selected = false;
                                break;
                            }
                        }
                    }
                }
            }
            int selectButtonRes = selected ? R.drawable.img_minus_square : R.drawable.img_plus_square;
            dividerHolder.selectButton.setImageResource(selectButtonRes);
            dividerHolder.selectButton.setOnClickListener(new ArmyGroupSelectListener(this, position, selected));

        } else if (item instanceof UnitItem) {
            UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
            UnitItem unitItem = (UnitItem) item;
            String unitType = unitItem.unit.getType();
            Context context = unitViewHolder.itemView.getContext();
            Bitmap resource = BitmapUtils.getUnitBackground(context, unitType, false);
            unitViewHolder.icon.setImageDrawable(new RecycleAwareDrawable(context.getResources(), resource));

            // Positions never touched count as zero picked.
            int selectedCount = selectedCounts.get(position, 0);
            // With 10 units and 4 picked, the row shows 6 left and a badge of 4. The badge is
            // hidden when nothing is picked.
            int countLeft = unitItem.unit.getCount() - selectedCount;
            BundleFactory.setIntText(countLeft, unitViewHolder.countText);
            if (selectedCount > 0) {
                unitViewHolder.selectedCountText.setVisibility(View.VISIBLE);
                BundleFactory.setIntText(selectedCount, unitViewHolder.selectedCountText);
            } else {
                unitViewHolder.selectedCountText.setVisibility(View.GONE);
            }

            // The row open for editing shows the selected marker and drops the ripple.
            // View.setForeground exists only from API 23, hence the version checks.
            if (selectedPosition == position) {
                unitViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    unitViewHolder.icon.setForeground(null);
                }
            } else {
                unitViewHolder.selectedIcon.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    unitViewHolder.icon.setForeground(ContextCompat.getDrawable(unitViewHolder.itemView.getContext(), R.drawable.ripple_effect_rect));
                }
            }
            // The current picked count is passed on so the slider opens at that value.
            unitViewHolder.itemView.setOnClickListener(new UnitClickListener(this, position, unitItem, selectedCount));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROVINCE) {
            View view = inflater.inflate(R.layout.move_army_province_header, parent, false);
            holder = new ProvinceViewHolder(view);
        } else if (viewType == TYPE_DIVIDER){
            View view = inflater.inflate(R.layout.move_army_details_divider, parent, false);
            holder = new DividerViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.move_army_unit, parent, false);
            // The unit holder takes no listener here; clicks are attached per bind instead.
            holder = new UnitViewHolder(view, null);
        }
        return holder;
    }

    public static class ProvinceItem extends TelviDexItem {
        public String name;
        public int type;
        public int count;

        public ProvinceItem(int id, String name, int type, int count) {
            this.name = name;
            this.type = type;
            this.count = count;
        }
    }

    public static class DividerItem extends TelviDexItem {
        public boolean isGarrison;

        public DividerItem(int itemCount, boolean isGarrison) {
            this.isGarrison = isGarrison;
        }
    }

    public static class UnitItem extends TelviDexItem {
        public TelviDexDetailsEntity.ArmyUnit unit;
        public int startHoldingId;
        public boolean startGarrison;

        public UnitItem(TelviDexDetailsEntity.ArmyUnit unit, int startHoldingId, boolean startGarrison) {
            this.unit = unit;
            this.startHoldingId = startHoldingId;
            this.startGarrison = startGarrison;
        }
    }

    /**
     * Common base so one list can hold all three row kinds; it has no members.
     */
    public static abstract class TelviDexItem { }

    /**
     * Header row: holding icon with count, province name, and the group select button.
     */
    public static class ProvinceViewHolder extends RecyclerView.ViewHolder {
        public HoldingImageView provinceImage;
        public TextView provinceName;
        public ImageButton selectButton;

        public ProvinceViewHolder(@NonNull View itemView) {
            super(itemView);
            provinceImage = itemView.findViewById(R.id.province_image);
            provinceName = itemView.findViewById(R.id.province_name);
            selectButton = itemView.findViewById(R.id.select_btn);
        }
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageButton selectButton;

        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(net.drasato.pocketkingdom.R.id.image);
            selectButton = itemView.findViewById(R.id.select_btn);
        }
    }

    /**
     * Unit row: icon, remaining count, picked-count badge, and the selected marker.
     */
    public static class UnitViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public View selectedIcon;
        public TextView countText;
        public TextView selectedCountText;

        public UnitViewHolder(View itemView, ArmyGroupSelectListener longListener) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageViewIcon);
            selectedIcon = itemView.findViewById(R.id.unitSelectedIcon);
            countText = itemView.findViewById(R.id.textViewCount);
            selectedCountText = itemView.findViewById(R.id.textViewSelectedCount);
        }
    }

    /**
     * Has no methods. The click listeners cast it to TelviDexDetailsFragment, so any other
     * implementation fails that cast.
     */
    public interface SelectionListener {
    }

}
