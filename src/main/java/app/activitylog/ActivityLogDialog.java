/*
 * Shows the activity log in a ButtonDialog. onCreateView builds the binder and merges the title
 * and layout id into the dialog's arguments before the base class creates the view, and
 * onViewInflated binds the list and loads activityLog's session logs into it. activityLog must be
 * assigned before the view is inflated.
 */
package app.activitylog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.adapter.FactoryListAdapter;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

public class ActivityLogDialog extends ButtonDialog {

        public ActivityLogEntity activityLog;

        public ActivityLogBinder activityLogBinder;

    @Override
    public void onViewInflated(View view) {

        activityLogBinder.bindListView(view);
        ActivityLogEntity.SessionLogsItem[] items = activityLog.getSessionLogs();
        FactoryListAdapter<ActivityLogEntity.SessionLogsItem> adapter = activityLogBinder.adapter;
        adapter.items = items;
        adapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityLogBinder = new ActivityLogBinder(getActivity());
        Bundle args = new Bundle();
        args.putString("title_txt", activityLogBinder.context.getString(R.string.activity_log_title));
        args.putInt("layout_r_id", R.layout.view_activity_log);
        // getArguments() is null unless a Bundle was supplied through setArguments, so the dialog
        // must be created with one; these keys overwrite same-named entries already in it.
        getArguments().putAll(args);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
