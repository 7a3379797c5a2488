/*
 * Opens the profile of the general in a simulator slot when the portrait is tapped. It reads the
 * item at the stored position from the adapter's items. If that item has a non-zero id, it starts
 * a ProfileAsyncService load whose PersonCallback reports to the owner's controller callback.
 */
package app.commandcenter.simulator2;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.ProfileAsyncService;
import app.commandcenter2.PersonCallback;

/**
 * Opens the profile of the general laid out in a simulator slot when the
 * portrait is tapped.
 */
public class GeneralProfileClickListener implements View.OnClickListener {

    public final int position;
    public final GeneralsSimulatorFragment.SimulatorAdapter adapter;

    public GeneralProfileClickListener(GeneralsSimulatorFragment.SimulatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GeneralsSimulatorFragment.SimulatorAdapter.SlotListener listener = adapter.listener;
        if (listener != null) {
            int position = this.position;
            SkillSlotListener slotListener = (SkillSlotListener) listener;
            // The cast requires the entry at this position to be a GeneralInfo; a null entry is
            // skipped below.
            SimulatorEntity.GeneralInfo info = (SimulatorEntity.GeneralInfo) adapter.items.get(position);
            if (info != null) {
                int id = info.getId();
                // An id of 0 starts no request, so a slot whose info has id 0 does nothing on tap.
                if (id != 0) {
                    // The same id is given to both the PersonCallback and loadProfile.
                    AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new PersonCallback(slotListener.owner.controller, slotListener.owner.controller.callback, id)).loadProfile(id);
                }
            }
        }
    }
}
