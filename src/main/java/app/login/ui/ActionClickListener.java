/*
 * Forwards a click on the attached view to the fragment, which reloads its village.
 */
package app.login.ui;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final BaseVillageFragment fragment;

    public ActionClickListener(BaseVillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadVillage();
    }
}
