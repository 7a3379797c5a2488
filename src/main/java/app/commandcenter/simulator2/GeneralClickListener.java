/*
 * Records the chosen general's id in the selection fragment's params under choosen_general, the
 * key that GeneralsSimulatorFragment.applyParams looks for, and then dismisses the fragment.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

import app.ui.list.AbstractView;

public class GeneralClickListener implements View.OnClickListener {

    public final GeneralSelectFragment host;
    public final AttackGeneralEntity.GeneralsItem general;

    public GeneralClickListener(GeneralSelectFragment host, AttackGeneralEntity.GeneralsItem general) {
        this.host = host;
        this.general = general;
    }

    @Override
    public void onClick(View v) {
        host.playSoundFx();

        final AbstractView host = this.host;
        AttackGeneralEntity.GeneralsItem general = this.general;
        // Params are created on demand so that the id can always be stored.
        if (host.params == null)
            host.params = new Bundle();
        host.params.putInt("choosen_general", general.getId());

        host.dismissView();
    }
}
