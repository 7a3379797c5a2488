/*
 * Runs a crafting tab with two linked lists: a one-item carousel of relic slots, and a vertical
 * list of available and undiscovered relics under section headers. applyParams disables input and
 * starts the async slot load. refreshContent copies the model into both adapters and fills the
 * detail panel for one slot through showSlot. showSlot sets the action button's look and stores an
 * integer mode in its tag; onClick reads that mode to pick a toast, a dialog or a service call.
 * Two fields carry state between calls: pendingRelicType links an equip request to the next
 * refresh, and pendingScroll holds a debounced panel update from the carousel scroll listener.
 */
package org.pelrirel.android.v6.mvc.view.crafting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.client.android.common.custom.view.carousel.CardWidthProvider;
import app.client.android.common.custom.view.carousel.SnapScrollListener;
import app.animation.flash.AppUtils;
import app.client.game.ui.screens.controller.crafting.CraftingListCallback;
import app.client.game.ui.screens.controller.crafting.CraftingScrapCallback;
import app.client.game.ui.screens.controller.crafting.CraftingSlotsCallback;
import app.client.game.ui.screens.controller.crafting.CraftingSummaryCallback;
import app.client.game.ui.screens.controller.crafting.CraftingTabScreen;
import app.crafting.relic.MissingResourceDialog;
import app.crafting.relic.RelicInfoDialog;
import tabs.BaseTabFragment;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import com.mig35.carousellayoutmanager.CarouselLayoutManager;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class RelicsTabView extends BaseTabFragment<RelicsEntity, CraftingTabScreen> implements View.OnClickListener {
    /**
     * Same value as RecyclerView.SCROLL_STATE_IDLE, so showSlot can compare it directly with the
     * scroll states the listener passes in.
     */
    public static final int SCROLL_IDLE = 0;
    /**
     * The delayed showSlot call most recently posted by the carousel scroll listener, kept so the
     * next scroll-state change can cancel it before posting a new one.
     */
    public Runnable pendingScroll;
    public RecyclerView relicsList;
    public RelicsAdapter relicsAdapter;
    public RecyclerView pager;
    public CarouselLayoutManager carouselManager;
    public RelicSlotAdapter pagerAdapter;
    public IOButton actionButton;
    public ImageView infoIcon;
    public View leftArrow;
    public View rightArrow;
    public TextView selectedName;
    public TextView selectedDescription;
    public TextView diamondsText;
    public TextView woodText;
    public TextView stoneText;
    public TextView ironText;
    public TextView goldText;
    public View resourceGroup;
    public TextView emptyText;

    /**
     * Relic type sent in the last equip request, or -1 when none is pending. refreshContent uses
     * it once to move the carousel to the slot now holding that type, then resets it.
     */
    public int pendingRelicType;

    @Override
    public void initUi(View view) {
        // Starts at -1 so the first refresh shows the slot at the carousel centre instead of
        // searching for an equipped type.
        pendingRelicType = -1;
        relicsList = (RecyclerView) view.findViewById(R.id.recycler);
        relicsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        relicsAdapter = new RelicsAdapter(getContext(), this);
        relicsList.setAdapter(relicsAdapter);

        pager = (RecyclerView) view.findViewById(R.id.view_pager);
        // The carousel is limited to one visible item and sized per item by CardWidthProvider, so
        // the panel below always describes a single centred slot.
        carouselManager = new CarouselLayoutManager(0, true);
        carouselManager.layoutHelper.maxVisibleItems = 1;
        // Layout is requested after each direct field change so the manager measures again with
        // the new visible count and item size.
        carouselManager.requestLayout();
        carouselManager.itemSizeProvider = new CardWidthProvider(getContext());
        carouselManager.requestLayout();
        pager.setLayoutManager(carouselManager);
        pager.setHasFixedSize(true);
        pagerAdapter = new RelicSlotAdapter(getContext(), this);
        pager.setAdapter(pagerAdapter);
        pager.addOnScrollListener(new SnapScrollListener());
        // Debounces scroll-state changes. Each change cancels the previous pending runnable and
        // posts a new one 50 ms later, so in a burst such as dragging then settling then idle,
        // only the last state reaches showSlot.
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (pendingScroll != null) {
                    recyclerView.removeCallbacks(pendingScroll);
                }
                // The centre is read when the state changes, not when the runnable runs. The panel
                // therefore reflects the slot that was centred when the state was reported.
                final int centerPosition = carouselManager.centerItemPosition;
                recyclerView.postDelayed(pendingScroll = new Runnable() {
                    @Override
                    public void run() {
                        showSlot(newState, centerPosition);
                    }
                }, 50);
            }
        });
        // All clickable views in the tab share this fragment as their listener; onClick tells them
        // apart by view id.
        actionButton = (IOButton) view.findViewById(R.id.action_btn);
        actionButton.setOnClickListener(this);
        infoIcon = (ImageView) view.findViewById(R.id.header_info);
        infoIcon.setOnClickListener(this);
        leftArrow = view.findViewById(R.id.left);
        leftArrow.setOnClickListener(this);
        rightArrow = view.findViewById(R.id.right);
        rightArrow.setOnClickListener(this);
        selectedName = (TextView) view.findViewById(R.id.selected_name);
        selectedDescription = (TextView) view.findViewById(R.id.selected_description);
        diamondsText = (TextView) view.findViewById(R.id.diamonds);
        woodText = (TextView) view.findViewById(R.id.wood);
        stoneText = (TextView) view.findViewById(R.id.stone);
        ironText = (TextView) view.findViewById(R.id.iron);
        goldText = (TextView) view.findViewById(R.id.gold);
        resourceGroup = view.findViewById(R.id.res_group);
        emptyText = (TextView) view.findViewById(R.id.empty);
    }

    @Override
    public void refreshContent() {
        // The carousel gets its slots and relic info first, so that showSlot and findSlotIndex
        // below read the fresh arrays.
        pagerAdapter.slots = model.getSlots();
        pagerAdapter.slotInfos = model.getRelicsInfo();
        pagerAdapter.notifyDataSetChanged();
        // After an equip, the panel follows the slot that now holds that relic type. For example,
        // if type 4 ends up in slot 2, findSlotIndex returns 2, slot 2 is shown and the carousel
        // scrolls there. If the type is not found, the current centre is shown as on any other
        // refresh.
        if (pendingRelicType != -1) {
            int scrollTo = pagerAdapter.findSlotIndex(pendingRelicType);
            if (scrollTo != -1) {
                // The panel is filled at once with the target index instead of waiting for the
                // smooth scroll to settle and the listener to report it.
                showSlot(SCROLL_IDLE, scrollTo);
                scrollToSlot(scrollTo);
            } else {
                showSlot(SCROLL_IDLE, carouselManager.centerItemPosition);
            }
            pendingRelicType = -1;
        } else {
            showSlot(SCROLL_IDLE, carouselManager.centerItemPosition);
        }
        //Update data
        relicsAdapter.relicInfos = model.getRelicsInfo();

        // Rebuilt on every refresh from the slots. equippedTypes holds each type already sitting
        // in a slot, and hasEmptySlot is true when some unlocked slot holds no relic. Together
        // they decide the equip button mode for every row in RelicsAdapter.
        relicsAdapter.equippedTypes = new HashSet<>();
        relicsAdapter.hasEmptySlot = false;
        for (RelicsEntity.Slot slot : model.getSlots()) {
            if (slot.getRelic() != null) {
                relicsAdapter.equippedTypes.add(slot.getRelic().getType());
            } else if (!slot.isLocked() && slot.getRelic() == null) { //Slot with no relic
                relicsAdapter.hasEmptySlot = true;
            }
        }

        // Each section is a header followed by its relics, and a section is left out when its
        // array is null or empty. When both are left out the list has no items and emptyText is
        // shown.
        relicsAdapter.relics = new ArrayList<>();
        if (model.getAvailable() != null && model.getAvailable().length > 0) {
            // RelicSparator is a Relic carrying only a string resource, so headers can sit in the
            // same ArrayList<Relic> as the relics. getItemViewType tells the two apart.
            RelicSparator sparator = new RelicSparator(R.string.slots_available);
            relicsAdapter.relics.add(sparator);
            relicsAdapter.relics.addAll(Arrays.asList(model.getAvailable()));
        }
        if (model.getUndiscovered() != null && model.getUndiscovered().length > 0) {
            RelicSparator sparator = new RelicSparator(R.string.slots_undiscovered);
            relicsAdapter.relics.add(sparator);
            relicsAdapter.relics.addAll(Arrays.asList(model.getUndiscovered()));
        }
        relicsAdapter.notifyDataSetChanged();
        if (relicsAdapter.getItemCount() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the detail panel and action button for the slot at centerPosition, but only when
     * newState is idle; other states leave the panel unchanged until scrolling stops. A negative
     * position is clamped to 0, so -1 shows the first slot.
     */
    public final void showSlot(int newState, int centerPosition) {
        int current = centerPosition;
        if (current < 0) {
            current = 0;
        }
        if (newState == SCROLL_IDLE) {
            RelicsEntity.Slot slot = model.getSlots()[current];
            Relic relic = slot.getRelic();
            if (relic != null) {
                RelicInfo info = model.getRelicsInfo().get(relic.getType());
                selectedName.setText(info.getName());
                // Relic levels are keyed by the level written as a string. A level 3 relic reads
                // levels.get("3"), and that text replaces the %1$s placeholder in the description.
                String level = info.getLevels().get(String.valueOf(relic.getLevel()));
                selectedDescription.setText(info.getDescription().replace("%1$s", level));
            } else {
                if (!slot.isLocked()) {
                    selectedName.setText("");
                    selectedDescription.setText(R.string.slots_empty_msg);
                } else {
                    selectedName.setText("");
                    selectedDescription.setText(R.string.crafting_slot_locked);
                }
            }
            // Starts true, so price type 1, and the default branch when there is no unequip cost,
            // both count as affordable when the button mode is picked.
            boolean enoughResources = true;
            // The price type picks what cost is shown. Type 2 shows four resource costs, type 1
            // shows no cost, type 3 shows a diamond cost, and any other type shows the unequip
            // cost when it is above zero.
            switch (slot.getPriceType()) {
                case 2:
                    diamondsText.setVisibility(View.GONE);
                    resourceGroup.setVisibility(View.VISIBLE);
                    // All four resources must be covered. For example, a wood price of 500 with
                    // 300 wood available makes this false even when the other three are met.
                    enoughResources = slot.getPrice().getWood() <= model.getAvailableResources().getWood()
                            && slot.getPrice().getStone() <= model.getAvailableResources().getStone()
                            && slot.getPrice().getIron() <= model.getAvailableResources().getIron()
                            && slot.getPrice().getGold() <= model.getAvailableResources().getGold();
                    setResourceText(woodText, model.getAvailableResources().getWood(), slot.getPrice().getWood());
                    setResourceText(stoneText, model.getAvailableResources().getStone(), slot.getPrice().getStone());
                    setResourceText(ironText, model.getAvailableResources().getIron(), slot.getPrice().getIron());
                    setResourceText(goldText, model.getAvailableResources().getGold(), slot.getPrice().getGold());
                    break;
                case 1:
                    diamondsText.setVisibility(View.GONE);
                    resourceGroup.setVisibility(View.GONE);
                    break;
                case 3:
                    diamondsText.setVisibility(View.VISIBLE);
                    enoughResources = slot.getPrice().getDiamonds() <= model.getAvailableDiamonds();
                    diamondsText.setText(NumberUtils.formatObject(slot.getPrice().getDiamonds()));
                    resourceGroup.setVisibility(View.GONE);
                    break;
                // Unequip cost: the same amount is charged in wood, stone and iron, and also in
                // gold unless the relic is above level 10. For example, a cost of 200 on a level
                // 12 relic shows 200, 200, 200 and 0.
                default:
                    diamondsText.setVisibility(View.GONE);
                    if (slot.getUnequipCost() > 0) {
                        resourceGroup.setVisibility(View.VISIBLE);
                        long resources = slot.getUnequipCost();
                        long gold = resources;
                        if (slot.getRelic().getLevel() > 10) {
                            gold = 0L;
                        }
                        // A gold cost of 0 passes the gold check whatever amount is held, which
                        // matches how setResourceText colours a zero price.
                        enoughResources = resources <= model.getAvailableResources().getWood()
                                && resources <= model.getAvailableResources().getStone()
                                && resources <= model.getAvailableResources().getIron()
                                && (gold <= model.getAvailableResources().getGold() || gold == 0);
                        setResourceText(woodText, model.getAvailableResources().getWood(), resources);
                        setResourceText(stoneText, model.getAvailableResources().getStone(), resources);
                        setResourceText(ironText, model.getAvailableResources().getIron(), resources);
                        setResourceText(goldText, model.getAvailableResources().getGold(), gold);
                    } else {
                        resourceGroup.setVisibility(View.GONE);
                    }
                    break;
            }
            // The first matching branch wins, so the order matters. Locked slots that can be
            // unlocked are split by affordability and by diamond pricing. For example, a locked,
            // unlockable slot costing 50 diamonds gives mode 8 with 80 diamonds held and mode 5
            // with 30. Locked slots that cannot be unlocked get mode 4, empty slots mode 3, and
            // occupied slots mode 2 or 1 depending on the unequip cost.
            if (slot.isLocked() && slot.isCanUnlock() && enoughResources && slot.getPriceType() == 3) {
                setActionButton(R.drawable.button_diamonds_selector_small, R.color.TextColorWhite, R.string.slot_unlock, 8);
            } else if (slot.isLocked() && slot.isCanUnlock() && enoughResources) {
                setActionButton(R.drawable.button_yellow_small_selector, R.color.TextColorBlack, R.string.slot_unlock, 7);
            } else if (slot.isLocked() && slot.isCanUnlock() && slot.getPriceType() == 3) {
                setActionButton(R.drawable.button_yellow_small_selector, R.color.TextColorBlack, R.string.slot_unlock, 5);
            } else if (slot.isLocked() && slot.isCanUnlock()) {
                setActionButton(R.drawable.button_yellow_small_selector, R.color.TextColorBlack, R.string.slot_unlock, 6);
            } else if (slot.isLocked()) {
                setActionButton(R.drawable.img_button_inactive_small, R.color.TextColorBlack, R.string.slot_unlock, 4);
            } else if (slot.getRelic() == null) {
                setActionButton(R.drawable.img_button_inactive_small, R.color.TextColorBlack, R.string.unequip, 3);
            } else if (slot.getRelic() != null && enoughResources) {   //Enought resources
                setActionButton(R.drawable.button_yellow_small_selector, R.color.TextColorBlack, R.string.unequip, 2);
            } else if (slot.getRelic() != null) {
                setActionButton(R.drawable.button_yellow_small_selector, R.color.TextColorBlack, R.string.unequip, 1);
            } else {
                setActionButton(R.drawable.button_yellow_small_selector, R.color.TextColorBlack, R.string.not_available, 0);
            }
        }
    }

    /**
     * One card per slot. slots and slotInfos are assigned directly by refreshContent before it
     * calls notifyDataSetChanged, and getItemCount reports 0 while slots is still null.
     */
    public static class RelicSlotAdapter extends RecyclerView.Adapter {
        public RelicsEntity.Slot[] slots;
        public SparseArray<RelicInfo> slotInfos;
        public int slotSize;
        public int slotPadding;
        public View.OnClickListener clickListener;

        public RelicSlotAdapter(Context context, View.OnClickListener clickListener) {
            // The card image size is the dp80 dimension in pixels, and the locked-slot padding is
            // 10% of it. At a density of 2, that is 160 px with 16 px of padding.
            slotSize = context.getResources().getDimensionPixelSize(R.dimen.dp80);
            slotPadding = (int) (slotSize * 0.1f);
            this.clickListener = clickListener;
        }

        /**
         * Returns the index of the first slot whose relic has the given type, or -1 if none does.
         * It assumes slots is set, which the equip click checks before calling it.
         */
        public int findSlotIndex(int type) {
            int idx = -1;

            for (int i = 0; i < slots.length; i++) {
                RelicsEntity.Slot slot = slots[i];
                if (slot.getRelic() != null && slot.getRelic().getType() == type) {
                    idx = i;
                    break;
                }
            }
            return idx;
        }

        @Override
        public int getItemCount() {
            if (slots == null) {
                return 0;
            }
            return slots.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RelicSlotViewHolder item = (RelicSlotViewHolder) holder;
            RelicsEntity.Slot slot = slots[position];
            if (slot.getRelic() != null) {
                RelicInfo info = slotInfos.get(slot.getRelic().getType());
                // Padding is cleared because holders are recycled, and a holder last bound to a
                // locked slot still carries the inset padding.
                item.relicImage.setPadding(0, 0, 0, 0);
                // The relic image is loaded by URL and resized to a slotSize square with the
                // ALPHA_8 bitmap config; no callback is passed.
                RequestCreator request = Picasso.get().load(info.getUrl());
                request.config(Bitmap.Config.ALPHA_8);
                request.resize(slotSize, slotSize);
                request.into(item.relicImage, null);
                String level = "";
                // In right-to-left locales the level number is placed before the label; otherwise
                // the label comes first.
                if (LocaleHelper.isRtl) {
                    level = LocaleHelper.format("%d %s", slot.getRelic().getLevel(), item.itemView.getContext().getString(R.string.level));
                } else {
                    level = LocaleHelper.format("%s %d", item.itemView.getContext().getString(R.string.level), slot.getRelic().getLevel());
                }
                item.levelText.setText(level);
                item.levelText.setVisibility(View.VISIBLE);
            } else if (!slot.isLocked()) {
                // A transparent drawable replaces any image left from the holder's previous
                // binding, so an empty slot shows nothing.
                item.relicImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                item.levelText.setVisibility(View.GONE);
            } else {
                item.relicImage.setPadding(slotPadding, slotPadding, slotPadding, slotPadding);
                item.relicImage.setImageResource(R.drawable.relic_locked);
                item.levelText.setVisibility(View.GONE);
            }
            // The position is stored on the card so that onClick can scroll the carousel to it
            // when the card is tapped.
            item.card.setTag(position);
            item.card.setOnClickListener(clickListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater =
                    (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.relic_pager_card, parent, false);
            return new RelicSlotViewHolder(view);
        }
    }

    public static class RelicSlotViewHolder extends RecyclerView.ViewHolder {
        public ImageView relicImage;
        public TextView levelText;
        public View card;

        public RelicSlotViewHolder(View itemView) {
            super(itemView);
            relicImage = (ImageView) itemView.findViewById(R.id.relic_img);
            levelText = (TextView) itemView.findViewById(R.id.relic_level);
            card = itemView.findViewById(R.id.card);
        }
    }


    /**
     * A list entry that only holds a section-title string resource. It extends Relic so that
     * headers and relics share one list.
     */
    public static class RelicSparator extends Relic {
        private int title;

        public RelicSparator(int title) {
            this.title = title;
        }
    }

    /**
     * Backs the vertical relic list. Entries are either section headers (view type 1) or relics
     * (view type 0). All of relics, relicInfos, equippedTypes and hasEmptySlot are set by
     * refreshContent before it notifies.
     */
    public static class RelicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Relic> relics;
        public SparseArray<RelicInfo> relicInfos;
        public Set<Integer> equippedTypes;
        public boolean hasEmptySlot;
        public View.OnClickListener clickListener;
        public int itemSize;

        public RelicsAdapter(Context context, View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            this.itemSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        }

        @Override
        public int getItemCount() {
            if (relics != null) {
                return relics.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (relics.get(position) instanceof RelicSparator) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Relic item = relics.get(position);
            if (item instanceof RelicSparator) {
                RelicSectionViewHolder vh = (RelicSectionViewHolder) holder;
                vh.nameText.setText(((RelicSparator) item).title);
            } else {
                RelicViewHolder vh = (RelicViewHolder) holder;
                // Name, image, description and level texts are looked up by relic type in
                // relicInfos.
                RelicInfo info = relicInfos.get(item.getType());
                String title = LocaleHelper.format(vh.itemView.getContext().getString(R.string.relics_level), info.getName(), item.getLevel());
                vh.titleText.setText(title);
                String desc = info.getLevels().get(String.valueOf(item.getLevel()));
                vh.descriptionText.setText(info.getDescription().replace("%1$s", desc));
                if (item.getCount() > 0) {
                    vh.countText.setVisibility(View.VISIBLE);
                    vh.countText.setText(String.valueOf(item.getCount()));
                } else {
                    vh.countText.setVisibility(View.GONE);
                }
                // The image view carries the relic type in its tag, which onClick uses to open the
                // info dialog for that type.
                vh.relicImage.loadUrl(info.getUrl(), itemSize, itemSize);
                vh.relicImage.setTag(item.getType());
                vh.relicImage.setOnClickListener(clickListener);
                // The equip button appears only for relics with a count above 0, and its mode
                // depends on two checks made in order. If the type is already equipped the mode is
                // 1, even when a slot is free. Otherwise, if no slot is free the mode is 2; if a
                // slot is free the mode is 3, which is the only mode that sends an equip request.
                if (item.getCount() > 0) {
                    vh.equipButton.setOnClickListener(clickListener);
                    if (equippedTypes.contains(item.getType())) {
                        styleButton(vh.equipButton, R.drawable.img_button_inactive_small, R.color.TextColorBlack, 1, item);
                    } else if (!hasEmptySlot) {
                        styleButton(vh.equipButton, R.drawable.img_button_inactive_small, R.color.TextColorBlack, 2, item);
                    } else {
                        vh.equipButton.setTag(new RelicActionTag(3, item));
                        styleButton(vh.equipButton, R.drawable.button_default_selector_small, R.color.TextColorWhite, 3, item);
                    }
                    vh.equipButton.setVisibility(View.VISIBLE);
                } else {
                    vh.equipButton.setVisibility(View.GONE);
                    // The listener is cleared along with hiding the button, so a recycled row's
                    // hidden button keeps no handler from its earlier binding.
                    vh.equipButton.setOnClickListener(null);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater =
                    (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.relics_section, parent, false);
                return new RelicSectionViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.relics_item, parent, false);
                return new RelicViewHolder(view);
            }

        }

        /**
         * Sets the button's background and text colour, and stores a RelicActionTag holding the
         * mode and relic that onClick reads for equip_item_button.
         */
        public final void styleButton(Button button, @DrawableRes int bg, @ColorRes int color, int mode, Relic item) {
            button.setBackgroundResource(bg);
            button.setTextColor(ContextCompat.getColor(button.getContext(), color));
            button.setTag(new RelicActionTag(mode, item));
        }
    }

    public static class RelicViewHolder extends RecyclerView.ViewHolder {
        public URLImageView relicImage;
        public TextView titleText;
        public TextView countText;
        public TextView descriptionText;
        public IOButton equipButton;

        public RelicViewHolder(View itemView) {
            super(itemView);
            relicImage = (URLImageView) itemView.findViewById(R.id.relic_img);
            titleText = (TextView) itemView.findViewById(R.id.title);
            countText = (TextView) itemView.findViewById(R.id.count);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
            equipButton = (IOButton) itemView.findViewById(R.id.equip_item_button);
        }
    }

    public static class RelicSectionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public RelicSectionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * The mode is stored as a boxed Integer tag, and onClick casts it back to int for the action
     * button. Nothing is changed when the button or its context is null.
     */
    public final void setActionButton(@DrawableRes int bg, @ColorRes int color, @StringRes int text, int mode) {
        if (actionButton != null && actionButton.getContext() != null) {
            actionButton.setBackgroundResource(bg);
            actionButton.setTextColor(ContextCompat.getColor(actionButton.getContext(), color));
            actionButton.setText(text);
            actionButton.setTag(mode);
        }
    }

    /**
     * Each argument is the amount available minus the cost, in the order wood, stone, iron, gold.
     * The dialog is given the controller along with the amounts.
     */
    public final void showMissingResourcesDialog(long wMiss, long sMiss, long iMiss, long gMiss) {
        MissingResourceDialog dialog = MissingResourceDialog.newInstance(wMiss, sMiss, iMiss, gMiss, controller);
        dialog.show(getCallbackFragmentManager(), "MissingResourcesDialog");
    }

    /**
     * Shows the price, not the amount held. The text turns red only when a nonzero price is above
     * what is available; for example 300 available against a price of 500 shows "500" in red,
     * while a price of 0 is never red.
     */
    public final void setResourceText(TextView view, long available, long price) {
        if (view != null) {
            int available_color = price <= available || price == 0L ? R.color.TextColorInDefaultBackground : R.color.TextColorRed;
            view.setTextColor(ContextCompat.getColor(view.getContext(), available_color));
            view.setText(NumberUtils.formatObject(price));
        }
    }

    /**
     * Input stays disabled while the slot list loads; the result is handled by
     * CraftingListCallback with this tab's controller.
     */
    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        disableRootView();
        disableLayout();
        AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                new CraftingListCallback(controller, controller.callback)).loadSlots();
    }

    //Handle input events
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_btn:
                // The mode set by showSlot is read back here, and the slot is taken from the
                // current carousel centre when the click happens.
                int action = (int) v.getTag();
                int centerItemPosition = carouselManager.centerItemPosition;
                final RelicsEntity.Slot slot = model.getSlots()[centerItemPosition];
                switch (action) {
                    case 1: //Not enough resources
                        long unequipCost = slot.getUnequipCost();
                        // Gold follows the same rule as the unequip branch of showSlot: nothing
                        // above level 10, the full cost otherwise.
                        long goldCost = slot.getRelic().getLevel() > 10 ? 0L : unequipCost;
                        RelicsEntity.AvailableResource avRes = model.getAvailableResources();
                        // Each value is available minus cost, so a negative number is the amount
                        // short. For example, 300 wood against a cost of 500 gives -200. Gold uses
                        // the full cost except above level 10, where it costs nothing.
                        showMissingResourcesDialog(avRes.getWood() - unequipCost, avRes.getStone() - unequipCost,
                                avRes.getIron() - unequipCost, avRes.getGold() - goldCost);
                        break;
                    case 2: //Unequip
                        if (slot.getRelic() != null) {
                            // Input is disabled before each request is sent, here and for the
                            // unlock and equip requests below.
                            disableRootView();
                            disableLayout();
                            AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                                    new CraftingScrapCallback(controller, controller.callback)).
                                    unequipRelic(slot.getRelic().getType());
                        }
                        break;
                    case 3: //Slot empty
                        showInfoToast(getString(R.string.crafting_select_relic_msg), R.drawable.img_system_messages_neutral, 0);
                        break;
                    case 4: //Slot locked
                        showInfoToast(getString(R.string.slots_msg_previous), R.drawable.img_system_messages_neutral, 0);
                        break;
                    case 5: //Not enough diamonds
                        if (slot.getPrice() != null) {
                            // Both the diamonds held and the diamonds the slot requires are passed
                            // to the dialog.
                            showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), slot.getPrice().getDiamonds());
                        }
                        break;
                    case 6: //Not enough resources
                        RelicsEntity.SlotPrice price = slot.getPrice();
                        if (price != null) {
                            RelicsEntity.AvailableResource res = model.getAvailableResources();
                            showMissingResourcesDialog(res.getWood() - price.getWood(), res.getStone() - price.getStone(),
                                    res.getIron() - price.getIron(), res.getGold() - price.getGold());
                        }
                        break;
                    case 7:
                    case 8:
                        disableRootView();
                        disableLayout();
                        AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                                new CraftingSummaryCallback(controller, controller.callback)).
                                unlockSlot();
                        break;
                    // Any other mode sends no request and turns input back on.
                    default:
                        enableRootView();
                        enableLayout();
                        break;
                }
                break;
            case R.id.card:
                // The card's tag holds the adapter position set in onBindViewHolder.
                scrollToSlot((Integer) v.getTag());
                break;
            case R.id.equip_item_button:
                RelicActionTag tag = (RelicActionTag) v.getTag();
                switch (tag.action) {
                    case 1:
                        showInfoToast(getString(R.string.slots_msg_same_type), R.drawable.img_system_messages_neutral, 0);
                        // After the toast, the carousel moves to the slot that already holds this
                        // type. When slots or the relic is missing, -1 is passed, and scrollToSlot
                        // wraps it to the last slot.
                        scrollToSlot(pagerAdapter.slots != null && tag.relic != null
                                ? pagerAdapter.findSlotIndex(tag.relic.getType()) : -1);
                        break;
                    case 2:
                        showInfoToast(getString(R.string.slots_msg_no_free), R.drawable.img_system_messages_neutral, 0);
                        break;
                    case 3:
                        disableRootView();
                        disableLayout();
                        // Remembered so that the next refreshContent centres the carousel on the
                        // slot this relic lands in.
                        pendingRelicType = tag.relic.getType();
                        AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                                new CraftingSlotsCallback(controller, controller.callback)).
                                equipRelic(tag.relic.getType(), tag.relic.getLevel());
                        break;
                }
                break;
            case R.id.header_info:
                AppUtils.newIconResDialog(8, R.string.dialog_title_default, R.string.relics_info,
                        R.drawable.img_system_messages_neutral, null).show(getFragmentManager(), "Info");
                break;
            case R.id.left:
                // Arrow clicks step one slot from the centre; scrollToSlot wraps past either end.
                scrollToSlot(carouselManager.centerItemPosition - 1);
                break;
            case R.id.right:
                scrollToSlot(carouselManager.centerItemPosition + 1);
                break;
            case R.id.relic_img:
                int type = (int) v.getTag();
                // Passing null as the default means a type missing from the info array reaches the
                // dialog as null.
                RelicInfo relicInfo = model.getRelicsInfo().get(type, null);
                RelicInfoDialog.newInstance(relicInfo).show(getCallbackFragmentManager(), "RelicInfoDialog");
                enableRootView();
                enableLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Wraps out-of-range targets instead of stopping. With 5 slots, 5 becomes 0 and -1 becomes 4,
     * so the arrows cycle through the slots.
     */
    public final void scrollToSlot(int num) {
        if (num > pager.getAdapter().getItemCount() - 1) {
            num = 0;
        } else if (num < 0) {
            num = pager.getAdapter().getItemCount() - 1;
        }
        pager.smoothScrollToPosition(num);
    }

    /**
     * Tag object for equip buttons, pairing the mode chosen in RelicsAdapter with the relic the
     * row shows.
     */
    public static class RelicActionTag {
        public int action;
        public Relic relic;

        public RelicActionTag(int action, Relic relic) {
            this.action = action;
            this.relic = relic;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes both the snap listener and the debounce listener from the carousel before the
        // base class tears the view down.
        if (pager != null) {
            pager.clearOnScrollListeners();
        }
        super.onDestroyView();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.relics_layout;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }
}
