/*
 * Shows the alliance's join applicants as a list. loadItems hands BaseListFragment the candidate
 * array from the model, and bindItemView fills one row per item. The title counts free slots once
 * a model is set, so refreshContent rewrites it before the base refresh.
 */
package alliance.application;

import android.view.View;
import android.widget.TextView;

import app.ui.helpers.LocaleHelper;
import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The players who applied to join the alliance: name, rank, points, military points, the date of
 * the application and its cover letter.
 */
public class CandidatesFragment extends BaseListFragment {

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_alliance_candidate;
	}

	@Override
	public Object[] loadItems() {
		// Returns null while no model is set. Any model that is not a CandidatesEntity makes the
		// cast throw.
		return model == null ? null : ((CandidatesEntity) model).getCandidates();
	}

	@Override
	public void bindItemView(View view, int position, Object item) {
		CandidatesEntity.Candidate candidate = (CandidatesEntity.Candidate) item;
		((TextView) view.findViewById(R.id.candidate_name)).setText(candidate.getUserName());
		((TextView) view.findViewById(R.id.candidate_rank)).setText(String.valueOf(candidate.getRank()));
		((TextView) view.findViewById(R.id.candidate_points)).setText(NumberUtils.formatObject(candidate.getPoints()));
		((TextView) view.findViewById(R.id.candidate_military_points)).setText(NumberUtils.formatObject(candidate.getMilitaryPoints()));
		((TextView) view.findViewById(R.id.candidate_date)).setText(candidate.getDate());
		TextView message = (TextView) view.findViewById(R.id.candidate_message);
		String text = candidate.getMessage();
		message.setText(text);
		// The letter row is collapsed with GONE, taking no space, when the text is null or "",
		// while a blank " " still shows.
		message.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	public String getTitle() {
		if (model != null) {
			// The free slot count fills the localized title pattern, e.g. 3 free slots puts 3 into
			// it.
			return LocaleHelper.format(getStringRes(R.string.alliance_candidates_title), ((CandidatesEntity) model).getFreeSlots());
		}
		// Plain title used until a model exists.
		return getStringRes(R.string.my_alliance_candidates);
	}

	@Override
	public void refreshContent() {
		// The title was set before the model came; it takes the model's free slots now.
		if (viewTitle != null) {
			viewTitle.setText(getTitle());
		}
		// The title is set first, so it is current before the base class redraws the list.
		super.refreshContent();
	}

	@Override
	public boolean canGoBack() {
		return true;
	}
}
