/*
 * List screen of pending marriages built on FamilyTreeSetsFragment, each row labelled with a marry
 * action. Tapping it asks MarryAsyncService to open the marriage for the row's id, with a
 * MarriageHandleCallback holding the controller, its callback and the current params.
 */
package app.meldenor.relatives;

import android.view.View;

import app.model.named.NamedItem;
import l.a.a.a.r.a.i0.familytree.MarriageHandleCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.MarryAsyncService;

public class PendingMarriagesFragment extends FamilyTreeSetsFragment {
    @Override
    public String getActionText() {
        return getStringRes(R.string.great_people_marry);
    }

    @Override
    public void onActionClick(View v, NamedItem item) {
        AsyncServiceFactory.createAsyncService(MarryAsyncService.class,
                new MarriageHandleCallback(controller,
                        controller.callback, params))
                .openMarry(item.getId());
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.great_people_pending_marriages);
    }

}
