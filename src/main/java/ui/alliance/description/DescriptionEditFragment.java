/*
 * Editor for an alliance description. The field is filled with the parsed model text, a text
 * watcher keeps a character counter current, and the edit button's listener submits the text. In
 * initUi the fragment registers itself as the controller's updateListener. onResult detaches the
 * loader, handles the entity's message and closes the editor on a type-one message.
 */
package ui.alliance.description;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.controller.ViewController;
import app.alliance.description2.AllianceDescriptionPanel;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEditEntity;

public class DescriptionEditFragment extends
		AbstractView<AllianceDescriptionEditEntity, AllianceDescriptionPanel> implements HoldingsController.HoldingListener {

	public EditText descriptionField;
	public Button editButton;
	public TextView counterView;
	/**
	 * Counter template, read in refreshContent; updateCounter formats the current length into it.
	 */
	public String maxSymbolsText;

	@Override
	public void initUi(View view) {
		this.controller.updateListener = this;
		
		this.descriptionField = (EditText) view
				.findViewById(R.id.edit_description_edit_text);
		this.descriptionField.setSelected(false);
		this.descriptionField.addTextChangedListener(new DescriptionTextWatcher(this));
		this.editButton = (Button) view.findViewById(R.id.edit_description_button);
		this.editButton.setOnClickListener(new DescriptionEditClickListener(this));
		this.counterView = (TextView) view.findViewById(R.id.edit_description_value);

		this.viewContainer.setFocusable(true);
		this.viewContainer.setFocusableInTouchMode(true);
	}

	@Override
	public void refreshContent() {
		// This must be set before the setText below, because setText fires the text watcher, which
		// calls updateCounter with this template.
		maxSymbolsText = getStringRes(R.string.alliance_description_max_symbols);
		Spanned descriptionStr = ViewUtils.parseCustomHtml(this.model
				.getDescription());
		this.descriptionField.setText(descriptionStr);
		updateCounter();
	}

	public final void updateCounter() {
		
		// Length is counted in Java chars of the plain text, so "Hello" formats 5 into the
		// template.
		int length = this.descriptionField.getText().toString().length();
		String counterText = LocaleHelper.format(maxSymbolsText, length);
		this.counterView.setText(counterText);
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.alliance_description_edit);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_alliance_description_edit;
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(
			Object result, Bundle outState) {
		detachLoader();
		// Results that are not entities are ignored apart from detaching the loader.
		if (result instanceof BaseEntity) {
			BaseEntity model = (BaseEntity) result;
			handleEntityMessage(model);
			if (AbstractView.hasTypeOneMessage(model)) {
				// A type-one message ends the edit: control returns to the dispatcher and this
				// view closes.
				returnToDispatcher();
				dismissView();
			}
		}

	}
}
