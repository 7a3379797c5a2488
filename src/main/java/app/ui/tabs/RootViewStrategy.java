/*
 * Wraps inflated content in a new IORelativeLayout with the id view_root.
 */
package app.ui.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.group.IORelativeLayout;

public class RootViewStrategy implements ViewStrategy {
    public final Context context;

    public RootViewStrategy(Context ctx) {
        context = ctx;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, int layoutId) {
        IORelativeLayout rootView = new IORelativeLayout(context);
        rootView.setId(R.id.view_root);

        inflater.inflate(layoutId, rootView, true);

        return rootView;
    }


    @Override
    public int getLayoutRes(boolean hasTabLayout) {
        return 0;
    }


    @Override
    public void applyVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
