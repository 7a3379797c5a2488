package app.commandcenter.simulator2;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackGeneralAsyncService;
import app.commandcenter2.AttackGeneralCallback;

/**
 * Loads the generals available for a simulator slot when the change
 * button on a general item is tapped.
 */
public class AttackGeneralClickListener implements View.OnClickListener {

    public final int position;
    public final GeneralsSimulatorFragment.SimulatorAdapter adapter;

    public AttackGeneralClickListener(GeneralsSimulatorFragment.SimulatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GeneralsSimulatorFragment.SimulatorAdapter.SlotListener listener = adapter.listener;
        if (listener != null) {
            SkillSlotListener slotListener = (SkillSlotListener) listener;
            Bundle b = new Bundle();
            // GeneralsSimulatorFragment.onResult reads and removes a key with this exact name to choose
            // which side to rebuild.
            b.putBoolean("choosen_general_for_left_side", slotListener.attacker);
            AsyncServiceFactory.createAsyncService(AttackGeneralAsyncService.class, new AttackGeneralCallback(slotListener.owner.controller, slotListener.owner.controller.callback, b)).load();
        }
    }
}
