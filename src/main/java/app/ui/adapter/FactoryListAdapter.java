/*
 * Serves an array as list rows and hands the building of each row view to a ViewCreator, with one
 * enabled flag for all rows. getView falls back to an empty View when the creator returns null or
 * throws, but throws itself when the position lies outside the array.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.pelrirel.android.v6.PelriRelV6App;

public class FactoryListAdapter<T> extends BaseAdapter
{
    public LayoutInflater inflater;
    public T[] items;
    public boolean enabled;
    public ViewCreator<T> factory;

    public FactoryListAdapter(Context context, ViewCreator<T> factory, T[] items)
    {
        this.factory = factory;
        if (context != null)
        {
            this.inflater = LayoutInflater.from(context);
        }
        enabled = true;
        this.items = items;
        notifyDataSetChanged();
    }

    public FactoryListAdapter(Context context, ViewCreator<T> factory, T[] items, boolean enabled)
    {
        this.factory = factory;
        if (context != null)
        {
            this.inflater = LayoutInflater.from(context);
        }
        this.enabled = enabled;
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        // A null array shows no rows.
        return items == null ? 0 : items.length;
    }

    public T getItem(int i)
    {
        // Out-of-range indexes throw; only a null array returns null.
        return items == null ? null : items[i];
    }

    public long getItemId(int i)
    {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View view, ViewGroup group)
    {
        // Positions past the array end throw here, before the empty-view fallback is reached.
        if (items == null || items.length <= position)
        {
            throw new RuntimeException("Problem with items in item adapter");
        }
        T item = items == null ? null : items[position];
        View result;
        try
        {
            // The inflater is null when a null Context was passed, and the creator receives it as
            // it is.
            result = factory.createView(inflater, position, item, view, group);
            if (result == null)
            {
                // The placeholder uses the application instance as its Context, so the row still
                // renders, empty.
                result = new View(PelriRelV6App.instance);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = new View(PelriRelV6App.instance);
        }

        return result;
    }

    /**
     * The same flag answers for every position.
     */
    public boolean isEnabled(int position)
    {
        return enabled;
    }
}
