package tabs;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.ListContract;

/**
 * Interface for all classes that can be attached to a {@link TabHostFragment}.
 * 
 * @param <E>
 *            The type of data that this tab handles.
 */
public interface TabContent<E extends Serializable, C extends ViewController> extends ListContract<E, C> {

	/**
	 * Returns the ID of the xml resource that the view of this object needs to
	 * inflate.
	 * 
	 * @return The ID of the layout.
	 */
	int getLayoutId();

	/**
	 * Sets the data model for this tab.
	 * @param model
	 *            The data model.
	 */
	void setModel(Serializable model, Bundle params);
	
	/**
	 * Sets the listener for this tab's callback methods.
	 * @param listener
	 *            The listener to set.
	 */
	void setTabCallback(BaseTabFragment.TabCallback listener);
	
	/**
	 * Called on the current tab before it is replaced by another tab.
	 */
	void onPrepareTab(Bundle params, TabContent<? extends Serializable, ? extends ViewController> targetTab);
	
	/**
	 * Binds this tab to a view. The host calls it from initUi with its own root view, and skips
	 * the call while a zoom animation runs.
	 */
	void attachView(View view);
	
	/**
	 * The host returns this value from its own canGoBack. With no current tab the host reports
	 * false.
	 */
	boolean canGoBack();

	/**
	 * Called on the current tab when its host is deactivated.
	 */
	void deactivate();
}
