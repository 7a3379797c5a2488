/*
 * Shows the activity log as an AbstractView page backed by an ActivityLogEntity model. The binder
 * is created in onCreateView, initUi binds it to the inflated layout, and refreshContent copies
 * the model's session logs into the adapter, so refreshContent depends on initUi having run first.
 * Back navigation is refused.
 */
package app.activitylog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.GameMenuController;
import app.ui.adapter.FactoryListAdapter;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

public class ActivityLogFragment extends AbstractView<ActivityLogEntity, GameMenuController> {
    public ActivityLogBinder activityLogBinder;

    @Override
    public String getTitle() {
        return activityLogBinder.context.getString(R.string.activity_log_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_activity_log;
    }


    /**
     * Created before the base call, because getTitle, initUi and refreshContent all read it.
     */
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityLogBinder = new ActivityLogBinder(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initUi(android.view.View view) {

        activityLogBinder.bindListView(view);

    }

    @Override
    public void refreshContent() {
        // The model's array replaces the adapter's items outright, and notifyDataSetChanged
        // redraws the list.
        ActivityLogEntity.SessionLogsItem[] items = model.getSessionLogs();
        FactoryListAdapter<ActivityLogEntity.SessionLogsItem> adapter = activityLogBinder.adapter;
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
