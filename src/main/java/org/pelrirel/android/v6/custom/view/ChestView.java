/*
 * Shows one world-boss reward item as an icon and an amount label. setChest reads the item's type,
 * amount and chest category, and gets the icon resource from IconMapper. The type then decides the
 * amount label's background and the icon's padding and horizontal mirroring: types 5 and 16 have
 * their own branches and every other type shares a third. When LocaleHelper.isRtl is set, the
 * amount is also written to a separate reward_amount_text view and the main label's background is
 * removed. initViews, called from each constructor, finds the two cached views once.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.helpers.IconMapper;

import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public final class ChestView extends ConstraintLayout {
    public ImageView chestIcon;
    public TextView rewardAmountView;

    public ChestView(Context context) {
        super(context);
        initViews(context);
    }

    public ChestView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.chest_reward_custom_view, this);
        this.rewardAmountView = (TextView) findViewById(R.id.reward_amount);
        this.chestIcon = (ImageView) findViewById(R.id.chest_icon);
    }

    public ChestView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(context);
    }

    public final void setChest(WorldBossEntity.Item item) {
        int type = item.getType();
        String amount = item.getAmount();
        TextView amountView = this.rewardAmountView;
        if (amountView != null) {
            amountView.setText(amount);
        }
        if (!(type == 1 || type == 5 || type == 16)) {
            TextView rewardAmount = this.rewardAmountView;
            if (rewardAmount != null) {
                rewardAmount.setBackgroundResource(0);
            }
        }
        int rewardIcon = IconMapper.getRewardIcon(type, item.getChestCategoryId());
        // getDimension returns pixels as a float and the cast truncates it. For example, 7dp at
        // density 2.625 is 18.375, which becomes 18 px.
        int dimension = (int) getContext().getResources().getDimension(R.dimen.dp7);
        ImageView iconView = this.chestIcon;
        if (iconView != null) {
            // Every item first gets this inset. Only the branch for types other than 5 and 16
            // resets it to 0, so types 5 and 16 keep the padding.
            iconView.setPadding(dimension, dimension, dimension, dimension);
        }
        if (type != 5) {
            if (type != 16) {
                TextView rewardAmount = this.rewardAmountView;
                if (rewardAmount != null) {
                    rewardAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_chest_watch));
                }
                ImageView chestIconView = this.chestIcon;
                if (chestIconView != null) {
                    // Setting scaleX back to 1 undoes any mirroring left on this view by an
                    // earlier type-16 call.
                    chestIconView.setPadding(0, 0, 0, 0);
                    chestIconView.setScaleX(1.0f);
                }
            } else {
                TextView rewardAmount = this.rewardAmountView;
                if (rewardAmount != null) {
                    rewardAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_chest_flag));
                }
                // Type-16 icons are mirrored only in right-to-left layouts. In left-to-right
                // nothing sets the scale here, so any earlier scale stays.
                if (LocaleHelper.isRtl) {
                    ImageView chestIconView = this.chestIcon;
                    if (chestIconView != null) {
                        chestIconView.setScaleX(-1.0f);
                    }
                }
            }
        } else {
            TextView rewardAmount = this.rewardAmountView;
            if (rewardAmount != null) {
                rewardAmount.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_chest_watch));
            }
            if (LocaleHelper.isRtl) {
                ImageView chestIconView = this.chestIcon;
                if (chestIconView != null) {
                    chestIconView.setScaleX(1.0f);
                }
            }
        }
        // This block runs after the type branches, so in right-to-left layouts it removes
        // whichever background they chose for reward_amount.
        if (LocaleHelper.isRtl) {
            // This view is looked up on every call rather than cached, and it is null when the
            // layout has no such id.
            TextView amountTextView = (TextView) findViewById(R.id.reward_amount_text);
            TextView rewardAmount = this.rewardAmountView;
            if (rewardAmount != null) {
                rewardAmount.setBackgroundResource(0);
            }
            if (amountTextView != null) {
                amountTextView.setText(amount);
            }
        }
        ImageView chestIconView = this.chestIcon;
        if (chestIconView != null) {
            // The icon image is applied last, after the padding and scale for its type have been
            // set.
            chestIconView.setImageResource(rewardIcon);
        }
    }
}
