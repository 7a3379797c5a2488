/*
 * Merchant tab for stone, giving the shared merchant screen the stone icon and resource type 3.
 */
package app.market.merchant;

import net.drasato.pocketkingdom.R;

public class StoneMerchantFragment extends MerchantBaseFragment {

    @Override
    public int getResourceIcon() {
        return R.drawable.img_res_stone;
    }

    @Override
    public int getResourceType() {
        // stone
        return 3;
    }
}
