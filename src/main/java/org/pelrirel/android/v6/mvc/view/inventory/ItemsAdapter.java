/*
 * Binds inventory items to card views in a RecyclerView. The item group picks the card color,
 * expiring items get a live countdown through one shared CountdownManager, placeholder items keep
 * an empty slot, and local-image items show a drawable instead of a downloaded image. Countdown
 * entries are keyed by adapter position, which bind writes into the timer view's tag so recycling
 * can remove the matching entry. The listener is told of clicks and of a finished countdown, and
 * is dropped when the adapter leaves its RecyclerView.
 */
package org.pelrirel.android.v6.mvc.view.inventory;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.countdown.CountdownManager;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.TimeFormatter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.util.NumberUtils;

public class ItemsAdapter extends RecyclerView.Adapter implements CountdownManager.CountdownListener {

    /**
     * Both callbacks reach the listener only while it is non-null, and it is set to null on
     * detach.
     */
    public interface ItemsAdapterListener {

        public void onItemClicked(ImperialItem item);

        /**
         * Callback to notify the listener that the timers ran out.
         */
        public void onTimersFinished();

    }

    public ItemsAdapterListener listener;
    public ArrayList<ImperialItem> items;
    /**
     * Created on the first bind that needs a live timer, so it stays null when no item is still
     * running or showCountdown is false.
     */
    public CountdownManager countdowns;
    /**
     * When false, timers show a fixed text from item.getTimeLeft() instead of counting down.
     */
    public boolean showCountdown;

    public ItemsAdapter(ItemsAdapterListener l) {
        this.listener = l;
        showCountdown = true;
    }

    public ItemsAdapter(boolean showCountdown, ItemsAdapterListener l) {
        this.listener = l;
        this.showCountdown = showCountdown;
    }

    /**
     * Null and unrecognised groups get the yellow card, and "battle" and "army" share the red one.
     */
    public static int cardForType(String type) {
        int res = R.drawable.yellow_card;

        if (type == null) {
            return res;
        }

        switch (type) {
            case "timed":
                res = R.drawable.blue_card;
                break;

            case "resource":
                res = R.drawable.green_card;
                break;

            case "battle":
            case "army":
                res = R.drawable.red_card;
                break;

            case "great_people":
                res = R.drawable.purpple_card;
                break;
        }

        return res;
    }

    /**
     * A single finished timer resets every countdown, then notifies the listener. The position
     * argument is not used.
     */
    @Override
    public void onCountdownFinished(int position) {
        countdowns.reset();
        if (listener != null) {
            listener.onTimersFinished();
        }
    }

    /**
     * Adds a resource card only when there is something to collect, so 0 or negative amounts add
     * nothing. The "resource" group makes the card green, and the amount shows in compact form
     * through quantityVisual.
     */
    public void addResourceItem(@NonNull ArrayList<ImperialItem> array,
                                @DrawableRes int imageId, int accumulatedResources) {
        if (accumulatedResources > 0) {
            ImperialItemLocalImage item = new ImperialItemLocalImage();
            item.setGroup("resource");
            item.setQuantityVisual(NumberUtils.formatCompact(accumulatedResources));
            item.setImageId(imageId);
            item.setExpirable(true);
            array.add(item);
        }
    }

    /**
     * Looks up the card's views once per holder, so binding does not search the layout again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View background;
        public URLImageView image;
        public TextView timerView;
        public TextView bonusView;
        public TextView countView;
        public AnimationLayerImageView frontAnimation;
        public AnimationLayerImageView backAnimation;

        public ItemViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.background_image);
            timerView = itemView.findViewById(R.id.timer);
            countView = itemView.findViewById(R.id.item_count);
            image = itemView.findViewById(net.drasato.pocketkingdom.R.id.image);
            bonusView = itemView.findViewById(R.id.bonus_data);
            backAnimation = itemView.findViewById(R.id.animation_image_view_back);
            frontAnimation = itemView.findViewById(R.id.animation_image_view_front);
        }
    }

    /**
     * Placeholder with no data of its own. Bind keeps its slot but makes it invisible.
     */
    public static class ImperialItemDummy extends ImperialItem {

    }

    /**
     * Item whose picture is a drawable resource id rather than a URL. hasResourcesReward switches
     * its timer view to the income label.
     */
    public static class ImperialItemLocalImage extends ImperialItem {
        private int imageId;
        private boolean isResourcesReward;

        public static boolean hasResourcesReward(ImperialItemLocalImage item) {
            return item.isResourcesReward;
        }

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public void setResourcesReward(boolean resourcesReward) {
            isResourcesReward = resourcesReward;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.invetory_item_fork, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter has no type parameter, so the framework call is cast and forwarded to the
        // typed overload.
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final ImperialItem item = items.get(position);

        // INVISIBLE rather than GONE keeps the slot's space. Holders are reused, so a real item
        // must set VISIBLE again. The early return leaves the other views as they were last bound.
        if (item instanceof ImperialItemDummy) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        int bgDrawable = cardForType(item.getGroup());
        holder.background.setBackgroundResource(bgDrawable);

        long itemExpiryTime = item.getTimerEndTime();
        // The end time must be on the elapsedRealtime clock. For example, an end time 60000 ms
        // ahead of it leaves 60 s on the timer.
        long timeLeft = itemExpiryTime - SystemClock.elapsedRealtime();
        if (!item.isExpirable() || timeLeft <= 0) {
            // Drops any entry still kept for this position from an earlier item. It also clears
            // the tag so cancelCountdown removes nothing for this view later.
            if (countdowns != null) {
                countdowns.entries.remove(position);
                countdowns.lastMillisLeft.remove(position);
            }
            holder.timerView.setTag(null);
            holder.timerView.setVisibility(View.INVISIBLE);
        } else {
            holder.timerView.setVisibility(View.VISIBLE);
            if (showCountdown) {
                // Created lazily, with days shown and the long time format.
                if (countdowns == null) {
                    countdowns = new CountdownManager(this);
                    countdowns.showDays = true;
                    countdowns.useShortFormat = false;
                }

                // The tag ties this timer view to its position, so cancelCountdown can remove the
                // entry when the view is recycled.
                holder.timerView.setTag(position);

                CountdownManager.Entry2 entry = new CountdownManager.Entry2(timeLeft, position,
                        holder.timerView);
                countdowns.addEntry(entry);
            } else {
                // getTimeLeft is taken as seconds and turned into milliseconds, so 90 becomes
                // 90000.
                String time = TimeFormatter.formatDurationCompact(item.getTimeLeft() * 1000L, true);
                holder.timerView.setText(time);
            }
        }
        // A count of 0 hides the count badge.
        if (item.getItemCount() == 0) {
            holder.countView.setVisibility(View.INVISIBLE);
        } else {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(String.valueOf(item.getItemCount()));
        }

        // Null and empty quantity text both hide the bonus label.
        if (item.getQuantityVisual() == null || item.getQuantityVisual().equals("")) {
            holder.bonusView.setVisibility(View.INVISIBLE);
        } else {
            holder.bonusView.setVisibility(View.VISIBLE);
            holder.bonusView.setText(item.getQuantityVisual());
        }

        holder.image.setScaleTypeForReal(ImageView.ScaleType.FIT_XY);
        if (item instanceof ImperialItemLocalImage) {
            ImperialItemLocalImage localItem = (ImperialItemLocalImage) item;
            int imageId = localItem.getImageId();
            holder.image.setImageResourceId(imageId);
            // Local-image cards place the timer 12 dp from the top, and 2 dp (reward cards) or 7
            // dp from the start side. Right-to-left layouts put that side gap on the right.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.timerView.getLayoutParams();
            int top = ScreenUtils.dpToPx(12.0F, holder.itemView.getContext());
            int right = ScreenUtils.dpToPx(7.0F, holder.itemView.getContext());
            if (ImperialItemLocalImage.hasResourcesReward(localItem)) {
                // Reward cards use the timer view as an "income" label without icons. They show it
                // even when the timer branch above hid it.
                holder.timerView.setText(holder.itemView.getContext().getString(R.string.income));
                int left = ScreenUtils.dpToPx(2.0F, holder.itemView.getContext());
                if (LocaleHelper.isRtl) {
                    layoutParams.setMargins(0, top, left, 0);
                } else {
                    layoutParams.setMargins(left, top, 0, 0);
                }
                holder.timerView.setCompoundDrawables(null, null, null, null);
                holder.timerView.setVisibility(View.VISIBLE);
            } else {
                if (LocaleHelper.isRtl) {
                    layoutParams.setMargins(0, top, right, 0);
                } else {
                    layoutParams.setMargins(right, top, 0, 0);
                }
            }
        } else {
            String url = item.getImage();
            holder.image.loadUrl(url, 0, 0);
        }
        // item is final, so the click reports the item bound here, not whatever that position
        // holds later.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClicked(item);
                }
            }
        });
    }

    /**
     * A null tag means no countdown was added for this view, so nothing is removed.
     */
    public final void cancelCountdown(ItemViewHolder holder) {
        if (countdowns == null) {
            return;
        }

        Object tag = holder.timerView.getTag();
        if (tag != null) {
            int position = (Integer) tag;
            countdowns.removeEntry(position);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        ItemViewHolder item = (ItemViewHolder) holder;
        cancelCountdown(item);
        return super.onFailedToRecycleView(item);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ItemViewHolder item = (ItemViewHolder) holder;
        cancelCountdown(item);
        super.onViewRecycled(item);
    }

    @Override
    public int getItemCount() {
        // Null items count as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Reset stops every timer. Clearing the listener stops callbacks once the list is gone.
        if (countdowns != null) {
            countdowns.reset();
        }
        listener = null;

        super.onDetachedFromRecyclerView(recyclerView);
    }
}
