/*
 * Helpers for the world boss reward lists, which render reward items into the LinearLayouts of
 * list rows. addRewardItem turns one item into a chest view for types 1, 5 and 16, or a main
 * reward view for other types, and appends it. showSpecialRewards fills a special reward row: for
 * five item types it updates a highlighted text view, its drawables and the info text, and it
 * appends an icon for every item type except 10, 11 and 12. initUi turns off itemsEnabled after
 * the base setup.
 */
package app.meldenor.defense.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ChestView;
import org.pelrirel.android.v6.custom.view.nomads.MainRewardView;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.renlarel.WorldBossLoader;

import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;

import tabs.ListTabFragment;

public abstract class WorldBossRewardsBase extends ListTabFragment<WorldBossEntity, WorldBossLoader, WorldBossEntity.BossRewardItem> {

    /**
     * Appends one view per call and never clears layout; the caller in WorldBossRewardsTab removes
     * old children first.
     */
    public void addRewardItem(View itemView, WorldBossEntity.Item currentItem, LinearLayout layout) {
        View view;
        int type = currentItem.getType();

        // Types 1, 5 and 16 become a ChestView built from the item; every other type is bound into
        // a MainRewardView together with the row view.
        if (type == 5
                || type == 1
                || type == 16) {
            final ChestView chestView = new ChestView(itemView.getContext());
            chestView.setChest(currentItem);
            view = chestView;
        } else {
            final MainRewardView mainRewardView = new MainRewardView(itemView.getContext());
            mainRewardView.bind(itemView, currentItem);
            view = mainRewardView;
        }

        layout.addView(view);
    }

    /**
     * Fills the special reward row. Children after the first two are icons added by an earlier
     * call and are removed before re-adding. The removal count is taken from the layout's
     * current child count.
     */
    public final void showSpecialRewards(final View view, final WorldBossEntity.Item[] items) {
        LinearLayout specialRewardsLayout = (LinearLayout) view.findViewById(R.id.special_rewards_layout);
        TextView infoText = (TextView) view.findViewById(R.id.special_reward_info_text);
        // For example, with 5 children, 3 are removed starting at index 2; with two or fewer
        // children nothing is removed.
        if (specialRewardsLayout.getChildCount() > 2) {
            specialRewardsLayout.removeViews(2, specialRewardsLayout.getChildCount() - 2);
        }
        // items must be non-null. Each matching item rewrites the info text, so when several items
        // match, the last one wins.
        for (WorldBossEntity.Item item : items) {
            int type = item.getType();
            int subtype = item.getChestCategoryId();

            // Only these five types touch the highlighted text view and the info text; other types
            // just get an icon below.
            if (type == 2
                    || type == 11
                    || type == 8
                    || type == 10
                    || type == 12) {

                // Type 8 shows the view with its current drawables. Types 10, 11 and 12 show it
                // and swap drawables, and type 2 hides it.
                TextView tv = (TextView) view.findViewById(R.id.the_black_pearl_image);
                if (type == 8) {
                    tv.setVisibility(View.VISIBLE);
                } else if (type == 10) {
                    tv.setVisibility(View.VISIBLE);
                    // In right-to-left layouts the drawables are mirrored: the right slot instead
                    // of the left for tv, and the left slot instead of the right for infoText.
                    if (LocaleHelper.isRtl) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ancient_scroll, 0);
                        infoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boss_scroll, 0, 0, 0);
                    } else {
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ancient_scroll, 0, 0, 0);
                        infoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.boss_scroll, 0);
                    }
                } else if (type == 11) {
                    tv.setVisibility(View.VISIBLE);
                    if (LocaleHelper.isRtl) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.golden_totem_small, 0);
                        infoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normal_totem_small, 0, 0, 0);
                    } else {
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.golden_totem_small, 0, 0, 0);
                        infoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.normal_totem_small, 0);
                    }
                } else if (type == 12) {
                    tv.setVisibility(View.VISIBLE);
                    if (LocaleHelper.isRtl) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.scepter, 0);
                    } else {
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scepter, 0, 0, 0);
                    }
                } else {
                    tv.setVisibility(View.GONE);
                }
                // Type 12 always shows the item's text at size 11. Other types parse the amount as
                // an int, which it must hold: 0 shows the text at size 11, and any other value
                // shows the formatted number at size 22.
                if (item.getType() != 12) {
                    int totalValue = Integer.parseInt(item.getAmount());
                    if (totalValue == 0) {
                        infoText.setTextSize(11);
                        infoText.setText(item.getText());
                    } else {
                        infoText.setTextSize(22);
                        infoText.setText(NumberUtils.formatObject(totalValue));
                    }
                } else {
                    infoText.setTextSize(11);
                    infoText.setText(item.getText());
                }
            }

            // Types 10, 11 and 12 appear only through the text views. Every other type, including
            // 2 and 8, also gets a wrap-content icon with a left margin, centred vertically,
            // chosen from its type and chest category.
            if (type != 10 && type != 12 && type != 11) {
                ImageView image = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.dp10), 0, 0, 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                image.setLayoutParams(params);
                image.setImageResource(IconMapper.getRewardIcon(type, subtype));
                specialRewardsLayout.addView(image);
            }
        }
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        // Set after super.initUi so the base setup cannot overwrite it.
        itemsEnabled = false;
    }
}
