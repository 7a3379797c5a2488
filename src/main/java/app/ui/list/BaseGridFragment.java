/*
 * Base fragment that shows an array of items in an expanding grid with an optional title and
 * empty-text view, and tracks at most one selected cell. initUi must run before refreshContent,
 * which uses the views it finds; refreshContent then reloads items, rebuilds the adapter and
 * clears the selection.
 */
package app.ui.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;

import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.controller.ViewController;

public abstract class BaseGridFragment<T, E extends Serializable, C extends ViewController> 
		extends AbstractView<E, C> implements AdapterView.OnItemClickListener {

	public T[] items;
	public ExpandableHeightGridView gridView;
	public TextView titleView;
	public TextView emptyView;
	public ViewCreator<T> adapterHelper;
	public FactoryListAdapter<T> adapter;
	public int selectedPosition;
	public T selectedItem;
	
	@Override
	public int getLayoutId() {
		return R.layout.view_base_grid;
	}

	@Override
	public void initUi(View root) {
		titleView = (TextView) root.findViewById(R.id.grid_view_title);
		gridView = (ExpandableHeightGridView) root.findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		gridView.setFocusable(false);
		String emptyText = getEmptyText();
		// The empty view is only looked up when subclasses supply text, so emptyView stays null
		// otherwise and later code checks it first.
		if (emptyText != null) {
			emptyView = (TextView) root.findViewById(R.id.empty_grid_view);
			emptyView.setText(emptyText);
			gridView.setEmptyView(emptyView);
		}
		adapterHelper = new ListViewFactory(this);
		// -1 means nothing is selected; it never equals a tapped cell's position.
		selectedPosition = -1;
	}
	
	public String getEmptyText() {
		return null;
	}

	@Override
	public void refreshContent() {
		if (getGridTitle() != null) {
			titleView.setText(getGridTitle());
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
		selectedPosition = -1;
		selectedItem = null;
		items = getItems();
		// A null result becomes an empty array, so items.length and indexing in onItemClick stay
		// valid.
		if (items == null) {
			items = (T[])(new Object[0]);
		}
		adapter = new FactoryListAdapter<T>(getActivity(), 
				adapterHelper, items);
		gridView.setAdapter(adapter);
		if (items.length <= 0 && emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
		}
	}
	
	public String getGridTitle() {
		return null;
	}

	public abstract int getItemLayoutId();

	public abstract T[] getItems();

	public abstract void bindItem(View view, int position, T item);
	
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id, T item) {
	}

	public void onItemDeselected(AdapterView<?> adapterView, View view,
			int position, long id, T item) {
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// item stays null when the position lies outside the current array.
		T item = null;
		if (position > -1 && position < items.length) {
			item = items[position];
		}
		// Tapping a new cell selects it and tapping the selected one deselects it: with nothing
		// selected, a tap at 3 calls onItemSelected and stores 3, and a second tap at 3 calls
		// onItemDeselected and resets to -1. The adapter is notified so cells can redraw against
		// selectedPosition.
		if (selectedPosition != position) {
			onItemSelected(adapterView, view, position, id, item);
			selectedPosition = position;
			selectedItem = item;
			adapter.notifyDataSetChanged();
		} else {
			onItemDeselected(adapterView, view, position, id, item);
			selectedPosition = -1;
			selectedItem = null;
			adapter.notifyDataSetChanged();
		}
	}
}
