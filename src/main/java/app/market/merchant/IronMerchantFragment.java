/*
 * Merchant tab for iron, giving the shared merchant screen the iron icon and resource type 2.
 */
package app.market.merchant;

import net.drasato.pocketkingdom.R;

public class IronMerchantFragment extends MerchantBaseFragment {

    @Override
    public int getResourceIcon() {
        return R.drawable.img_res_iron;
    }

    @Override
    public int getResourceType() {
        // iron
        return 2;
    }
}
