/*
 * List screen of pending court entries built on FamilyTreeSetsFragment, each row labelled with an
 * accept action. Tapping it sends the row's id to OtherSetsAsyncService.acceptToCourt, with a
 * PendingCallback holding the controller, its callback and the current params.
 */
package app.meldenor.relatives;

import android.view.View;

import app.model.named.NamedItem;
import l.a.a.a.r.a.i0.familytree.PendingCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.OtherSetsAsyncService;

public class PendingCourtFragment extends FamilyTreeSetsFragment {
    @Override
    public String getActionText() {
        return getStringRes(R.string.great_people_accept);
    }

    @Override
    public void onActionClick(View v, NamedItem item) {
        AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                new PendingCallback(controller,
                        controller.callback, params))
                .acceptToCourt(item.getId());
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.great_people_pending_court);
    }
}
