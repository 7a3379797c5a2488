/*
 * Shows one FAQ question and its answer, the model being the FAQEntity.Question picked in
 * FaqQuestionsFragment. A contact button loads contact-us data through ContactUsAsyncService, with
 * ContactUsFragment as the target view.
 */
package app.help.ui;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.contactus.ContactUsAsyncService;

import app.service.help.HelpControllerBase;
import app.ui.list.AbstractView;

public class FaqQuestionFragment extends AbstractView<FAQEntity.Question, HelpControllerBase>
		implements View.OnClickListener {

	public TextView questionView, answerView;

	{
		// The instance initializer sets the footer layout when the object is constructed, before
		// initUi or any other lifecycle method runs.
		baseFooterLayout = R.layout.faq_question_footer;
	}

	@Override
	public int getLayoutId() {
		return R.layout.faq_question;
	}

	@Override
	public String getTitle() {
		return getString(R.string.faq_question);
	}

	@Override
	public void initUi(View view) {
		questionView = (TextView) view.findViewById(R.id.question);
		answerView = (TextView) view.findViewById(R.id.answer);
		IOButton contactUsBtn = (IOButton) view.findViewById(R.id.contact_us_btn);
		contactUsBtn.setOnClickListener(this);
	}

	@Override
	public void refreshContent() {
		questionView.setText(model.getQuestion());
		answerView.setText(model.getAnswer());
	}

	@Override
	public void onClick(View v) {
		// Other view ids are ignored.
		switch (v.getId()) {
		case R.id.contact_us_btn:
			AsyncServiceFactory.createAsyncService(ContactUsAsyncService.class,
					new AsyncServiceCallbackForView(controller.callback, ContactUsFragment.class)).load();
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}
}
