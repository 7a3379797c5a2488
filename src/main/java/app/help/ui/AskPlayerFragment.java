/*
 * Shows the player's own help tickets and a form for opening a new one. initUi wires the views and
 * registers the fragment with the controller as its update listener. onResult receives loaded
 * entities and, unless a blocking message is present, passes an AskPlayerQuestionsEntity to
 * updateModel. refreshContent then fills the list from the model's tickets. Tapping the type field
 * opens a picker built from model.getFormOptions(), and PickerValueListener writes the choice back
 * into selectedTypeIndex and selectedTypeId, which the submit button sends with the subject and
 * message.
 */
package app.help.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

import app.animation.flash.AppUtils;
import app.ui.dialog.NumberPickerDialog;
import app.ui.controller.ViewController;
import app.service.help.HelpTicketController;
import app.service.help.TicketReplyCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;
import app.ui.toast.ToastUtils;

public class AskPlayerFragment extends BaseTabFragment<AskPlayerQuestionsEntity, HelpTicketController>
		implements View.OnClickListener, HoldingsController.HoldingListener {

	/**
	 * typeInput is filled by PickerValueListener; subject and message are read on submit and
	 * cleared after a request is started.
	 */
	public EditTextCustomBackButton subjectInput, messageInput, typeInput;

	public IOButton submitButton;
	public ImageButton infoButton;
	/**
	 * selectedTypeIndex is the position in model.getFormOptions() handed to the picker, and
	 * selectedTypeId is that option's id sent with createTicket; both start at 0 until a type is
	 * picked.
	 */
	public int selectedTypeIndex, selectedTypeId;
	public ListView questionList;
	public TicketListAdapter ticketAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.ask_question_layout;
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle callbacks) {
		// Both loader calls run before the blocking-message check, so the early return below still
		// finds them done.
		detachLoader();

		hideLoading();
		// The cast expects every result to be a BaseEntity, and handleEntityMessage runs for any
		// result, not only ticket lists.
		BaseEntity entity = (BaseEntity) result;
		handleEntityMessage(entity);

		if (AbstractView.hasBlockingMessage(entity)) {
			return;
		}
		// Only this entity type replaces the model; other results just have their message handled.
		if (result instanceof AskPlayerQuestionsEntity) {
			updateModel((AskPlayerQuestionsEntity) result);
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void initUi(View view) {

		typeInput = (EditTextCustomBackButton) view.findViewById(R.id.type_et);
		typeInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One picker entry per form option, each carrying its array index as value so
				// PickerValueListener can map it back; with three options the values are 0, 1 and
				// 2.
				int typesCount = model.getFormOptions().length;
				PickerDialogValue[] types = new PickerDialogValue[typesCount];
				String option;
				for (int i = 0; i < typesCount; i++) {
					option = model.getFormOptions()[i].getTranslation();
					types[i] = new PickerDialogValue(option, i);
				}
				// selectedTypeIndex is passed as the picker's current value, so it is 0 until a
				// type has been chosen.
				NumberPickerDialog picker = AppUtils.showPickerDialogById(R.string.help_type_dialog_title,
						R.string.help_type_dialog_button_text, types, selectedTypeIndex, new PickerValueListener(
								AskPlayerFragment.this));
				// The handler forwards the picker's dismiss or cancel to onDialogDismissed on this
				// fragment.
				final DialogDismissHandler dismissHandler = new DialogDismissHandler(AskPlayerFragment.this);
				picker.dismissListeners.add(dismissHandler);
				picker.show(AskPlayerFragment.this.getFragmentManager(), "picker_dialog");
			}
		});
		messageInput = (EditTextCustomBackButton) view.findViewById(R.id.message_et);
		subjectInput = (EditTextCustomBackButton) view.findViewById(R.id.subject_et);
		typeInput.backButtonDisabled = true;
		messageInput.backButtonDisabled = true;
		subjectInput.backButtonDisabled = true;
		submitButton = (IOButton) view.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		infoButton = (ImageButton) view.findViewById(R.id.info_button);
		infoButton.setOnClickListener(this);
		questionList = (ListView) view.findViewById(R.id.questions_container);
		questionList.setOnItemClickListener(new AskPlayerTicketClickListener(this));
		ticketAdapter = new TicketListAdapter(getActivity());
		questionList.setAdapter(ticketAdapter);
		questionList.setDivider(getResources().getDrawable(R.drawable.divider_simple));

		// inflate with a non-null root attaches the layout to it and returns that root, so
		// baseViewFooter is the footer view itself and must be a LinearLayout for the cast.
		ViewGroup footer = (ViewGroup) view.findViewById(R.id.footer);
		footer.removeAllViews();
		baseViewFooter = (LinearLayout) getLayoutInflater(getArguments()).inflate(
				R.layout.ask_question_type_picker_layout, footer);
		// Lets the controller call back into this fragment, which implements HoldingListener.
		controller.updateListener = this;
	}

	@Override
	public void refreshContent() {
		// The array is handed to the adapter as is; the empty-state text shows for a null array or
		// zero tickets.
		ticketAdapter.setItems(model.getTickets());
		TextView zeroQuestionsAskedTV = (TextView) getView().findViewById(R.id.zero_questions_asked_tv);
		if (model.getTickets() == null || model.getTickets().length == 0) {
			zeroQuestionsAskedTV.setVisibility(View.VISIBLE);
		} else {
			zeroQuestionsAskedTV.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_button:
			// The check trims, so a whitespace-only subject or message is rejected with a toast,
			// but the untrimmed text is what gets sent.
			if (messageInput.getText().toString().trim().isEmpty()
					|| subjectInput.getText().toString().trim().isEmpty()) {
				ToastUtils.showToastResource(getActivity(), R.string.help_cant_create_ticket, Toast.LENGTH_LONG);
			} else {
				// The root view is disabled before the request, and the reply callback gets both
				// the controller and its callback.
				disableRootView();
				String message = messageInput.getText().toString();
				String subject = subjectInput.getText().toString();
				AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new TicketReplyCallback(controller,
						controller.callback)).createTicket(subject, message, selectedTypeId, false);
				// The inputs are cleared right after createTicket is called, not in the reply
				// callback.
				messageInput.getText().clear();
				subjectInput.getText().clear();
			}
			break;
		case R.id.info_button:
			AppUtils.newResDialog(8, R.string.help_info, R.string.help_ask_player_info, null).show(
					getFragmentManager(), "ask_player_info");
			break;
		}
	}

}
