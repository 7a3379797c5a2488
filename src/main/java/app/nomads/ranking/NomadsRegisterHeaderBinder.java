/*
 * Binds the header shown during registration: header image, contestant count, next-wave label and
 * countdown, plus the register button. bindListeners sends both the button and the participants
 * area to one listener. It also assigns headerView and registerButton, so it must run before
 * bindEntity.
 */
package app.nomads.ranking;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.nomads.HeaderView;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;

import app.countdown.CountdownManager;

public class NomadsRegisterHeaderBinder extends NomadsHeaderBinder {
    public HeaderView headerView;
    public IOButton registerButton;

    @Override
    public void bindListeners(View.OnClickListener listener) {
        // Both fields stay null until this method runs.
        this.registerButton = (IOButton) this.view.findViewById(R.id.register_btn);
        this.registerButton.setOnClickListener(listener);
        this.view.findViewById(R.id.participants_layout).setOnClickListener(listener);
        this.headerView = (HeaderView) this.view.findViewById(R.id.header_view);
    }

    @Override
    public void bindEntity(NomadsAbstractEntity entity, CountdownManager countdownManager) {
        NomadsAbstractEntity.NextWave nextWave = entity.getNextWave();
        String waveLabel = nextWave == null ? null : this.view.getContext().getString(R.string.nomad_wave);
        Integer waveNumber = nextWave == null ? null : Integer.valueOf(nextWave.getNumber());
        // The countdown uses the entity's time left, converted from seconds to milliseconds, for
        // example 90 gives 90000. The wave label and number are both null when there is no next
        // wave.
        this.headerView.bind(R.drawable.nomads_header, entity.getContestants(), waveLabel, waveNumber, entity.getTimeLeft() * 1000L, countdownManager);
        // Once the invasion has started, the button always reads login and is enabled, whatever
        // canRegister says.
        if (entity.getNomadsInvasionStarted()) {
            this.registerButton.setText(R.string.login);
            this.registerButton.setEnabled(true);
            return;
        }
        // Before the start, canRegister picks between register and enabled, or login and disabled.
        int buttonLabelRes = entity.getCanRegister() ? R.string.register : R.string.login;
        this.registerButton.setText(buttonLabelRes);
        this.registerButton.setEnabled(entity.getCanRegister());
    }

    @Override
    public int getLayoutId() {
        return R.layout.nomads_header_register;
    }
}
