/*
 * Lists the questions of one FAQ category, the model being the FAQEntity.Category sent by
 * FaqCategoryFragment. Selecting a row sends a ScreenRequest for FaqQuestionFragment carrying that
 * question.
 */
package app.help.ui;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.service.help.HelpControllerBase;
import app.ui.list.BaseListFragment;

public class FaqQuestionsFragment extends BaseListFragment {

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.faq_questions_item;
	}

	@Override
	public Object[] loadItems() {
		// The title is set from the category here, which is why getTitle returns an empty string.
		// Both casts have no null check, so the model must be set before this runs.
		setTitleText(((FAQEntity.Category) model).getCategory());
		return ((FAQEntity.Category) model).getQuestions();
	}

	@Override
	public void bindItemView(View container, int position, Object question) {
		FAQEntity.Question item = (FAQEntity.Question) question;
		TextView questionTv = (TextView) container.findViewById(R.id.name);
		questionTv.setText(item.getQuestion());
	}

	@Override
	public void onItemSelected(View view, int position, Object item) {
		FAQEntity.Question selected = (FAQEntity.Question) item;
		// Same controller cast and fail-fast null check as on the category screen.
		BaseController helpController = (HelpControllerBase) controller;
		Objects.requireNonNull(helpController);
		ScreenRequest request = new ScreenRequest<>(FaqQuestionFragment.class, selected, null);
		helpController.callback.onResult(request);
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public boolean canGoBack() {
		return false;
	}
}
