/*
 * Any click asks the fragment's controller to run loadBuyDiamonds.
 */
package app.ui.list;

import android.view.View;

public class ControllerClickListener implements View.OnClickListener {

    public final AbstractView fragment;

    public ControllerClickListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.controller.loadBuyDiamonds();
    }
}
