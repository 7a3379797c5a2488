/*
 * Feeds a GridView with one cell per reward. Each cell shows the abbreviated amount and a flag
 * image chosen from the reward's type string. When SessionUtils allows animation, a one-shot
 * explosion animation plays once the flag view has been measured. CydeNexDialog creates this
 * adapter only for a non-null reward list.
 */
package app.obviria.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.flash.AppUtils;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import app.auth.util.SessionUtils;

public class RewardGridAdapter extends BaseAdapter {
    /**
     * Stored as given; getCount reads its length, so a null list here would fail on the first
     * count.
     */
    public CydeNexEntity.CydeNex[] rewards;

    public RewardGridAdapter(CydeNexEntity.CydeNex[] rewards) {
        this.rewards = rewards;
    }

    @Override
    public int getCount() {
        return rewards.length;
    }

    @Override
    public Object getItem(int position) {
        // getView reads each reward straight from the rewards array by position, so getItem and
        // getItemId carry no data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled cell is reused as it is; the amount text and the flag image are rewritten
        // below on every call, so neither keeps a value from an earlier reward.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.online_rewards_dialog_item, null);
        }

        CydeNexEntity.CydeNex reward = rewards[position];
        TextView amountText = (TextView) convertView.findViewById(R.id.amount_text);
        amountText.setText(NumberUtils.formatAbbreviated(reward.getAmount()));

        ImageView resImage = (ImageView) convertView.findViewById(R.id.res_image);
        String type = reward.getType();
        // Matching is exact and case-sensitive; any type other than the five listed leaves
        // resource at 0 when it is passed to setImageResource.
        int resource = 0;
        if (type.equals("wood")) {
            resource = R.drawable.resource_flag_wood;
        } else if (type.equals("stone")) {
            resource = R.drawable.resource_flag_stone;
        } else if (type.equals("iron")) {
            resource = R.drawable.resource_flag_iron;
        } else if (type.equals("gold")) {
            resource = R.drawable.resource_flag_gold;
        } else if (type.equals("population")) {
            resource = R.drawable.resource_flag_population;
        }
        resImage.setImageResource(resource);

        final AnimationLayerImageView flagImage = (AnimationLayerImageView) convertView.findViewById(R.id.flag_image);
        // The animation is started on every bind, including for a recycled cell, and plays once
        // without repeating.
        if (SessionUtils.canAnimate()) {
            ViewHolders.whenSizeKnown(flagImage, new ViewHolders.SizeCallback() {
                @Override
                public void onSizeReady(int width, int height) {
                    AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.reward_explosion);
                    request.endX = width;
                    request.endY = height;
                    request.repeat = false;
                    flagImage.playAnimation(request, null, -1);
                }
            });
        }

        return convertView;
    }
}
