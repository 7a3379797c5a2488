/*
 * Adapts an array of short reward entries to list cells and adds one trailing "more" cell. Each
 * cell reuses the recycled view when one is given and picks its background from style. Reward
 * cells load the reward's image URL and text, and the last cell shows the fixed go icon and label.
 */
package app.premium.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public class RewardsAdapter extends BaseAdapter {

    /**
     * Must be non-null, since getCount and getView read its length.
     */
    public SpecialOffersEntity.OffersItemShortRewards[] items;
    public LayoutInflater inflater;
    public int style;

    public  RewardsAdapter(Context context, SpecialOffersEntity.OffersItemShortRewards[] items, int style) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.style = style;
    }

    @Override
    public int getCount() {
        // One cell beyond the rewards: 3 rewards give a count of 4, with position 3 as the "more"
        // cell.
        return items.length + 1;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or stable ids are exposed, so callers cannot look up a reward by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        URLImageView rewardVal;
        TextView textVal;
        ImageView textBg;

        // inflate a new view if it's not recycled
        if (view == null) {
            // Inflated without a parent, so the layout's root layout parameters are not applied
            // from the list.
            view = inflater.inflate(R.layout.view_special_offer_reward_item, null);
        }

        rewardVal = (URLImageView)view.findViewById(R.id.reward_image);
        textVal = (TextView)view.findViewById(R.id.text_value);
        textBg = (ImageView)view.findViewById(R.id.image_bgr);

        // style 1 selects the blue background; any other value gives brown-orange.
        int backgroud = style == 1 ? R.drawable.special_offer_bgr_blue : R.drawable.special_offer_bgrbrown_orange;
        textBg.setImageResource(backgroud);

        // Position equal to items.length is the extra trailing cell and has no backing reward.
        if (position == items.length) {
            rewardVal.setImageResourceId(R.drawable.img_go);
            textVal.setText(R.string.emperor_archive_more);
        } else {
            rewardVal.loadUrl(items[position].getImageUrl(), -1, -1);
            textVal.setText(items[position].getText());
        }

        return view;
    }
}
