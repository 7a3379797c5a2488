/*
 * Any click closes the fragment's view.
 */
package app.ui.list;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {

    public final AbstractView fragment;

    public RefreshClickListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeView();
    }
}
