/*
 * Description screen for the own alliance: it loads automatically and sets isOwnAlliance after the
 * parent builds the UI.
 */
package ui.alliance.description;

import android.view.View;

public class OwnAllianceDescriptionFragment extends AllianceDescriptionFragment {

	public OwnAllianceDescriptionFragment() {
		autoLoad = true;
	}
	
	@Override
	public void initUi(View view) {
		super.initUi(view);
		isOwnAlliance = true;
	}
	

}
