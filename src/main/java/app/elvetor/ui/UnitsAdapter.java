/*
 * Feeds a RecyclerView with an optional header row summarizing all units, plus one row per army
 * item of the entity. getItemCount, getItemViewType and onBindViewHolder share one rule: unless
 * mode is 5, position 0 is the header and each later position maps to army[position - 1].
 * onCreateViewHolder pushes the click listener and release callback into static fields of the
 * holder classes. The singleton click handlers and the holders read those fields, so a holder must
 * be created before any click. Rows start countdown timers while binding, and onViewRecycled
 * resets them.
 */
package app.elvetor.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.countdown.CountdownManager;

import app.ui.helpers.BitmapUtils;

import ui.animation.RecycleAwareDrawable;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;
import org.pelrirel.android.v6.mvc.entity.elvetor.CalculationInfo;
import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity;
import org.pelrirel.android.v6.mvc.entity.elvetor.TotalInfo;
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.UnitsType;

/**
 * Adapter for the elvetor units list.
 * <p>
 * It is responsible for providing views that represent the data in the units list.
 * </p>
 */
public final class UnitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called once after a countdown in a unit row finishes.
     */
    public interface ReleaseCallback{
        /**
         * Invoked after the row's timers have been reset.
         */
        void release();
    }

    /**
     * The listener which will handle units item clicks.
     */
    public final UnitsInfo.UnitsActionListener clickListener;

    /**
     * The elvetor entity that holds all the necessary fetched data.
     */
    public ElvetorEntity entity;

    /**
     * The timestamp when the timers were started.
     */
    public Long startTimeMillis;

    /**
     * List mode; 5 hides the all-units section.
     */
    public int mode;

    /**
     * Used to make the necessary actions when the timers expire.
     */
    public ReleaseCallback callback;

    /**
     * startTimeMillis may be null; binding then treats elapsed time as zero and uses each
     * revival's timeLeft unchanged. entity, mode and callback start as null, 0 and null, so until
     * entity is assigned the list holds only the header.
     */
    public UnitsAdapter(@NonNull final UnitsInfo.UnitsActionListener clickListener, @Nullable Long startTimeMillis) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Returns the army length plus one header slot unless mode is 5. For example, three army items
     * give 4 in mode 0 and 3 in mode 5, and a null entity in mode 0 gives 1.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (entity != null) {
            PelveTorArmyEntity.ArmyItem[] items = entity.getArmy();
            if (items != null) {
                size = items.length;
            }
        }
        // The extra slot is the header, matching getItemViewType and the position shift in
        // onBindViewHolder.
        if (mode != 5) {
            size++;
        }
        return size;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View type 0 is the header, which getItemViewType reports only for position 0 outside
        // mode 5.
        if (viewType == 0) {
            UnitsInfo.UnitsActionListener headerClickListener = clickListener;
            Intrinsics.checkNotNullParameter(parent, "parentView");
            Intrinsics.checkNotNullParameter(headerClickListener, "clickListener");
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.elvetor_all_units_section_layout, parent, false);
            Intrinsics.checkNotNullParameter(headerClickListener, "<set-?>");
            // Stores the listener in the static field before the getClickListener calls below,
            // which throw while it is null. The field is shared, so the most recent header
            // creation decides the listener for every header and its singleton handlers.
            AllUnitsViewHolder.clickListener = headerClickListener;
            ((ImageView) headerView.findViewById(R.id.all_units_free_info).findViewById(R.id.unit_pictogram)).setOnClickListener(AllUnitsViewHolder.getClickListener());
            ((ImageView) headerView.findViewById(R.id.all_units_paid_info).findViewById(R.id.unit_pictogram)).setOnClickListener(AllUnitsViewHolder.getClickListener());
            Intrinsics.checkNotNullExpressionValue(headerView, "itemView");
            return new AllUnitsViewHolder(headerView);
        }
        // Any other view type builds a unit row.
        UnitsInfo.UnitsActionListener rowClickListener = clickListener;
        ReleaseCallback rowReleaseCallback = callback;
        Intrinsics.checkNotNullParameter(parent, "parentView");
        Intrinsics.checkNotNullParameter(rowClickListener, "clickListener");
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.elvetor_section_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
        Intrinsics.checkNotNullParameter(rowClickListener, "<set-?>");
        // As with the header, the row listener lives in a static field shared by every row's
        // pictograms, unit image and skulls, and it must be set before getClickListener is called.
        UnitsViewHolder.clickListener = rowClickListener;
        ((ImageView) ((UnitsInfo) rowView.findViewById(R.id.free_units_info)).findViewById(R.id.unit_pictogram)).setOnClickListener(UnitsViewHolder.getClickListener());
        ((ImageView) ((UnitsInfo) rowView.findViewById(R.id.paid_units_info)).findViewById(R.id.unit_pictogram)).setOnClickListener(UnitsViewHolder.getClickListener());
        // Copies the adapter's current callback into the shared static at creation time. A
        // callback assigned after the last row was created is not seen, and a null callback
        // overwrites the previous one.
        UnitsViewHolder.releaseCallback = rowReleaseCallback;
        return new UnitsViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UnitsType unitType = null;
        Intrinsics.checkNotNullParameter(holder, "holder");
        PelveTorArmyEntity.RevivalInfo paidRevivalInfo = null;
        PelveTorArmyEntity.RevivalInfo freeRevivalInfo = null;
        int itemIndex;
        // Shifts past the header. In mode 0, position 3 reads army[2]; in mode 5, position 3 reads
        // army[3].
        if (mode == 5) {
            //We don't show All units section
            itemIndex = position;
        } else {
            itemIndex = position - 1;
        }
        if (position == 0 && mode != 5) {
            AllUnitsViewHolder allUnitsViewHolder = (AllUnitsViewHolder) holder;
            String filter = entity == null ? null : entity.getSelectedFilter();

            // Matches the entity's selected filter string against each UnitsType value; when none
            // matches, the first constant is used.
            for (UnitsType type : UnitsType.values()) {
                if (Intrinsics.areEqual(type.getValue(), filter)) {
                    unitType = type;
                    break;
                }
            }
            if (unitType == null) {
                unitType = UnitsType.values()[0];
            }
            ImageView unitsImg = allUnitsViewHolder.itemView.findViewById(R.id.units_img);

            int imgResId;
            // Picks the header picture by the type's ordinal; an ordinal with no case here yields
            // resource id 0.
            switch (unitType.ordinal()) {
                case 0:
                    imgResId = R.drawable.all_units;
                    break;
                case 1:
                    imgResId = R.drawable.all_spearmen;
                    break;
                case 2:
                    imgResId = R.drawable.all_archers;
                    break;
                case 3:
                    imgResId = R.drawable.all_swordsmen;
                    break;
                case 4:
                    imgResId = R.drawable.all_cavalry;
                    break;
                case 6:
                    imgResId = R.drawable.all_siege_machines;
                    break;
                default:
                   imgResId = 0;
            }
            unitsImg.setImageResource(imgResId);

            TextView unitsTitle = allUnitsViewHolder.itemView.findViewById(R.id.units_title);

            Resources sectionName = allUnitsViewHolder.itemView.getContext().getResources();
            int sectionNameTextId;
            // Chooses the unit group name for the title by ordinal; ordinals 0 through 6 each have
            // a string here.
            switch (unitType.ordinal()) {
                case 0:
                    sectionNameTextId = R.string.units;
                    break;
                case 1:
                    sectionNameTextId = R.string.barracks_trainings_tab_title_spearmen;
                    break;
                case 2:
                    sectionNameTextId = R.string.black_market_subtab_archers;
                    break;
                case 3:
                    sectionNameTextId = R.string.barracks_trainings_tab_title_swordsmen;
                    break;
                case 4:
                    sectionNameTextId = R.string.black_market_subtab_cavalry;
                    break;
                case 5:
                    sectionNameTextId = R.string.depot_station_gold_transfer_wagons;
                    break;
                case 6:
                    sectionNameTextId = R.string.siege_units;
                    break;
                default:
                    sectionNameTextId = 0;
            }
            String sectionNameText = sectionName.getString(sectionNameTextId);
            Intrinsics.checkNotNullExpressionValue(sectionNameText, "itemView.context.resources.getString(NameUtils.getUnitsSectionTitle(unitType))");

            String revivalSpecificUnitTitle = allUnitsViewHolder.itemView.getContext().getResources().getString(R.string.revive_specific_units_title);
            Intrinsics.checkNotNullExpressionValue(revivalSpecificUnitTitle, "itemView.context.resources.getString(R.string.revive_specific_units_title)");
            Object[] args = new Object[]{sectionNameText};
            // Fills the unit group name into the revive title template, so the title changes with
            // the selected filter.
            String title = String.format(revivalSpecificUnitTitle, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
            unitsTitle.setText(title);

            // Totals may be null; the counts then format from null and both halves stay visible.
            TotalInfo totalInfo = entity == null ? null : entity.getTotalInfo();

            ((TextView) allUnitsViewHolder.itemView.findViewById(R.id.all_units_free_info).findViewById(R.id.all_units_count)).setText(NumberUtils.formatObject(totalInfo == null ? null : totalInfo.getFreeUnitsCount()));
            ((TextView) allUnitsViewHolder.itemView.findViewById(R.id.all_units_paid_info).findViewById(R.id.all_units_count)).setText(NumberUtils.formatObject(totalInfo == null ? null : totalInfo.getPaidUnitsCount()));

            View divider = allUnitsViewHolder.itemView.findViewById(R.id.divider);

            TextView allDiamondCost = allUnitsViewHolder.itemView.findViewById(R.id.all_units_free_info).findViewById(R.id.all_diamond_cost_tv);
            // The free half never shows a diamond cost, so its cost text is hidden on every bind.
            allDiamondCost.setVisibility(View.GONE);

            // Shows the divider unless known totals report a zero count on either side; a null
            // totalInfo counts as both halves present.
            if ((totalInfo == null || totalInfo.getFreeUnitsCount() != 0) && (totalInfo == null || totalInfo.getPaidUnitsCount() != 0)) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            // Hides the free half only when totals exist and the free count is exactly 0. For
            // example, free 0 and paid 12 hides this half and the divider but keeps the paid half.
            if (totalInfo == null || totalInfo.getFreeUnitsCount() != 0 ? false : true) {
                allUnitsViewHolder.itemView.findViewById(R.id.all_units_free_info).setVisibility(View.GONE);
            } else {
                allUnitsViewHolder.itemView.findViewById(R.id.all_units_free_info).setVisibility(View.VISIBLE);

                IOButton freeReviveBtn = allUnitsViewHolder.itemView.findViewById(R.id.all_units_free_info).findViewById(R.id.revive_btn);
                // With canCure TRUE, the free button gets the active background and raises a
                // diamond revive request. Otherwise, including a null entity or a null flag, it
                // looks inactive and its click reports a dismissal.
                if (entity == null ? false : Intrinsics.areEqual(entity.getCanCure(), Boolean.TRUE)) {
                    freeReviveBtn.setBackground(ContextCompat.getDrawable(allUnitsViewHolder.itemView.getContext(), R.drawable.button_items_selector));
                    freeReviveBtn.setOnClickListener(DetailsClickListener.INSTANCE);
                } else {
                    Intrinsics.checkNotNullExpressionValue(freeReviveBtn, "freeReviveBtn");
                    freeReviveBtn.setBackground(ContextCompat.getDrawable(allUnitsViewHolder.itemView.getContext(), R.drawable.img_button_inactive_small));
                    freeReviveBtn.setOnClickListener(CancelClickListener.INSTANCE);
                }
            }

            // Applies the same hiding rule to the paid half, using the paid count.
            if (totalInfo == null || totalInfo.getPaidUnitsCount() != 0 ? false : true) {
                allUnitsViewHolder.itemView.findViewById(R.id.all_units_paid_info).setVisibility(View.GONE);
            } else {
                allUnitsViewHolder.itemView.findViewById(R.id.all_units_paid_info).setVisibility(View.VISIBLE);

                IOButton paidReviveBtn = allUnitsViewHolder.itemView.findViewById(R.id.all_units_paid_info).findViewById(R.id.revive_btn);
                // An active paid button confirms the revive; an inactive one reports a dismissal,
                // as on the free half.
                if (entity == null ? false : Intrinsics.areEqual(entity.getCanCure(), Boolean.TRUE)) {
                    paidReviveBtn.setBackground(ContextCompat.getDrawable(allUnitsViewHolder.itemView.getContext(), R.drawable.button_diamonds_selector_small));
                    paidReviveBtn.setOnClickListener(ReviveClickListener.INSTANCE);
                } else {
                    Intrinsics.checkNotNullExpressionValue(paidReviveBtn, "paidReviveBtn");
                    paidReviveBtn.setBackground(ContextCompat.getDrawable(allUnitsViewHolder.itemView.getContext(), R.drawable.img_button_inactive_small));
                    paidReviveBtn.setOnClickListener(CancelClickListener.INSTANCE);
                }

                TextView allDiamondCostPaid = allUnitsViewHolder.itemView.findViewById(R.id.all_units_paid_info).findViewById(R.id.all_diamond_cost_tv);
                allDiamondCostPaid.setVisibility(View.VISIBLE);
                // Shows the total diamond cost on the paid half only; a null totalInfo formats as
                // null.
                allDiamondCostPaid.setText(NumberUtils.formatObject(totalInfo == null ? null : Long.valueOf(totalInfo.getDiamondsCost())));
            }

        } else {
            // Row branch, covering every position except a shown header.
            UnitsViewHolder unitsViewHolder = (UnitsViewHolder) holder;

            PelveTorArmyEntity.ArmyItem[] army;
            // Reads the army item at the shifted index; with a null entity or army the row binds
            // with a null item and empty fields.
            PelveTorArmyEntity.ArmyItem armyItem = (entity == null || (army = entity.getArmy()) == null) ? null : army[itemIndex];
            ElvetorEntity singleUnitFreeInfo = entity;
            Long sTimeMillis = startTimeMillis;
            // Turns a null start time into 0, which the elapsed calculation below treats as no
            // time passed.
            long startTime = sTimeMillis == null ? 0 : sTimeMillis;

            ((TextView) unitsViewHolder.itemView.findViewById(R.id.units_name)).setText(armyItem == null ? null : armyItem.getName());
            Bitmap unitBackground = BitmapUtils.getUnitBackground(unitsViewHolder.itemView.getContext(), armyItem == null ? null : armyItem.getType(), false);
            ImageButton unitImage = unitsViewHolder.itemView.findViewById(R.id.unit_image);
            unitImage.setImageDrawable(new RecycleAwareDrawable(unitsViewHolder.itemView.getContext().getResources(), unitBackground));
            // Stores the item as the view's tag, because one listener instance serves every row
            // and the tag is what differs between rows.
            unitImage.setTag(armyItem);
            unitImage.setOnClickListener(UnitsViewHolder.getClickListener());

            ((ImageView) ((UnitsInfo) unitsViewHolder.itemView.findViewById(R.id.free_units_info)).findViewById(R.id.skull_img)).setTag(armyItem == null ? null : (freeRevivalInfo = armyItem.getFreeRevivalInfo()) != null ? freeRevivalInfo.getWillExpireAmount() : null);
            ((ImageView) ((UnitsInfo) unitsViewHolder.itemView.findViewById(R.id.free_units_info)).findViewById(R.id.skull_img)).setOnClickListener(UnitsViewHolder.getClickListener());
            ((ImageView) ((UnitsInfo) unitsViewHolder.itemView.findViewById(R.id.paid_units_info)).findViewById(R.id.skull_img)).setTag(armyItem == null ? null : (paidRevivalInfo = armyItem.getPaidRevivalInfo()) != null ? paidRevivalInfo.getWillExpireAmount() : null);
            ((ImageView) ((UnitsInfo) unitsViewHolder.itemView.findViewById(R.id.paid_units_info)).findViewById(R.id.skull_img)).setOnClickListener(UnitsViewHolder.getClickListener());

            View divider = unitsViewHolder.itemView.findViewById(R.id.divider);

            final UnitsInfo freeUnitsInfo = unitsViewHolder.itemView.findViewById(R.id.free_units_info);
            final UnitsInfo paidUnitsInfo = unitsViewHolder.itemView.findViewById(R.id.paid_units_info);

            long now = System.currentTimeMillis();
            // Converts each revival's timeLeft from seconds to milliseconds; missing revival info
            // gives 0.
            long freeMillis = (armyItem != null && (freeRevivalInfo = armyItem.getFreeRevivalInfo()) != null) ? 1000L * freeRevivalInfo.getTimeLeft() : 0;
            long paidMillis = (armyItem != null && (paidRevivalInfo = armyItem.getPaidRevivalInfo()) != null) ? 1000L * paidRevivalInfo.getTimeLeft() : 0;
            // Subtracts the time since startTimeMillis so a later rebind shows the remaining time.
            // For example, timeLeft 120 s with a start 30,000 ms ago gives 120,000 - 30,000 =
            // 90,000 ms. The result can fall below zero and is passed on as is.
            long elapsed = startTime == 0 ? 0 : now - startTime;
            long freeTimeLeft = freeMillis - elapsed;
            long paidTimeLeft = paidMillis - elapsed;
            // Shows the divider only when the item has both free and paid revival info.
            if ((armyItem == null ? null : armyItem.getFreeRevivalInfo()) != null
                    && (armyItem == null ? null : armyItem.getPaidRevivalInfo()) != null) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            // canCure stays false unless the entity exists and its flag is TRUE.
            boolean canCure = false;
            if (singleUnitFreeInfo != null) {
                Boolean canCureValue = singleUnitFreeInfo.getCanCure();
                if (canCureValue != null) {
                    canCure = canCureValue;
                }
            }

            if ((armyItem == null ? null : armyItem.getFreeRevivalInfo()) != null) {
                freeUnitsInfo.setVisibility(View.VISIBLE);

                Integer freeAmount = armyItem.getFreeRevivalInfo().getAmount();
                UnitsInfo.UnitsActionListener freeClickListener = UnitsViewHolder.clickListener;
                if (freeClickListener != null) {
                    // Binds the free section with the paid flag false and no calculation info.
                    freeUnitsInfo.bindItem(armyItem, freeAmount, false, null, canCure, freeClickListener);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clickListener");
                    throw null;
                }
                // Each bind starts a fresh countdown that reports to this holder, whose
                // onCountdownFinished resets both timers and fires the release callback.
                freeUnitsInfo.startTimer(freeTimeLeft, new CountdownManager(unitsViewHolder));
                freeUnitsInfo.setupCountInput();
            } else {
                freeUnitsInfo.setVisibility(View.GONE);
            }

            if ((armyItem == null ? null : armyItem.getPaidRevivalInfo()) != null) {
                paidUnitsInfo.setVisibility(View.VISIBLE);

                // Only the paid section receives the entity's calculation info, which may be null.
                CalculationInfo calcInfo = (singleUnitFreeInfo == null ? null : singleUnitFreeInfo.getCalculationInfo());
                Integer paidAmount = armyItem.getPaidRevivalInfo().getAmount();
                UnitsInfo.UnitsActionListener paidClickListener = UnitsViewHolder.clickListener;
                if (paidClickListener != null) {
                    paidUnitsInfo.bindItem(armyItem, paidAmount, true, calcInfo, canCure, paidClickListener);
                    paidUnitsInfo.startTimer(paidTimeLeft, new CountdownManager(unitsViewHolder));
                    paidUnitsInfo.setupCountInput();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clickListener");
                    throw null;
                }
            } else {
                paidUnitsInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the header and 1 for a unit row, using the same test that
        // onCreateViewHolder and onBindViewHolder branch on.
        return (position == 0 && mode != 5) ? 0 : 1;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        // Resets both countdowns of a recycled row, so the timers started for its previous item
        // stop before the view is rebound.
        if (holder instanceof UnitsViewHolder) {
            ((UnitsViewHolder) holder).releaseCallbacks();
        }
    }
}
