/*
 * Shows one RenneVik queue slot. setEntity is the entry point: it derives isRunning from the item,
 * then fills the icon, level, countdown and the optional instant-finish button with its diamond
 * cost. underAttack is read during setEntity, so it must be set first. diamonds, controller and
 * fragmentManager are only read when the finish button is clicked.
 */
package org.pelrirel.android.v6.mvc.view.commerce;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.rennevik.RenneVikController;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.TimeFormatter;
import app.countdown.CountdownManager.Entry2;
import app.util.BundleFactory;

import org.pelrirel.android.v6.custom.view.queue.BaseQueueItem;
import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;

public class RoadQueueItem extends BaseQueueItem {

    public RenneVikEntity.QueueItem entity;
    /**
     * The player's diamond balance, compared against the item's cost at click time.
     */
    public int diamonds;
    public FragmentManager fragmentManager;
    public RenneVikController controller;
    public boolean underAttack;
    public boolean isRunning;

    public RoadQueueItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every slot starts visible with the settings button hidden.
        setVisibility(VISIBLE);
        hideSettingsButton();
    }

    private void setupDiamondCostView(final RenneVikEntity.QueueItem item) {
        // The cost and the instant-finish button appear only for a running item whose options
        // allow a fast end; otherwise the button is hidden.
        if (item.getAvailableOptions().isCanFastEnd() && isRunning) {
            final int diamondCost = item.getDiamondCost();
            diamondsText.setText(String.valueOf(diamondCost));
            diamondsLayout.setVisibility(VISIBLE);

            nowButton.setVisibility(VISIBLE);
            nowButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The balance is read at click time, so a setDiamonds call after setEntity
                    // still counts; with cost 50 and balance 40 the not-enough-diamonds dialog
                    // opens instead.
                    final int currentDiamonds = diamonds;
                    if (currentDiamonds >= diamondCost) {
                        int itemId = item.getId();
                        int controllerId = item.getTypeId();
                        // The item's type id serves both as the ID_CONTROLLER bundle argument for
                        // loadRenneVik and as the second argument to finishItem.
                        Bundle args = BundleFactory.createBundle("ID_CONTROLLER",
                                controllerId);
                        controller.loadRenneVik(args).finishItem(itemId, controllerId);
                    } else {
                        String key = "not_enough_diamonds";
                        Bundle diamondRequest = NotEnoughDiamondsDialog.newArguments(currentDiamonds, diamondCost);
                        ButtonDialog.ButtonListener listener = new ButtonDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonId) {
                                switch (buttonId) {
                                    // Only button id 111 is handled, opening the diamond purchase
                                    // flow; any other button does nothing here.
                                    case 111:
                                        controller.loadBuyDiamonds();
                                        break;
                                }
                            }
                        };

                        ButtonDialog notEnoughDiamondsDialog = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class, diamondRequest, listener);
                        notEnoughDiamondsDialog.show(fragmentManager, key);
                    }
                }
            });
        } else {
            hideNowButton();
        }

        // Being under attack overrides the fast-finish option and hides the button after it was
        // set up.
        if (underAttack && isRunning) {
            hideNowButton();
        }
    }

    private void setupLevelInfo(RenneVikEntity.QueueItem item) {
        String levelString = String.valueOf(item.getLevel());
        levelText.setText(levelString);
    }

    private void setupTimer(RenneVikEntity.QueueItem item) {
        // Time left is in seconds; 90 becomes 90000 ms for the timer and formatter.
        long timeLeftMillis = item.getTimeLeft() * 1000L;
        String timerText;
        // Without a shared timer nothing is shown or changed.
        if (timer == null) {
            return;
        }
        timeRemainingText.setVisibility(View.VISIBLE);
        if (isRunning) {
            int entryId = item.getId();
            // The old entry for this item id is removed first, so rebinding the same item leaves a
            // single countdown on this text.
            timer.removeEntry(entryId);
            Entry2 entry = new Entry2(timeLeftMillis, entryId, timeRemainingText);
            timer.addEntry(entry);
        } else {
            // A paused item shows a fixed formatted duration, and stopView detaches any countdown
            // still driving this text.
            timerText = TimeFormatter.formatDuration(timeLeftMillis, true);
            timer.stopView(timeRemainingText);
            timeRemainingText.setText(timerText);
        }
    }
	
	public void setController(RenneVikController controller) {
        this.controller = controller;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setEntity(RenneVikEntity.QueueItem item) {
        this.entity = item;

        if (item != null) {
            // isRunning is set before the helpers below because setupTimer and
            // setupDiamondCostView both branch on it.
            isRunning = item.isInConstruction();
            setVisibility(VISIBLE);

            Bitmap bitmap = BitmapUtils.getDevelopmentImage(41, true);
            buildingIcon.setImageBitmap(bitmap);
            buildingIcon.setVisibility(VISIBLE);

            setupLevelInfo(item);
            setupTimer(item);

            setupDiamondCostView(item);
        } else {
            // A null item hides the slot's contents, which is how RoadQueueView fills unused
            // slots.
            hideAll();
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setIsUnderAttack(boolean underAttack) {
        this.underAttack = underAttack;
    }
}
