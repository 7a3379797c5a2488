/*
 * Lets the player write a question to the CM and lists the questions already asked. applyParams
 * starts loading the CM tickets. The result arrives in onResult, which replaces the model, and
 * refreshContent then fills the list and toggles the "no questions" text. initUi wires the type
 * picker, the info dialog, the submit button and list row clicks. Submitting sends the subject,
 * message and chosen type id to HelpAsyncService.createTicket, and the picker listeners update
 * this fragment through its public fields.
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

import app.animation.flash.AppUtils;
import app.service.help.HelpTicketController;
import app.service.help.TicketRefreshCallback;
import app.service.help.TicketReplyCallback;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.NumberPickerDialog;
import app.ui.list.AbstractView;
import app.ui.toast.ToastUtils;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.TicketEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

public class TicketFormFragment extends AbstractView<AskPlayerQuestionsEntity, HelpTicketController> implements View.OnClickListener, HoldingsController.HoldingListener {
    /**
     * Index into model.getFormOptions() of the last chosen type. It starts at 0 and is passed to
     * the picker as its initial selection.
     */
    public int selectedTypeIndex;
    /**
     * The form option id sent with createTicket. It stays 0 until PickerResultListener sets it.
     */
    public int ticketTypeId;
    public EditTextCustomBackButton typeField;
    public EditTextCustomBackButton messageField;
    public EditTextCustomBackButton subjectField;
    public IOButton submitButton;
    public ImageButton infoButton;
    public ListView listView;
    public TicketListAdapter questionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.ask_question_layout;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // The loader is detached before anything else, so it is removed even when the method
        // returns early.
        detachLoader();
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessage(entity);
        // A blocking message ends the handling here and the current model is kept.
        if (hasBlockingMessage(entity)) {
            return;
        }
        // Only AskPlayerQuestionsEntity results replace the model; any other entity is only
        // checked for messages.
        if (result instanceof AskPlayerQuestionsEntity) {
            updateModel((AskPlayerQuestionsEntity) result);
        }
    }

    @Override
    public void initUi(View view) {
        typeField = (EditTextCustomBackButton) view.findViewById(R.id.type_et);
        typeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker values are rebuilt from the model on every click, pairing each
                // option's translation with its position (three options give values 0, 1 and 2).
                // The model must therefore already be loaded.
                int typeCount = model.getFormOptions().length;
                PickerDialogValue[] values = new PickerDialogValue[typeCount];
                for (int i = 0; i < values.length; i++) {
                    values[i] = new PickerDialogValue(model.getFormOptions()[i].getTranslation(), i);
                }
                NumberPickerDialog pickerDialog = AppUtils.showPickerDialogById(R.string.help_type_dialog_title, R.string.help_type_dialog_button_text, values, selectedTypeIndex, new PickerResultListener(TicketFormFragment.this));
                // Attaching this listener makes the root view become enabled again when the picker
                // closes.
                pickerDialog.dismissListeners.add(new TicketFormDismissListener(TicketFormFragment.this));
                pickerDialog.show(getFragmentManager(), "picker_dialog");
            }
        });

        messageField = (EditTextCustomBackButton) view.findViewById(R.id.message_et);
        subjectField = (EditTextCustomBackButton) view.findViewById(R.id.subject_et);
        typeField.backButtonDisabled = true;
        messageField.backButtonDisabled = true;
        subjectField.backButtonDisabled = true;

        submitButton = (IOButton) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        infoButton = (ImageButton) view.findViewById(R.id.info_button);
        infoButton.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.questions_container);
        listView.setOnItemClickListener(new QuestionItemClickListener(this));
        questionAdapter = new TicketListAdapter(getActivity());
        listView.setAdapter(questionAdapter);
        listView.setDivider(getResources().getDrawable(R.drawable.divider_simple));
        ViewGroup footerContainer = (ViewGroup) view.findViewById(R.id.footer);
        footerContainer.removeAllViews();
        // Because inflate is given a root, it returns that root, so baseViewFooter is the footer
        // container itself, which must be a LinearLayout. The container is emptied first so
        // repeated inflation does not stack copies.
        baseViewFooter = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.ask_question_type_picker_layout, footerContainer);
        controller.updateListener = this;
    }

    @Override
    public void refreshContent() {
        // The adapter receives the array as it is. A null or empty array shows
        // zero_questions_asked_tv instead.
        questionAdapter.setItems(model.getTickets());
        TicketEntity[] list = model.getTickets();
        TextView noQuestionsTV = (TextView) getView().findViewById(R.id.zero_questions_asked_tv);
        if (list == null || list.length == 0) {
            noQuestionsTV.setVisibility(View.VISIBLE);
        } else {
            noQuestionsTV.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.help_ask_cm);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Each call sends a new loadCMTickets request, and the reply is delivered through a
        // TicketRefreshCallback bound to the controller and its callback.
        AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new TicketRefreshCallback(controller, controller.callback)).loadCMTickets();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info_button: {
                AppUtils.newResDialog(8, R.string.help_info, R.string.help_ask_cm_info, null)
                        .show(getFragmentManager(), "ask_cm_info");
                break;
            }
            case R.id.submit_button:
                // Fields are checked after trimming, so whitespace-only input counts as empty. In
                // that case only a toast is shown and the fields keep their text.
                boolean messageEmpty = messageField.getText().toString().trim().isEmpty();
                boolean subjectEmpty = subjectField.getText().toString().trim().isEmpty();
                if (messageEmpty || subjectEmpty) {
                    ToastUtils.showToastResource(getActivity(), R.string.help_cant_create_ticket, Toast.LENGTH_LONG);
                } else {
                    disableRootView();
                    // The text is sent untrimmed; trimming is used only for the emptiness check
                    // above.
                    String message = messageField.getText().toString();
                    String subject = subjectField.getText().toString();
                    AsyncServiceFactory.createAsyncService(HelpAsyncService.class,
                            new TicketReplyCallback(controller, controller.callback)).createTicket(subject, message, ticketTypeId, true);
                    // The fields are cleared as soon as the request is started, without waiting
                    // for its result.
                    messageField.getText().clear();
                    subjectField.getText().clear();
                }
                break;
        }
    }
}
