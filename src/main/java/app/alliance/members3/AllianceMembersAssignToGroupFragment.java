/*
 * Lists the alliance's commanders, each with the members already assigned to them and a button
 * that assigns the current member to that commander. The header shows the member's name, and
 * loadItems supplies the commanders from the model. bindItemView fills a nested, disabled list of
 * assigned names through AssignedMemberAdapter. A button tap reads the commander id from the
 * button's tag and the member id from params, then calls assign on the members service with a
 * MembersDetailCallback. onResult handles the returned message entity and closes the view unless
 * the message is blocking.
 */
package app.alliance.members3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import app.ui.list.BaseListFragment;
import app.ui.controller.ViewController;
import app.alliance.members2.MembersDetailCallback;
import app.alliance.members2.MembersDetailScreen;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;

public class AllianceMembersAssignToGroupFragment extends BaseListFragment implements HoldingListener {

    /**
     * One listener instance is shared by every row's button; the row is told apart only by the tag
     * on the clicked view.
     */
    public AbstractView<AllianceMemberAssignToGroupEntity, MembersDetailScreen>.ViewClickListener assignClickListener = new AssignButtonClickListener();

    public TextView currentMemberView;

    @Override
    public void initUi(View view) {
        super.initUi(view);

        ((MembersDetailScreen) controller).updateListener = this;

        hideDividerForRefresh();
    }

    @Override
    public void refreshContent() {
        // The base refresh runs first; currentMemberView is assigned in onHeaderReady and must be
        // set before this line runs.
        super.refreshContent();

        String name = ((AllianceMemberAssignToGroupEntity) model).getName();
        currentMemberView.setText(name);
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.header_assign_to_groupe;
    }

    @Override
    public void onHeaderReady(View headerView) {
        currentMemberView = (TextView) headerView.findViewById(R.id.current_member);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_assign_to_groupe;
    }

    @Override
    public Object[] loadItems() {
        return ((AllianceMemberAssignToGroupEntity) model).getCommanders();
    }

    @Override
    public void bindItemView(View view, int position, Object data) {
        AllianceMemberAssignToGroupEntity.CommandersItem commandersItem =
                (AllianceMemberAssignToGroupEntity.CommandersItem) data;
        TextView name = (TextView) view.findViewById(R.id.group_assign_user_name);
        name.setText(commandersItem.getName());
        AllianceMemberAssignToGroupEntity.AssignedMembersItem[] commanders =
                commandersItem.getAssignedMembers();
        ExpandableHeightListView list = (ExpandableHeightListView) view.findViewById(R.id.groupe_member);
        list.setDividerHeight(0);
        // The nested list is disabled so it only displays names and takes no taps of its own.
        list.setEnabled(false);
        // The constructor ignores its argument, so null is passed.
        AssignedMemberAdapter factory = new AssignedMemberAdapter(null);
        FactoryListAdapter adapter = new FactoryListAdapter(getActivity(), factory, commanders);
        list.setAdapter(adapter);
        TextView emptyView = (TextView) view.findViewById(R.id.assign_empty_view);
        // When a commander has no assigned members, this empty view shows instead of the list.
        list.setEmptyView(emptyView);

        Button assignBtn = (Button) view.findViewById(R.id.assign_btn);
        // The commander id travels on the button tag; handleClick casts it back to Integer.
        assignBtn.setTag(commandersItem.getId());
        assignBtn.setOnClickListener(assignClickListener);

    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_members_assign_title);
    }

    public class AssignButtonClickListener extends AbstractView<AllianceMemberAssignToGroupEntity, MembersDetailScreen>.ViewClickListener {

        @Override
        public void handleClick(View v) {

            int commanderId = ((Integer) v.getTag()).intValue();
            // The member being assigned comes from the screen params under "userId" as an int.
            int userId = params.getInt("userId");

            AllianceMembersAsyncService service = AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new MembersDetailCallback((MembersDetailScreen)controller, ((MembersDetailScreen) controller).callback));

            service.assign(userId, commanderId);
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle bundle) {
        // The loader is detached before any check, so it is removed even when the entity is null.
        detachLoader();
        if (entity != null) {
            MessageEntity msg = (MessageEntity) entity;
            handleEntityMessage(msg);
            // The view closes only when the message is not blocking; otherwise it stays open after
            // handleEntityMessage has dealt with the message.
            if (!AbstractView.hasBlockingMessage(msg)) {
                dismissView();
            }
        }
    }

    public class AssignedMemberAdapter implements ViewCreator {

        public AssignedMemberAdapter(AssignButtonClickListener assignButtonClickListener) {
        }

        @Override
        public View createView(
                LayoutInflater inflater, int position,
                Object data, View convertView,
                ViewGroup parent) {

            AllianceMemberAssignToGroupEntity.AssignedMembersItem assignedMembersItem =
                    (AllianceMemberAssignToGroupEntity.AssignedMembersItem) data;

            // A recycled row is reused as a TextView; a new one is made only when convertView is
            // null.
            TextView textView = (TextView) convertView;

            if (textView == null) {
                textView = new TextView(getActivity());
            }

            textView.setText(assignedMembersItem.getName());

            // Right-to-left layouts right-align each name; otherwise the TextView keeps its
            // default gravity.
            if(LocaleHelper.isRtl){
                textView.setGravity(Gravity.RIGHT);
            }

            return textView;
        }


    }
}
