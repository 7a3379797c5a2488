/*
 * Queue cell that renders one BuildQueueEntry. setEntity resets the settings flag and then fills
 * the building image, settings icon, level, countdown and diamond "now" cost in that order, or
 * empties the cell when given null. Clicks on the icon, the settings image and the now button are
 * forwarded to a BuildQueueItemListener held through a WeakReference. Each callback therefore
 * checks both the reference and its referent before calling.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.countdown.CountdownManager;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.TimeFormatter;
import app.model.level.BuildQueueEntry;
import app.ui.listeners.ClickListenerSet;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

public class BuildQueueItem extends BaseQueueItem {
    /**
     * Held weakly so this view does not keep the listener alive. Callbacks are dropped once the
     * listener has been collected.
     */
    public WeakReference<BuildQueueItemListener> eventListenerRef;
    public BuildQueueEntry entity;
    public boolean settingsClicked;

    public BuildQueueItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupDiamondCostView(final BuildQueueEntry entity) {
        // Without view permission the now button and diamonds are hidden instead.
        if (entity.getPermissions().canView()) {
            // The diamond price shown comes from getDuration, and the struck-through original
            // price from getSpeed.
            final int diamonds = entity.getDuration();
            diamondsText.setText(NumberUtils.formatObject(diamonds));
            final int originalPrice = entity.getSpeed();
            // An original price of 0 hides the struck-through label, keeping its space with
            // INVISIBLE.
            if (originalPrice != 0) {
                originalDiamondCost.setIsDiagonal(true);
                originalDiamondCost.setText(NumberUtils.formatObject(originalPrice));
                originalDiamondCost.setVisibility(VISIBLE);
            } else {
                originalDiamondCost.setVisibility(INVISIBLE);
            }
            diamondsLayout.setVisibility(VISIBLE);
            nowButton.setVisibility(VISIBLE);
            ClickListenerSet clickListener = new ClickListenerSet(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListenerRef != null) {
                        BuildQueueItemListener listener = eventListenerRef.get();
                        if (listener != null) {
                            listener.onNowClicked(BuildQueueItem.this);
                        }
                    }
                }
            });
            nowButton.setOnClickListener(clickListener);
            // The listener wrapper is also stored as a tag under LISTENER_KEY so it can be
            // retrieved from the button later.
            nowButton.setTag(R.id.LISTENER_KEY, clickListener);
        } else {
            hideNowButton();
        }
    }

    private void setupLevelInfo(BuildQueueEntry entity) {
        final int level = entity.getLevel();
        levelText.setText(String.valueOf(level));
        levelContainer.setVisibility(View.VISIBLE);
    }

    private void setupMainImage(final BuildQueueEntry entity) {
        final int type = entity.getBaseValue();
        Bitmap bitmap = BitmapUtils.getDevelopmentImage(type, true);
        buildingIcon.setImageBitmap(bitmap);
        buildingIcon.setVisibility(VISIBLE);
        buildingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListenerRef != null) {
                    BuildQueueItemListener listener = eventListenerRef.get();
                    if (listener != null) {
                        listener.onItemClicked(entity);
                    }
                }
            }
        });
    }

    private void setupSettingsView(final BuildQueueEntry entity) {
        // setEntity always resets the icon to the inactive image. updateSettingsIcon switches it
        // afterwards.
        settingsImage.setImageResource(R.drawable.img_settings);
        settingsImage.setVisibility(View.VISIBLE);
        settingsImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListenerRef != null) {
                    BuildQueueItemListener listener = eventListenerRef.get();
                    if (listener != null) {
                        listener.onItemClicked(entity);
                    }
                }
            }
        });
    }

    private void setupTimer(BuildQueueEntry entity) {
        // getBonus is treated as seconds. Multiplying by 1000L makes the product a long, so large
        // values do not overflow int: for example, 90 gives 90000 ms.
        final long timeMillis = entity.getBonus() * 1000L;
        // With no manager set, the time text is left untouched and stays hidden if hideAll ran
        // before.
        if (timer == null) {
            return;
        }
        timeRemainingText.setVisibility(VISIBLE);
        // Locked entries count down live. Any existing entry for the same id is removed first so
        // it is not registered twice.
        if (entity.isLocked()) {
            final int itemId = entity.getId();
            timer.removeEntry(itemId);
            timer.addEntry(new CountdownManager.Entry2(timeMillis, itemId, timeRemainingText));
        } else {
            // Unlocked entries show a fixed formatted duration, and the view is detached from the
            // manager so a stale countdown does not overwrite it.
            final String timeText = TimeFormatter.formatDuration(timeMillis, true);
            timer.stopView(timeRemainingText);
            timeRemainingText.setText(timeText);
        }
    }

    /**
     * The icon always changes. The listener is told only when notifyListener is true and the
     * listener is still alive, which lets callers update the icon without triggering a callback.
     */
    public void updateSettingsIcon(boolean settingsActivated, boolean notifyListener) {
        int resId = settingsActivated ? R.drawable.img_settings_activated : R.drawable.img_settings;
        settingsImage.setImageResource(resId);
        final WeakReference<BuildQueueItemListener> listenerRef = eventListenerRef;
        if (listenerRef != null) {
            BuildQueueItemListener listener = listenerRef.get();
            if (notifyListener && listener != null) {
                listener.onSettingsToggled(this, settingsActivated);
            }
        }

    }

    public BuildQueueEntry getEntity() {
        return entity;
    }

    public ImageView getSettingsImageView() {
        return settingsImage;
    }

    /**
     * Returns -1 when no entity is set. Otherwise it returns the same base value used for the
     * image and the view tag.
     */
    public int getTypeId() {
        final BuildQueueEntry entity = this.entity;
        if (entity == null) {
            return -1;
        }
        return entity.getBaseValue();
    }

    public void setEntity(final BuildQueueEntry entity) {
        this.entity = entity;
        // Cleared on every bind, including null, so a previous entity's settings state does not
        // carry over.
        setSettingsButtonClicked(false);
        if (entity != null) {
            setupMainImage(entity);
            setupSettingsView(entity);
            setupLevelInfo(entity);
            setupTimer(entity);
            setupDiamondCostView(entity);
            // The view's tag becomes the entity's base value as an Integer.
            setTag(Integer.valueOf(entity.getBaseValue()));
        } else {
            hideAll();
        }
    }

    public void setEventListener(BuildQueueItemListener eventListener) {
        eventListenerRef = new WeakReference<BuildQueueItemListener>(eventListener);
    }

    public void setItemImageSound(int imgSound) {
        if (buildingIcon != null) {
            buildingIcon.setSoundResId(imgSound);
        }
    }

    public void setSettingsButtonClicked(boolean isSettingsClicked) {
        this.settingsClicked = isSettingsClicked;
    }

    public interface BuildQueueItemListener {
        void onItemClicked(BuildQueueEntry item);

        void onNowClicked(BuildQueueItem item);

        void onSettingsToggled(BuildQueueItem item, boolean isSettingsActivated);
    }
}
