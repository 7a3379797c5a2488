/*
 * Shows the alliance's archived polls as a list tab. loadItems pulls the archive entries from the
 * tab model, and bindItemView writes each entry's text into its row. Tapping a row asks the
 * archive async service to load that single poll by id, and the result arrives through an
 * ArchivePollsCallback built from the polls controller and its callback.
 */
package app.alliance.polls;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsArchiveAsyncService;

import l.a.a.a.r.a.k.alliancePolls.ArchivePollsCallback;
import l.a.a.a.r.a.k.alliancePolls.PollsController;
import tabs.ListTabFragment;

public class ArchivePollsFragment extends ListTabFragment {

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_alliance_polls_archive;
    }

    @Override
    public Object[] loadItems() {
        // The model must be an AlliancePollsArchiveTabEntity; any other type fails here with a
        // ClassCastException.
        return ((AlliancePollsArchiveTabEntity) model).getArchivePolls();
    }

    @Override
    public void bindItemView(View view, int position, Object item) {
        AlliancePollsArchiveTabEntity.ArchivePollsItem archivePollsItem = (AlliancePollsArchiveTabEntity.ArchivePollsItem) item;
        TextView textView = (TextView) view.findViewById(R.id.polls_archive_text);
        textView.setText(archivePollsItem.getText());
    }

    @Override
    public void onItemSelected(View view, int position, Object item) {
        // The controller is cast to PollsController because the callback needs both the controller
        // and its callback field.
        int pollId = ((AlliancePollsArchiveTabEntity.ArchivePollsItem) item).getId();
        PollsController pollsController = (PollsController) controller;
        AsyncServiceFactory.createAsyncService(AlliancePollsArchiveAsyncService.class,
                new ArchivePollsCallback(pollsController, pollsController.callback))
                .loadSinglePoll(pollId);
    }

    @Override
    public String getEmptyText() {
        return getStringRes(R.string.alliance_polls_archive_no_elements);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
