/*
 * Merchant tab for wood, giving the shared merchant screen the wood icon and resource type 1.
 */
package app.market.merchant;

import net.drasato.pocketkingdom.R;

public class WoodMerchantFragment extends MerchantBaseFragment {

    @Override
    public int getResourceIcon() {
        return R.drawable.img_res_wood;
    }

    @Override
    public int getResourceType() {
        // wood
        return 1;
    }
}
