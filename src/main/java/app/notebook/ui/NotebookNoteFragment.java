/*
 * Shows one notebook note, either as read-only text with previous and next buttons or as a
 * title-and-body editor for creating or editing. initUi picks the starting mode from params: with
 * note_id it starts in view mode, and without it in new-note edit mode. refreshContent fills both
 * the read-only text and the editor from the loaded model and switches the footer to the view
 * buttons. NotebookNoteClickListener reads the public fields to save, delete, move between notes
 * or switch to edit mode. A message result from those actions leads to a fresh load of the
 * notebook list.
 */
package app.notebook.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.Serializable;

import app.presenter.callbacks.NotebookListCallback;
import app.presenter.callbacks.NotebookOwner;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;

public class NotebookNoteFragment extends AbstractView<NotebookEntity, NotebookOwner> implements TextWatcher, HoldingsController.HoldingListener {

    public EditText titleEdit;
    public EditText contentEdit;
    public TextView viewTextView;
    public ViewGroup editView;
    public ViewGroup editFooter;
    public ViewGroup editNoteFooter;
    public ViewGroup viewNoteFooter;
    public TextView charsLeftView;
    public ImageButton previousNoteButton;
    public ImageButton nextNoteButton;
    /**
     * Stays 0 for a new note. Otherwise it is taken from note_id in params during initUi.
     */
    public int noteId;
    public AbstractView<NotebookEntity, NotebookOwner>.ViewClickListener clickListener = new NotebookNoteClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.note_view;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        detachLoader();
        // Only MessageEntity results are acted on. The message is handled, then the notebook list
        // is loaded again with NotebookListCallback receiving the result. Other results only
        // detach the loader.
        if (result != null && result instanceof MessageEntity) {
            handleEntityMessage((MessageEntity) result);
            AsyncServiceFactory.createAsyncService(
                    NotebookAsyncService.class, new NotebookListCallback(
                            controller, controller.callback)
            ).load();
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;

        editView = (ViewGroup) view.findViewById(R.id.edit_view);

        viewTextView = (TextView) view.findViewById(R.id.view_view);
        viewTextView.setOnClickListener(clickListener);
        titleEdit = (EditText) view.findViewById(R.id.et_title);
        InputFilter[] FilterArray1 = new InputFilter[1];
        // Title input is capped at 30 characters and body input at 500. The same 500 is passed to
        // the characters-left label here and in onTextChanged, so the cap and the label must
        // change together.
        FilterArray1[0] = new InputFilter.LengthFilter(30);
        titleEdit.setFilters(FilterArray1);
        contentEdit = (EditText) view.findViewById(R.id.et_content);
        InputFilter[] FilterArray2 = new InputFilter[1];
        FilterArray2[0] = new InputFilter.LengthFilter(500);
        contentEdit.setFilters(FilterArray2);

        contentEdit.addTextChangedListener(this);
        // Must come before the editFooter lookups below, which would otherwise find no views.
        inflateFooter();
        // An existing note starts read-only with the base header hidden. A new note starts with
        // the editor and the header shown.
        if (params != null && params.containsKey("note_id")) {
            noteId = params.getInt("note_id");
            hideBaseHeader();
            editView.setVisibility(View.GONE);
            viewTextView.setVisibility(View.VISIBLE);
        } else {
            viewTextView.setVisibility(View.GONE);
            showBaseHeader();
            editView.setVisibility(View.VISIBLE);
        }
        editNoteFooter = (ViewGroup) editFooter.findViewById(R.id.edit_note_footer);
        viewNoteFooter = (ViewGroup) editFooter.findViewById(R.id.view_note_footer);
        charsLeftView = (TextView) editFooter.findViewById(R.id.chars_left);

        String notebookCharLeftText = getStringRes(R.string.notebook_char_left);
        // The format gets the current body length and the cap. For example, 120 typed characters
        // gives the arguments 120 and 500.
        charsLeftView.setText(String.format(notebookCharLeftText, contentEdit.getText().toString().length(), 500));

        Button save = (Button) editFooter.findViewById(R.id.save_note);
        save.setOnClickListener(clickListener);
        Button delete = (Button) editFooter.findViewById(R.id.delete_note);
        delete.setOnClickListener(clickListener);
        previousNoteButton = (ImageButton) editFooter.findViewById(R.id.previous_note);
        previousNoteButton.setOnClickListener(clickListener);
        nextNoteButton = (ImageButton) editFooter.findViewById(R.id.next_note);
        nextNoteButton.setOnClickListener(clickListener);

        // The edit footer is shown first. refreshContent swaps in the view footer once a model
        // with text is loaded, so a new note keeps the save footer.
        editNoteFooter.setVisibility(View.VISIBLE);
        viewNoteFooter.setVisibility(View.GONE);
        showFooter();
    }
    
    @Override
    public void refreshContent() {
        // With no model or no text, the screen stays as initUi left it.
        if (model == null || model.getText() == null) {
            return;
        }
        String notebookContent = model.getText();
        // The editor is filled even in view mode, so switching to edit shows the current body.
        contentEdit.setText(notebookContent);
        // A body of only whitespace shows a centred placeholder. Other text is aligned to the top
        // and to the right or left side, following LocaleHelper.isRtl.
        if (notebookContent.trim().equals("")) {
            String notebookEmptyText = getStringRes(R.string.notebook_empty_content);
            viewTextView.setText(notebookEmptyText);
            viewTextView.setGravity(Gravity.CENTER);
        } else {
            viewTextView.setText(notebookContent);
            if (LocaleHelper.isRtl) {
                viewTextView.setGravity(Gravity.TOP | Gravity.RIGHT);
            } else {
                viewTextView.setGravity(Gravity.TOP | Gravity.LEFT);
            }
        }
        setTitleText(model.getTitle());

        editNoteFooter.setVisibility(View.GONE);
        viewNoteFooter.setVisibility(View.VISIBLE);

        // An id of 0 means there is no note in that direction, so its button is hidden.
        if (model.getPreviousNoteId() == 0) {
            previousNoteButton.setVisibility(View.GONE);
        } else {
            previousNoteButton.setVisibility(View.VISIBLE);
        }
        if (model.getNextNoteId() == 0) {
            nextNoteButton.setVisibility(View.GONE);
        } else {
            nextNoteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle() {
        // A title passed in params from the list screen wins. Otherwise the new-note title is
        // used.
        if (params != null && params.containsKey("title")) {
            return params.getString("title");
        }
        return getStringRes(R.string.notebook_new_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the note-specific header layout for this screen's base header.
		baseHeaderLayout = R.layout.component_note_header;
	}

    private void inflateFooter() {
        LayoutInflater footerInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout and returns that root, so editFooter
        // is baseViewFooter itself and later lookups search the whole footer.
        editFooter = (ViewGroup) footerInflater.inflate(R.layout.notebook_footer, baseViewFooter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recounts from the full current text on every change rather than using the change counts.
        String notebookCharLeftText = getStringRes(R.string.notebook_char_left);
        charsLeftView.setText(String.format(notebookCharLeftText, contentEdit.getText().toString().length(), 500));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
