/*
 * Click listener that makes every tap ask the owning fragment to reload its data through
 * onDataRefresh.
 */
package app.login.ui;

import android.view.View;

public class MenuClickListener implements View.OnClickListener {

    public final BaseVillageInactiveFragment owner;

    public MenuClickListener(BaseVillageInactiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onDataRefresh();
    }
}
