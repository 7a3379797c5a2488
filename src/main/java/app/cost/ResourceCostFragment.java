/*
 * Adds rows for missing resources and a shop button to a requirements layout. If any of the four
 * amounts is positive, each resource gets a row and maxResourceIndex records which one is largest.
 * Otherwise, only when showShop is set, a single gold row appears and the index is set to gold.
 * addShopButton is skipped during the tutorial, and the button uses this fragment as its click
 * listener.
 */
package app.cost;

import android.view.Gravity;
import android.widget.LinearLayout;

import app.build.screen.ConstructionRequirementsFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;

public class ResourceCostFragment extends ConstructionRequirementsFragment {
    /**
     * Largest missing resource: 0 wood, 1 iron, 2 stone, 3 gold. It changes only when one of the
     * two branches below runs.
     */
    public int maxResourceIndex;

    @Override
    public void addResourceRequirements(LinearLayout layout, long res_wood, long res_stone, long res_iron, long res_gold, boolean showShop) {
        if (res_gold > 0 || res_iron > 0 || res_stone > 0 || res_wood > 0) {
            addTitle(layout, getInsufficientResourcesMessage());
            addResourceRow(layout, res_wood, R.drawable.img_res_wood, false);
            addResourceRow(layout, res_stone, R.drawable.img_res_stone, false);
            addResourceRow(layout, res_iron, R.drawable.img_res_iron, false);
            addResourceRow(layout, res_gold, R.drawable.img_res_gold, false);
            long res = Math.max(Math.max(res_wood, res_iron), Math.max(res_stone, res_gold));
            int i = 0;
            // Ties favour gold, then stone, then iron, then wood. With wood 500, stone 500, iron
            // 100 and gold 0, the maximum is 500 and stone is matched first, giving 2.
            if (res == res_gold) {
                i = 3;
            } else if (res == res_stone) {
                i = 2;
            } else if (res == res_iron) {
                i = 1;
            }
            this.maxResourceIndex = i;
            addShopButton(layout);
        } else if (showShop) {
            addTitle(layout, getInsufficientResourcesMessage());
            addResourceRow(layout, res_gold, R.drawable.img_res_gold, true);
            // Gold is chosen here even though no resource is actually missing.
            this.maxResourceIndex = 3;
            addShopButton(layout);
        }
    }

    public final void addShopButton(LinearLayout layout) {
        // In the tutorial no button is added, though maxResourceIndex was still set by the caller.
        if (!this.inTutorial) {
            IOButton button = new IOButton(getActivity());
            button.setId(1001);
            button.setText(R.string.shop);
            button.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // The dp5 dimension is used as the margin on all four sides of the centred button.
            int dp5 = getResources().getDimensionPixelOffset(R.dimen.dp5);
            params.setMargins(dp5, dp5, dp5, dp5);
            button.setLayoutParams(params);
            layout.addView(button);
        }
    }
}
