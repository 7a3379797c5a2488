package tabs;

import java.io.Serializable;

import app.ui.adapter.CountdownAdapter;
import app.ui.adapter.FactoryListAdapter;
import app.ui.controller.ViewController;

/**
 * A tab that uses a {@link CountdownAdapter}
 */
public abstract class AdapterTabFragment<E extends Serializable, C extends ViewController, LI extends Serializable>
		extends ListTabFragment<E, C, LI> implements
		CountdownAdapter.ExpiryListener<LI> {

	/**
	 * The countdown callbacks delegate to this tab. getItemId supplies the remaining seconds,
	 * isItemEnabled tells whether an item counts down, and setRemainingTime receives each update.
	 */
	@Override
	public FactoryListAdapter<LI> createAdapter() {
		return new CountdownAdapter<LI>(getActivity(), viewFactory,
				items, this) {

			@Override
			public long getRemainingSeconds(LI item) {
				return AdapterTabFragment.this.getItemId(item);
			}

			@Override
			public boolean isCountingDown(LI item) {
				return AdapterTabFragment.this.isItemEnabled(item);
			}

			@Override
			public void setRemainingSeconds(LI item, long remainingTime) {
				AdapterTabFragment.this.setRemainingTime(item, remainingTime);
			}

			@Override
			public int getItemViewType(int position) {
				// View types delegate to getListItemViewType and getListViewTypeCount, so both must
				// agree.
				return AdapterTabFragment.this.getListItemViewType(position);
			}

			@Override
			public int getViewTypeCount() {
				return AdapterTabFragment.this.getListViewTypeCount();
			};
		};
	}
	
	public abstract long getItemId(LI item);
	
	public abstract boolean isItemEnabled(LI item);
	
	public abstract void setRemainingTime(LI item, long remainingTime);
}
