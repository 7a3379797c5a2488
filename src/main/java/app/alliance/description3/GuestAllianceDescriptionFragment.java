/*
 * Read-only guest variant of the alliance description screen: loads automatically, has no edit
 * controls, and shows report and diplomacy actions under its own title.
 */
package app.alliance.description3;

import android.view.View;

import net.drasato.pocketkingdom.R;

public class GuestAllianceDescriptionFragment extends AllianceDescriptionFragment {

    public GuestAllianceDescriptionFragment(){
        autoLoad = true;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        isReadOnly = true;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_description);
    }
}
