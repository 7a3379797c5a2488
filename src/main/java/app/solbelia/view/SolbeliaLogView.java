/*
 * Read-only list of solbelia log entries, each row showing a player name and a date from the
 * SolbeliaLogEntity model. The base list fragment calls loadItems to get the rows and bindItemView
 * to fill each one.
 */
package app.solbelia.view;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;

import app.ui.list.BaseListFragment;

public class SolbeliaLogView extends
        BaseListFragment {

    @Override
    public int getHeaderLayoutId() {
        return R.layout.component_babysitter_log_header;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);

        // Rows only display data, so they are disabled and drawn without dividers.
        itemsEnabled = false;
        setDividerDrawable(null, 0);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_babysitter_log;
    }

    @Override
    public Object[] loadItems() {
        // The model must be a SolbeliaLogEntity, or this cast throws.
        return ((SolbeliaLogEntity) model).getSolbelia();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.babysitter_log);
    }

    @Override
    public void setupEmptyView(View root) {
        // The root must hold a TextView with android.R.id.empty; the list shows it with the
        // no-logs text when it has no rows.
        TextView emptyView = root.findViewById(android.R.id.empty);
        emptyView.setText(getStringRes(R.string.no_solbelia_logs));
        listView.setEmptyView(emptyView);
    }

    @Override
    public void bindItemView(View root, int index, Object item) {
        // Each item is one element of the array returned by loadItems, so this cast holds.
        SolbeliaLogEntity.SolbeliaItem solbelia = (SolbeliaLogEntity.
                SolbeliaItem) item;
        TextView nameTv = root.findViewById(R.id.babysitter_log_player_name);
        TextView dateTv = root.findViewById(R.id.babysitter_log_date);
        nameTv.setText(solbelia.getName());
        dateTv.setText(solbelia.getDate());
    }
}
