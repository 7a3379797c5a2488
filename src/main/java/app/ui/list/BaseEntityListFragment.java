/*
 * Base list fragment whose adapter is a CountdownAdapter built over the shared viewFactory and
 * items, with the fragment itself passed as the expiry listener. The anonymous adapter forwards
 * its per-item questions to the abstract hooks that subclasses implement.
 */
package app.ui.list;

import java.io.Serializable;

import app.ui.adapter.CountdownAdapter;
import app.ui.adapter.FactoryListAdapter;
import app.ui.controller.ViewController;

public abstract class BaseEntityListFragment<E extends Serializable, C extends ViewController, F> 
  extends BaseListFragment<E, C, F>
  implements CountdownAdapter.ExpiryListener<F> {
  
  public abstract boolean isItemSelectable(F item);

  public abstract long getItemId(F item);

  public abstract void onItemBound(F item, long seconds);

  @Override
  public FactoryListAdapter<F> createAdapter() {
    return new CountdownAdapter<F>(getActivity(), viewFactory, items, this) {
      @Override
      public long getRemainingSeconds(F item) {
        return BaseEntityListFragment.this.getItemId(item);
      }
      @Override
      public boolean isCountingDown(F object) {
        return isItemSelectable(object);
      }
      @Override
      public void setRemainingSeconds(F object, long seconds) {
        onItemBound(object, seconds);
      }
      @Override
      public int getItemViewType(int position) {
        return getListItemViewType(position);
      }
      @Override
      public int getViewTypeCount() {
        return getListViewTypeCount();
      }
      // All rows share one enabled flag, so changing itemsEnabled enables or disables the whole
      // list at once.
      @Override
      public boolean isEnabled(int position) {
        return itemsEnabled;
      }
    };
  }

}
