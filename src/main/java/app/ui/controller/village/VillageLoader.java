/*
 * Screen controller for RealmInfoFragment whose updateView only forwards the selected position,
 * with null, to the listener.
 */
package app.ui.controller.village;

import l.a.a.a.r.c.realminfo.RealmInfoFragment;
import app.ui.controller.ScreenController;

public class VillageLoader extends ScreenController<RealmInfoFragment> {

    public VillageLoader() {
        super(RealmInfoFragment.class);
    }

    @Override
    public void updateView(int itemPosition) {
        if(listener != null){
            listener.onItemSelected(itemPosition,null);
        }
    }
}
