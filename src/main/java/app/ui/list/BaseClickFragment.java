/*
 * Base fragment that acts as its own click listener, forwards each clicked view's id to
 * onItemIdClick, and reports that it does not handle back navigation.
 */
package app.ui.list;

import android.view.View;

import java.io.Serializable;

import app.ui.controller.ViewController;

public abstract class BaseClickFragment<S extends Serializable, C extends ViewController> 
extends AbstractView<S, C> implements View.OnClickListener {
	
	@Override
	public boolean canGoBack() {
		return false;
	}

	
	public abstract void onItemIdSelected(int viewId);
	
	public abstract void onItemIdClick(int viewId);


	@Override
	public void onClick(View view) {
		onItemIdClick(view.getId());
	}
}
