/*
 * Row factory for BaseGridFragment: inflates the holder's single item layout only when no recycled
 * view is given, then lets the holder bind the row.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.adapter.ViewCreator;

public class ListViewFactory implements ViewCreator {

    public final BaseGridFragment holder;

    public ListViewFactory(BaseGridFragment holder) {
        this.holder = holder;
    }

    @Override
    public View createView(LayoutInflater inflater, int position, Object item,
                        View view, ViewGroup viewPort) {
        if (view == null) {
            int resId = holder.getItemLayoutId();
            view = inflater.inflate(resId, viewPort, false);
        }
        holder.bindItem(view, position, item);
        return view;
    }
}
