/*
 * Shows the army carried by a moved-army system message as a list of units. It reuses the
 * donated-army view with the footer and message text hidden, and showMessage and onClick do
 * nothing.
 */
package app.messages.system.category;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity;

public class ArmyMovePartSuccessFragment extends DonatedArmyFragment<MessagesSystemArmyMovePartSuccessEntity> {

    @Override
    public void initUi(View v) {
        super.initUi(v);
        hideFooter();
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void refreshContent() {
        // Hands the entity's army to the inherited showDonatedUnits, which is the only content
        // this screen fills.
        showDonatedUnits(model.getArmy());
    }

    @Override
    public void showMessage() {
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.system_message_moved_army);
    }

    @Override
    public void onClick(View v) {
    }
}
