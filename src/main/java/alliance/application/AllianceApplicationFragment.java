/*
 * Shows an alliance's name, free slot count and vacant positions, and sends a request to join it
 * with an optional cover letter. initUi binds the views and registers this view as the
 * controller's update listener, and refreshContent fills the views from the model. A click on the
 * apply button disables the layout, starts an asynchronous application through a callback that
 * holds the controller and its callback, and returns to the dispatcher at once. onResult shows any
 * messages from a returned BaseEntity and closes the view when the first message has type 1.
 */
package alliance.application;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.game.alliance.callback.AllianceActionEntity;
import app.game.alliance.callback.AllianceInfoCallback;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.ApplyFormEntity;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;

public class AllianceApplicationFragment extends AbstractView<ApplyFormEntity, AllianceActionEntity> implements View.OnClickListener, HoldingsController.HoldingListener {
	public TextView allianceNameView;
	public TextView freeSlotsView;
	public TextView vacantAmountView;
	public IOButton applyButton;
	public EditText coverLetterInput;

	public AllianceApplicationFragment() {
		this.baseFooterLayout = R.layout.view_footer_alliance_application;
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
		if (result != null && result instanceof BaseEntity) {
			BaseEntity entity = (BaseEntity) result;
			this.handleEntityMessage(entity);
			// Only a first message of type 1 closes the view; any other result leaves the view
			// open after its messages are shown.
			if (entity.hasMessages() && entity.getMessages()[0].getType() == 1) {
				this.dismissView();
			}
		}

	}

	@Override
	public void initUi(View view) {
		this.controller.updateListener = this;
		this.allianceNameView = (TextView) view.findViewById(R.id.alliance_name);
		this.freeSlotsView = (TextView) view.findViewById(R.id.free_slots_amount);
		this.vacantAmountView = (TextView) view.findViewById(R.id.vacant_amount);
		this.applyButton = (IOButton) view.findViewById(R.id.apply_button);
		this.applyButton.setOnClickListener(this);
		this.coverLetterInput = (EditText) view.findViewById(R.id.cover_letter);
	}

	@Override
	public void refreshContent() {
		this.allianceNameView.setText(this.model.getAllianceName());
		this.freeSlotsView.setText(String.valueOf(this.model.getFreeSlots()));
		String[] positions = this.model.getPositions();
		// Positions are joined one per line, so {"A", "B"} becomes "A\nB"; a null or empty array
		// shows "-" instead.
		if (positions != null && positions.length > 0) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < positions.length; ++i) {
				if (i != 0) {
					builder.append("\n");
				}

				builder.append(positions[i]);
			}

			this.vacantAmountView.setText(builder.toString());
		} else {
			this.vacantAmountView.setText("-");
		}

	}

	@Override
	public String getTitle() {
		return this.getString(R.string.alliance_application_title);
	}

	@Override
	public void onClick(View v) {
		// The layout is disabled on every click, before the id is checked, so a click from another
		// view also disables it, and it is not enabled again here.
		this.disableLayout();
		if (v.getId() == R.id.apply_button) {
			Editable coverLetterEditable = this.coverLetterInput.getText();
			String coverLetter = null;
			if (coverLetterEditable != null) {
				coverLetter = coverLetterEditable.toString();
			}

			// The controller itself is the action entity given to the callback, together with its
			// own callback.
			AllianceActionEntity entity = this.controller;
			int allianceId = this.model.getAllianceId();
			FAllianceAplicationService asyncService = AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class, new AllianceInfoCallback(entity, this.controller.callback));
			// A blank cover letter is sent as an application without a letter
			if (coverLetter != null && !coverLetter.trim().equals("")) {
				asyncService.applyForAlliance(coverLetter, allianceId);
			} else {
				asyncService.applyForAlliance(allianceId);
			}

			// Control goes back to the dispatcher as soon as the request is started, without
			// waiting for its result.
			this.returnToDispatcher();
		}

	}

	@Override
	public boolean canGoBack() {
		// Back navigation is always refused on this screen.
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_alliance_application;
	}
}
