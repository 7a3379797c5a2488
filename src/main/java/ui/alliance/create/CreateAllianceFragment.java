/*
 * Screen for creating an alliance, with a name field limited by the name filter and a button whose
 * listener sends the name to the controller. Opening the screen asks the controller to load
 * alliance data. Once a model arrives with its success flag set, the alliance members are loaded
 * through an async service whose callback wraps the controller and its callback.
 */
package ui.alliance.create;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.alliance.home.AllianceHomeController;
import app.alliance.home.MembersCallback;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;

public class CreateAllianceFragment extends AbstractView<CreateAllianceEntity, AllianceHomeController> {
	public Button createButton;
	public EditText nameField;

	@Override
	public void initUi(View view) {
		this.createButton = (Button) view.findViewById(R.id.create_alliance_button);
		this.createButton.setOnClickListener(new CreateAllianceClickListener(this));
		nameField = (EditText) view.findViewById(R.id.create_alliance_name);
		nameField.setFilters(new InputFilter[] {new AllianceNameFilter(this)});
		// Keeps the soft keyboard shown while this screen is up, so the name can be typed at once.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public void refreshContent() {
		// When creation did not succeed nothing is loaded and the screen stays as it is.
		if (model.getSuccess()) {
			AllianceMembersAsyncService membersService =
				AsyncServiceFactory.createAsyncService(
					AllianceMembersAsyncService.class, 
					new MembersCallback(this.controller, this.controller.callback));
			membersService.loadMembers();
		}
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.create_alliance);
	}
	
	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		//load model data
		controller.loadAlliance();
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_create_alliance;
	}
}
