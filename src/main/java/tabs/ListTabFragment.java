/*
 * List-based counterpart of BaseTabFragment: a tab that inflates the shared list layout and, when
 * autoLoad is true, hides its header, title and tab bar and also clears tablet padding. Enabling,
 * refresh requests and setModel behave as in BaseTabFragment, forwarding to the TabHostFragment
 * given through setTabCallback. Two rules differ: disableRootView disables only the host, and
 * custom animation depends on the concrete class rather than on autoLoad.
 */
package tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

import app.alliance.members3.AllianceMembersFragment;
import app.ui.controller.ViewController;
import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

/**
 * Convenience type for tabs that contain lists.
 */
public abstract class ListTabFragment<E extends Serializable, C extends ViewController, LI extends Serializable>
		extends BaseListFragment<E, C, LI> implements TabContent<E, C> {

	/**
	 * Set through setTabCallback. It is cast to TabHostFragment, so it must be one.
	 */
	public BaseTabFragment.TabCallback parentCallback;

	/**
	 * When true (the default), header, title and tab bar are hidden and tablet padding is cleared.
	 */
	public boolean autoLoad = true;

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_base_listview;
	}

	@Override
	public void bindHeaderViews(ViewGroup header) {
		super.bindHeaderViews(header);
		if (autoLoad) {
			hideTabBar();
			// List tabs also clear tablet padding, which BaseTabFragment does not do.
			clearTabletPadding();
		}
	}

	@Override
	public void attachView(View view) {
		initUiOnce(view);
	}

	@Override
	public void disableRootView() {
		// Unlike enableRootView, super is not called here, so the tab's own root view is left as
		// is and only the host's root view is disabled.
		if (parentCallback != null) {
			TabHostFragment tabHostFragment = (TabHostFragment) parentCallback;
			tabHostFragment.disableRootView();
		}
	}

	@Override
	public void setupHeader(LayoutInflater inflater, ViewGroup content) {
		super.setupHeader(inflater, content);
		if (autoLoad) {
			hideBaseHeader();
		}
	}

	@Override
	public void enableRootView() {
		super.enableRootView();
		if (parentCallback != null) {
			TabHostFragment tabHostFragment = (TabHostFragment) parentCallback;
			tabHostFragment.enableRootView();
		}
	}

	@Override
	public void setupTitle(ViewGroup content) {
		super.setupTitle(content);
		if (autoLoad) {
			hideTitleBar();
		}
	}

	@Override
	public boolean usesCustomAnimation() {
		// Every list tab uses custom animation except instances of AllianceMembersFragment.
		return !((Object) this instanceof AllianceMembersFragment);
	}

	public void onRequestRefresh() {
		if (parentCallback != null) {
			// TabHostFragment answers by detaching its loader; nothing happens before
			// setTabCallback.
			parentCallback.onRequestRefresh();
		}

	}

	@Override
	public void onPrepareTab(Bundle params,
			TabContent<? extends Serializable, ? extends ViewController> targetTab) {

	}

	@Override
	public void setModel(Serializable model, Bundle params) {
		this.params = params;
		// The cast to E is unchecked and erased, so a model of another type is not rejected here.
		updateModel((E) model);
	}

	@Override
	public void setTabCallback(BaseTabFragment.TabCallback listener) {
		this.parentCallback = listener;
	}
}
