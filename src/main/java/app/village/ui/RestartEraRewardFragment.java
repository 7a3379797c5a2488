/*
 * Shows the reward for restarting an era: an item count and a diamond count, each hidden when not
 * positive, plus a header and a description. rewardData must be set before the view is inflated,
 * since it is read without a null check. When both counts are shown, the layout weights of the two
 * groups are set from the lengths of the formatted numbers.
 */
package app.village.ui;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;

public class RestartEraRewardFragment extends ButtonDialog {
    public VillageEntity.RestartEraReward rewardData;

    @Override
    public void onViewInflated(View v) {
        if (contentView != null) {
            Resources resources = getResources();

            int dimension = resources.getDimensionPixelSize(R.dimen.dp25);

            // Horizontal padding is 0.3 of the dp25 size and vertical padding is the full size.
            // For a 50 px dimension that gives 15 px left and right and 50 px top and bottom; the
            // int cast drops any fraction.
            contentView.setPadding((int) (dimension * 0.3f), dimension, (int) (dimension * 0.3f), dimension);
        }

        TextView oper = v.findViewById(R.id.plus);
        View oppDiamondsGroup = v.findViewById(R.id.diamonds_group);
        View oppItemsGroup = v.findViewById(R.id.items_group);

        String itItemsFormated = null;
        String formDiaFormatted = null;

        // A count of zero or less hides its group along with the plus sign, so the sign stays only
        // when both counts are positive.
        if (rewardData.getItems() > 0) {
            TextView itemsCount = v.findViewById(R.id.items_count);

            itItemsFormated = NumberUtils.formatObject(rewardData.getItems());

            itemsCount.setText(itItemsFormated);
        } else {
            oper.setVisibility(View.GONE);
            oppItemsGroup.setVisibility(View.GONE);
        }

        if (rewardData.getDiamonds() > 0) {
            TextView diamondsCount = v.findViewById(R.id.diamonds_count);

            formDiaFormatted = NumberUtils.formatObject(rewardData.getDiamonds());

            diamondsCount.setText(NumberUtils.formatObject(Integer.valueOf(rewardData.getDiamonds())));
        } else {
            oper.setVisibility(View.GONE);
            oppDiamondsGroup.setVisibility(View.GONE);
        }

        // Each formatted string is non-null only if its count was positive, so this block runs
        // only when both groups are visible.
        if (formDiaFormatted != null && itItemsFormated != null) {
            LinearLayout.LayoutParams diamond = (LinearLayout.LayoutParams) oppDiamondsGroup.getLayoutParams();
            // The weights are crossed. An items text of 4 characters and a diamonds text of 2 give
            // the diamonds group weight 4 and the items group weight 2.
            diamond.weight = itItemsFormated.length();
            oppDiamondsGroup.setLayoutParams(diamond);

            LinearLayout.LayoutParams item = (LinearLayout.LayoutParams) oppItemsGroup.getLayoutParams();
            item.weight = formDiaFormatted.length();
            oppItemsGroup.setLayoutParams(item);
        }

        TextView innerTitle = v.findViewById(R.id.inner_tittle);
        innerTitle.setText(rewardData.getHeader());

        TextView message = v.findViewById(net.drasato.pocketkingdom.R.id.message);
        message.setText(rewardData.getDescription());

        // Right-to-left locales get right-aligned message text; otherwise the layout's gravity is
        // kept.
        if (LocaleHelper.isRtl) {
            message.setGravity(Gravity.RIGHT);
        }
    }
}
