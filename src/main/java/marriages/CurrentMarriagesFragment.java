/*
 * Lists the current marriages from a MarriagesEntity as rows of rank, player, alliance and points.
 * The player and alliance cells carry their User or Alliance object as a view tag. Both are made
 * clickable through one shared TagClickListener, which reads the tag to decide what to load.
 * itemsEnabled is cleared in initUi, and the header is hidden when there are no marriages.
 */
package marriages;

import android.view.View;
import android.widget.TextView;

import app.meldenor.profile2.OtherProfileController;
import app.ui.list.AbstractView;
import tabs.ListTabFragment;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity.CurrentMarriagesItem;
import org.pelrirel.android.v6.util.NumberUtils;

public class CurrentMarriagesFragment extends ListTabFragment {

	/**
	 * One instance serves every row; this fragment is its enclosing instance, and the listener
	 * reads the fragment's controller only when a tap happens.
	 */
	public AbstractView<MarriagesEntity, OtherProfileController>.ViewClickListener tagClickListener = new TagClickListener(this);
	
	@Override
	public void initUi(View v) {
		super.initUi(v);
		setDividerDrawable(null, 0);
		itemsEnabled = false;
	}
	
	@Override
	public void onItemSelected(View view, int position, Object item) {
		CurrentMarriagesItem _item = (CurrentMarriagesItem) item;
		playSoundFx();
	}
	
	@Override
	public String getEmptyText() {
		return getStringRes(R.string.great_pl_profile_marriages_archive_no_items);
	}
	
	@Override
	public Object[] loadItems() {
		CurrentMarriagesItem[] currentMarriages = ((MarriagesEntity) model).getCurrentMarriages();
		// Null or empty data hides the header, but the value is still returned as it is, null
		// included.
		if(currentMarriages == null || currentMarriages.length == 0){
			hideHeader();
		}
		return currentMarriages;
	}

	@Override
	public void bindItemView(View itemView, int position, Object item) {
		CurrentMarriagesItem _item = (CurrentMarriagesItem) item;
		CurrentMarriagesItem.User user = _item.getUser();
		TextView rankTv = (TextView) itemView.findViewById(R.id.marriages_rank_tv);
		// The rank cell shows the item's number formatted as a whole number, for example 3 becomes
		// "3".
		rankTv.setText(LocaleHelper.format("%d", _item.getNumber()));
		TextView playerTv = (TextView) itemView.findViewById(R.id.marriages_player_tv);
		playerTv.setText(user.getName());
		// TagClickListener checks the tag's type: a User opens that user's profile, and any other
		// tag is read as an Alliance.
		playerTv.setTag(user);
		ViewUtils.makeClickableLink(getActivity(), playerTv, tagClickListener, true);
		TextView allianceTv = (TextView) itemView.findViewById(R.id.marriages_alliance_tv);
		CurrentMarriagesItem.User.Alliance alliance = user.getAlliance();
		allianceTv.setText(alliance.getName());
		allianceTv.setTag(alliance);
		ViewUtils.makeClickableLink(getActivity(), allianceTv, tagClickListener, false);
		TextView pointsTv = (TextView) itemView.findViewById(R.id.marriages_points_tv);
		// Points are formatted through NumberUtils.formatObject instead of being shown raw.
		pointsTv.setText(NumberUtils.formatObject(user.getPoints()));
	}
	
	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.list_view_marriages_current;
	}
	
	@Override
	public int getHeaderLayoutId() {
		return R.layout.header_marriages_current;
	}
    
}
