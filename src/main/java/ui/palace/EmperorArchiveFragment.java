/*
 * Lists archived emperors from the EmperorArchiveEntity model, and each row shows a portrait with
 * a visible crown, the name and a formatted life span. After each refresh it asks the archive
 * service for a larger batch until the model reports its last page. The controller is cast both to
 * EmperorArchiveController for loading and to GeneralGovernorController for portrait clicks, so it
 * must be both.
 */
package ui.palace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.meldenor.governor.GeneralGovernorController;
import l.a.a.a.r.a.i0.emperorarchive.EmperorArchiveCallback;
import l.a.a.a.r.a.i0.emperorarchive.EmperorArchiveController;
import app.ui.helpers.LocaleHelper;
import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.meldenor.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.emperorarchive.EmperorArchiveAsyncService;

public class EmperorArchiveFragment extends BaseListFragment {
	/**
	 * Size of the next archive request. It starts at 100, the same count the palace menu uses for
	 * the first load, and grows by 100 on each refresh that is not on the last page.
	 */
	public int loadCount = 100;

	@Override
	public void initUi(View view) {
		super.initUi(view);

		int padding = (int) getResources().getDimension(R.dimen.dp12);
		listView.setPadding(padding, 0, padding, 0);
		// Turns row selection off and removes the list dividers, so rows are separated only by the
		// 12dp side padding set above.
		itemsEnabled = false;
		setDividerDrawable(null, 0);
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		// While the model is not on its last page, each refresh requests 100 more items than the
		// last request, for example 200, then 300. The callback is built from the current
		// controller and its callback.
		if (!((EmperorArchiveEntity) model).isLastPage()) {
			loadCount += 100;
			final EmperorArchiveAsyncService service = AsyncServiceFactory.createAsyncService(EmperorArchiveAsyncService.class, new EmperorArchiveCallback((EmperorArchiveController) controller, ((EmperorArchiveController) controller).callback));
			service.load(loadCount);
		}
	}

	@Override
	public void onItemSelected(View view, int index, Object item) {
		final EmperorArchiveEntity.EmperorsItem data = (EmperorArchiveEntity.EmperorsItem) item;
		playSoundFx();
	}

	@Override
	public Object[] loadItems() {
		return ((EmperorArchiveEntity) model).getEmperors();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.emperor_archive);
	}

	@Override
	public void bindItemView(View view, int index, Object item) {
		final EmperorArchiveEntity.EmperorsItem data = (EmperorArchiveEntity.EmperorsItem) item;

		final MeldeNorView imageV = (MeldeNorView) view.findViewById(R.id.emperor_archive_image);
		imageV.bind(data, true, MeldeNorView.buildImagePath(data.getKey()));
		// Portrait clicks are routed to the controller, which therefore must be a
		// GeneralGovernorController or this cast throws.
		imageV.setOnGreatPersonClickController((GeneralGovernorController) controller);

		((ImageView) imageV.findViewById(R.id.crown)).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.emperor_archive_name)).setText(data.getName());
		((TextView) view.findViewById(R.id.emperor_archive_life_dates)).setText(LocaleHelper.format("%s - %s", data.getBirthDate(), data.getDateOfDeath()));
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getItemLayoutId(int index) {
		return R.layout.list_item_emperor_archive;
	}
}
