/*
 * Reward tile that shows a reward image loaded from a URL, an amount text and a quantity text, all
 * taken from a WorldBossEntity.Item. The three child views are found once after inflation. bind
 * then loads the image and shows or hides each text depending on whether the item supplies it.
 */
package org.pelrirel.android.v6.custom.view.nomads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public final class MainRewardView extends ConstraintLayout {
    public URLImageView rewardImage;
    public TextView quantityText;
    public TextView countText;

    public MainRewardView(Context context) {
        super(context);
        initViews(context);
    }

    public MainRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.main_reward_custom_view, this);
        rewardImage = findViewById(R.id.reward_img);
        countText = findViewById(R.id.count);
        quantityText = findViewById(R.id.quantity_visual);
    }

    /**
     * A null item still reaches loadUrl, with a null image, and both texts are hidden.
     */
    public final void bind(View view, WorldBossEntity.Item data) {
        URLImageView imageView = rewardImage;
        if (imageView != null) {
            String image = data == null ? null : data.getImage();
            if (view != null) {
                view.getContext();
            }
            imageView.loadUrl(image, -1, -1);
        }
        // The amount row is shown only when the item exists and its amount is non-null. Otherwise
        // it is GONE and takes no space.
        if ((data == null ? null : data.getAmount()) != null) {
            TextView countToShow = countText;
            if(countToShow != null) countToShow.setVisibility(View.VISIBLE);
            TextView countToFill = countText;
            if(countToFill != null) countToFill.setText(data.getAmount());
        } else {
            TextView countToHide = countText;
            if(countToHide != null) countToHide.setVisibility(View.GONE);
        }

        String quantity = data != null ? data.getQuantity() : null;
        // The quantity must be both non-null and non-empty. An empty string hides the view just as
        // null does.
        if (quantity != null && !"".equals(data.getQuantity())) {
            TextView qtyToShow = quantityText;
            if(qtyToShow != null) qtyToShow.setVisibility(View.VISIBLE);
            TextView qtyToFill = quantityText;
            if(qtyToFill != null) qtyToFill.setText(data.getQuantity());

        } else {
            TextView qtyToHide = quantityText;
            if(qtyToHide != null) qtyToHide.setVisibility(View.GONE);
        }
    }
}
