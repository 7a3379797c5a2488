/*
 * Joins several list adapters into one list in which each section, in the map's insertion order,
 * is a header row followed by its adapter's rows. Every position method walks the sections and
 * subtracts each section's size (rows + 1) until the position falls inside one. Header views come
 * from headerAdapter by section number, so its entries must line up with the map order.
 * SectionObserver forwards change events to this adapter; the class does not register it with any
 * section by itself.
 */
package app.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedAdapter extends BaseAdapter {

    public final Map<String, BaseAdapter> sections = new LinkedHashMap<String, BaseAdapter>();
    public final ArrayAdapter<String> headerAdapter;

    public SectionObserver observer;

    public SectionedAdapter(Context context, int headersTextViewResId) {
        headerAdapter = new ArrayAdapter<>(context, headersTextViewResId);
        observer = new SectionObserver();
    }

    // each section contributes one header row plus its own rows
    @Override
    public int getCount() {
        int total = 0;
        // Example: sections with 3 rows and 0 rows give 4 + 1 = 5.
        for (Adapter adapter : sections.values()) total += adapter.getCount() + 1;
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // Example with section sizes 2 and 1: position 0 is header A, positions 1 and 2 are
            // A's rows, position 3 is header B and position 4 is B's row.
            if (position == 0) return section;
            if (position < size) return adapter.getItem(position - 1);

            position -= size;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is reserved for headers. Each section's types are shifted past all earlier
        // sections' types, so a first section with 2 types uses 1 and 2, and the next section
        // starts at 3.
        int type = 1;
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (position == 0) return 0;
            if (position < size)
                return type + adapter.getItemViewType(position - 1);

            position -= size;
            type += adapter.getViewTypeCount();
        }
        // Returned only for positions past the end.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionnum = 0;
        for (Object section : sections.keySet()) {
            BaseAdapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (position == 0) return headerAdapter.getView(sectionnum, convertView, parent);
            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }

            position -= size;
            sectionnum++;
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Starts at 1 for the header type.
        int total = 1;
        for (Adapter adapter : sections.values()) total += adapter.getViewTypeCount();
        return total;
    }

    @Override
    public boolean isEnabled(int position) {
        if (getItemViewType(position) == 0) return false;
        if (position == 0) throw new IllegalArgumentException("Position 0 is section");

        for (Object section : sections.keySet()) {
            BaseAdapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // Header rows were already rejected above, so position - 1 indexes the section's own
            // rows.
            if (position < size) return adapter.isEnabled(position - 1);

            position -= size;
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the sections change.
        return position;
    }

    public class SectionObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            SectionedAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            SectionedAdapter.this.notifyDataSetInvalidated();
        }
    }
}
