/*
 * Shows the members assigned to an alliance group, under a header with the group commander's name,
 * and opens a member's profile when their name is tapped. initUi finds the header views, and
 * refreshContent fills them from the model, which must be an AllianceMemberGroupsEntity. loadItems
 * gives that entity's members array to the list, and bindItemView turns each member into a
 * clickable name that carries the member's user id as its tag. onClick reads that id back and
 * starts an async profile load whose callback reports to the controller, which must be a
 * MembersProfileScreen.
 */
package app.alliance.members3;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.alliance.members2.MembersProfileScreen;
import app.alliance.members2.ProfileCallback;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity.AssignedMembersItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class AllianceMemberGroupsFragment extends BaseListFragment implements View.OnClickListener {

	public TextView groupCommanderName;
	public TextView assignedMembersLabel;

	@Override
	public void initUi(View ll) {
		super.initUi(ll);
		// These look-ups run after super.initUi, so the view ll must already hold both ids.
		groupCommanderName = (TextView) ll
				.findViewById(R.id.group_commander_name);
		assignedMembersLabel = (TextView) ll
				.findViewById(R.id.group_assigned_members_lbl);
		hideDividerForRefresh();
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		groupCommanderName.setText(((AllianceMemberGroupsEntity) model)
				.getCommanderName());
		AssignedMembersItem[] members = ((AllianceMemberGroupsEntity) model)
				.getMembers();
		// A null array and an empty array both hide the "assigned members" label, leaving only the
		// commander's name in the header.
		if (members != null && members.length != 0) {
			assignedMembersLabel.setVisibility(View.VISIBLE);
		} else {
			assignedMembersLabel.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.component_alliance_member_groups_header;
	}

	@Override
	public String getEmptyText() {
		return getString(R.string.alliance_member_groups_empty_screen);
	}

	@Override
	public Object[] loadItems() {
		return ((AllianceMemberGroupsEntity) model).getMembers();
	}

	@Override
	public String getTitle() {
		return getString(R.string.alliance_member_groups_title);
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.component_text_view;
	}

	@Override
	public void bindItemView(View itemView, int position, Object item) {
		AssignedMembersItem sMember = (AssignedMembersItem) item;
		TextView memberName = (TextView) itemView
				.findViewById(R.id.text_view);
		// Names line up with the reading direction: left for left-to-right locales and right when
		// LocaleHelper reports RTL.
		if(!LocaleHelper.isRtl){
			memberName.setGravity(Gravity.LEFT);
		}else{
			memberName.setGravity(Gravity.RIGHT);
		}
		memberName.setText(sMember.getName());
		// the member's user id is read back in onClick
		memberName.setTag(sMember.getUserId());
		// Tapping the name calls this fragment's onClick.
		ViewUtils.makeClickableLink(getActivity(), memberName, this, true);
	}

	@Override
	public void onClick(View v) {
		playSoundFx();
		// The unboxing relies on bindItemView having set an Integer tag on every clickable name.
		int userId = (Integer) v.getTag();
		MembersProfileScreen controller = (MembersProfileScreen) this.controller;
		// ProfileCallback gets the controller, its callback and the tapped user id, so the loaded
		// profile is delivered back to this screen's controller.
		ProfileAsyncService service = AsyncServiceFactory
				.createAsyncService(ProfileAsyncService.class,
						new ProfileCallback(
								controller, controller.callback, userId));
		service.loadOtherProfile(userId);
	}
}
