package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.Adapter} that supports a static array of items.
 *
 * @param <I> the item type.
 * @param <VH> the view holder type.
 */
public abstract class ArrayRecyclerAdapter<I, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
    /**
     * Null until assigned; an adapter built with the no-argument constructor shows no rows.
     */
    public I[] items;
    public LayoutInflater inflater;

    public ArrayRecyclerAdapter()
    {
    }

    public ArrayRecyclerAdapter(I[] items) {
        this.items = items;
    }

    /**
     * Create a new view holder for the provided view.
     */
    public abstract VH createViewHolder(View itemView);

    /**
     * Retrieve the layout id of the layout to be inflated and passed to {@link #createViewHolder(View)}.
     */
    public abstract int getLayoutId();

    /**
     * Populate the holder's content.
     */
    public abstract void bindItem(VH holder, I item, int position);

    @Override
    public int getItemCount()
    {
        // A null array counts as empty, so the adapter can be attached before items are set.
        return items == null ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(VH holder, int position)
    {
        bindItem(holder, items[position], position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (inflater == null) {
            // Created once from the first parent's context and reused for every later holder.
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies layout params.
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        return createViewHolder(itemView);
    }

}
