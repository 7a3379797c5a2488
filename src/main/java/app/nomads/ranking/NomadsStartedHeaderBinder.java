/*
 * Binds the header shown once the invasion has started: header image, contestant count, next-wave
 * label, number and countdown, plus a lives line. bindListeners assigns headerView and livesText
 * and must run before bindEntity. Only the participants area gets the click listener.
 */
package app.nomads.ranking;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.nomads.HeaderView;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;

import app.countdown.CountdownManager;
import app.ui.helpers.LocaleHelper;

public class NomadsStartedHeaderBinder extends NomadsHeaderBinder {
    public HeaderView headerView;
    public TextView livesText;

    @Override
    public void bindListeners(View.OnClickListener listener) {
        this.livesText = (TextView) this.view.findViewById(R.id.lives);
        this.view.findViewById(R.id.participants_layout).setOnClickListener(listener);
        this.headerView = (HeaderView) this.view.findViewById(R.id.header_view);
    }

    @Override
    public void bindEntity(NomadsAbstractEntity entity, CountdownManager countdownManager) {
        NomadsAbstractEntity.NextWave nextWave = entity.getNextWave();
        String waveLabel = nextWave == null ? null : this.view.getContext().getString(R.string.nomad_wave);
        Integer waveNumber = nextWave == null ? null : Integer.valueOf(nextWave.getNumber());
        // The countdown comes from the next wave's own time left, converted from seconds to
        // milliseconds, for example 45 gives 45000. It is 0 when no wave is pending.
        long timeLeftMillis = nextWave == null ? 0L : nextWave.getTimeLeft() * 1000L;
        this.headerView.bind(R.drawable.nomads_header, entity.getContestants(), waveLabel, waveNumber, timeLeftMillis, countdownManager);
        String formatStr = this.view.getContext().getString(R.string.nomad_lives);
        // The lives count is inserted into the localised nomad_lives string through
        // LocaleHelper.format.
        this.livesText.setText(LocaleHelper.format(formatStr, Integer.valueOf(entity.getLives())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.nomads_header_started;
    }
}
