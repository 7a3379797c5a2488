/*
 * Serves an array as list rows, inflating per layout id and skipping the rebind when a reused row
 * already shows the same position and nothing has changed since. Each row carries a ViewState in
 * its tag that records position, layout id and a stale flag. The adapter keeps weak references to
 * the live states so that notifyDataSetChanged can mark them all stale, which forces the next
 * getView to bind again. Subclasses supply a layout for each view type and do the binding.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.drasato.pocketkingdom.R;

/**
 * An adapter for static arrays that recycles views by ViewType. Use {@link #setItems(Object[])}
 * to update the displayed items.
 *
 * @param <T> the item type.
 */
public abstract class RecyclingArrayAdapter<T> extends BaseAdapter
{
    public LayoutInflater inflater;
    public T[] items;
    /**
     * Weak keys let a state drop out of the set once its view, which holds it through the tag, is
     * garbage-collected.
     */
    public Set<ViewState> viewStates = Collections.newSetFromMap(new WeakHashMap<ViewState, Boolean>());

    public RecyclingArrayAdapter(Context context, T[] items)
    {
        inflater = LayoutInflater.from(context);
        // this.items is still null here, so any non-null array is stored; a null array leaves the
        // count at 0.
        if (items != null && this.items != items)
        {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void setItems(T[] items)
    {
        // Passing the same array reference does nothing, even if its contents were changed in
        // place.
        if (this.items == items)
        {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.length;
    }

    @Override
    public T getItem(int i)
    {
        // Out-of-range indexes return null here, unlike getView, which throws.
        return items != null && i >= 0 && i < items.length ? items[i] : null;
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        if (items == null || items.length <= position)
        {
            throw new RuntimeException("Problem with items in item adapter");
        }
        T item = getItem(position);
        int itemViewType = getItemViewType(position);
        int layoutId = getLayoutId(itemViewType);
        // A fresh state starts at position -1 with layout id 0 and is not stale.
        ViewState state = view == null ? new ViewState() : (ViewState) view.getTag(R.id.ADAPTER_VIEW_ITEM_STATE);
        // Check if we need to inflate a new view or if the position didn't change
        if (view == null || state.viewType != layoutId)
        {
            state.viewType = layoutId;
            view = inflater.inflate(layoutId, null);
            view.setTag(R.id.ADAPTER_VIEW_ITEM_STATE, state);
        }
        else
        {
            // Example: if the list asks again for position 3 with a view already bound to 3 and
            // nothing has changed since, it is returned unbound.
            if (state.position == position && !state.stale)
            {
                return view;
            }
        }
        state.position = position;
        state.stale = false;
        // Adding an already-tracked state leaves one entry, because ViewState keeps identity
        // equality.
        viewStates.add(state);
        bindView(view, item, itemViewType, position, parent);
        return view;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Marking states stale before the superclass notifies ensures the getView calls that
        // follow rebind every row.
        for (ViewState viewState : viewStates)
        {
            viewState.stale = true;
        }
        super.notifyDataSetChanged();
    }

    /**
     * @param viewType the view type for which to resolve the layout.
     */
    public abstract int getLayoutId(int viewType);

    public abstract void bindView(View view, T item, int viewType, int position, ViewGroup parent);

    /**
     * An inner class, so each state is tied to its adapter; only the adapter can create one,
     * through the private constructor.
     */
    public class ViewState
    {
        public int position;
        public int viewType;
        public boolean stale;

        private ViewState()
        {
            this.position = -1;
            this.viewType = 0;
            this.stale = false;
        }
    }
}
