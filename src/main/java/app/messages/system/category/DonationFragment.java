/*
 * Shows an alliance donation message: the message, the donated units of the model's army, and the
 * net points subtracted, formatted by NumberUtils into a localized pattern. The footer is hidden
 * once the inherited views are built, and clicks do nothing.
 */
package app.messages.system.category;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class DonationFragment extends DonatedArmyFragment<MessagesSystemAllianceDonationEntity> {

    @Override
    public void initUi(View initView) {
        super.initUi(initView);
        hideFooter();
    }

    @Override
    public void refreshContent() {
        showMessage();
        showDonatedUnits(model.getArmy());
        netWorthView
                .setText(String.format(getStringRes(R.string.msg_net_points_alliance),
                        NumberUtils.formatObject(Integer.valueOf(model.getNetPointsSubtracted()))));
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.msg_alliance);
    }

    @Override
    public void onClick(View v) {

    }

}
