package app.solbelia.view;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaAsyncService;

import l.a.a.a.r.a.callbacks.solbelia.SolbeliaListCallback;
import app.solbelia.view.SolbeliaSettingsView.SolbeliaListAdapter;

/**
 * Remove button on a row in the my-solbelia section. It asks the server to remove that
 * babysitter. The item is fixed when the row is bound, and the reply goes to
 * SolbeliaListCallback.
 */
public class RemoveBabysitterClickListener implements View.OnClickListener {

    public final SolbeliaEntity.SolbeliaItem item;
    public final SolbeliaListAdapter parent;

    public RemoveBabysitterClickListener(SolbeliaListAdapter parent,
            SolbeliaEntity.SolbeliaItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        parent.outer.playSoundFx();
        int babysitterId = item.getId();
        AsyncServiceFactory.createAsyncService(
                SolbeliaAsyncService.class,
                new SolbeliaListCallback(parent.controller,
                        parent.controller.callback)).removeMyBabysitter(
                babysitterId);

    }
}
