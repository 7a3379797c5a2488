/*
 * First FAQ screen: it lists the categories of a FAQEntity model, one row per category name.
 * Picking a row sends a ScreenRequest for FaqQuestionsFragment, carrying that category, through
 * the help controller's callback.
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

public class FaqCategoryFragment extends BaseListFragment {

	@Override
	public int getHeaderLayoutId() {
		return R.layout.faq_header;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.faq_category_item;
	}

	@Override
	public Object[] loadItems() {
		// A missing model or a null category array yields an empty list instead of null.
		if (model != null && ((FAQEntity) model).getCategories() != null) {
			return ((FAQEntity) model).getCategories();
		}
		return new FAQEntity.Category[] {};
	}

	@Override
	public String getTitle() {
		return getString(R.string.faq_title);
	}

	@Override
	public void bindItemView(View container, int position, Object category) {
		FAQEntity.Category item = (FAQEntity.Category) category;
		TextView categoryTv = (TextView) container.findViewById(R.id.name);
		categoryTv.setText(item.getCategory());
	}

	@Override
	public void onItemSelected(View view, int position, Object item) {
		FAQEntity.Category selected = (FAQEntity.Category) item;
		// The cast requires a HelpControllerBase; requireNonNull then fails with an exception if
		// no controller is attached, before any request is built.
		BaseController helpController = (HelpControllerBase) controller;
		Objects.requireNonNull(helpController);
		ScreenRequest request = new ScreenRequest<>(FaqQuestionsFragment.class, selected, null);
		helpController.callback.onResult(request);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}
}
