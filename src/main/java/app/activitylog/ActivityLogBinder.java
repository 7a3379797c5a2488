/*
 * Connects an activity-log ListView to a FactoryListAdapter whose rows show each session log's
 * last login and time in two columns. A caller creates the binder with a Context, calls
 * bindListView once the layout exists, then fills the list by assigning adapter.items and calling
 * notifyDataSetChanged, as the dialog and fragment in this package do.
 */
package app.activitylog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

public class ActivityLogBinder {
        public ListView listView;
        public FactoryListAdapter<ActivityLogEntity.SessionLogsItem> adapter;
        public Context context;

        public ActivityLogBinder(Context ctx) {
                context = ctx;
        }

        /**
         * Must run before anything reads adapter, which stays null until then; the adapter starts
         * with an empty array, so the list is blank until items are assigned.
         */
        public void bindListView(View view) {
                listView = view.findViewById(R.id.activity_log_list_view);
                adapter = new FactoryListAdapter<>(context, itemViewFactory, new ActivityLogEntity.SessionLogsItem[] {});
                listView.setAdapter(adapter);
        }

        /**
         * Field initializers run before the constructor body, so this factory already exists when
         * bindListView hands it to the adapter.
         */
        public ViewCreator<ActivityLogEntity.SessionLogsItem> itemViewFactory = new ViewCreator<ActivityLogEntity.SessionLogsItem>() {
                @Override
                public View createView(LayoutInflater inflater, int position, ActivityLogEntity.SessionLogsItem item, View convertView, ViewGroup parent) {
                        // Only a null convertView is inflated, and recycled rows are reused; both
                        // columns are rewritten on every call, so no text from an earlier row
                        // survives reuse.
                        if (convertView == null) {
                                convertView = inflater.inflate(R.layout.list_item_two_columns, null);
                        }
                        ((TextView)convertView.findViewById(R.id.first_column)).setText(item.getLastLoginBy());
                        ((TextView)convertView.findViewById(R.id.second_column)).setText(item.getTime());
                        return convertView;
                }
        };
}
