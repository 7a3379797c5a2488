/*
 * Callback that builds or refills the row view for one data item.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewCreator<T>{
	View createView(LayoutInflater inflater, int row, T data, View convertView, ViewGroup root);
}
