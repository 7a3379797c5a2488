/*
 * Shows one alliance member's army donations. refreshContent reloads the members array from the
 * model and, when it is null or empty, swaps the donation form and list for an empty-state
 * message. Clicking the member chooser opens a picker over that array. The chosen member's
 * donations are then rendered as rows by the inner DonationRowFactory. The listeners read the
 * members array, the chooser field and the list straight from this fragment.
 */
package alliance.armydonations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.android.client.mvc.controller.alliance.armydonations.ArmyDonationsScreen;
import app.ui.adapter.ViewCreator;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class ArmyDonationsFragment extends BaseTabFragment<AllianceArmyDonationsEntity, ArmyDonationsScreen>
{

    public ExpandableHeightListView donationList;
    public EditText memberChooser;
    /**
     * Set by refreshContent; picker values are indexes into this array, so it must not change
     * order between opening the picker and confirming a pick.
     */
    public AllianceArmyDonationsEntity.AllianceMembersItem[] members;
    public LinearLayout donationLayout;
    public TextView emptyText;
    /**
     * Row layout that DonationRowFactory inflates whenever the list offers no view to reuse.
     */
    public int itemLayoutId = R.layout.item_army_donations_list;

    @Override
    public void initUi(View view)
    {
        memberChooser = view.findViewById(R.id.alliance_member_chooser);
        memberChooser.setOnClickListener(new MemberChooserListener(this));
        donationList = view.findViewById(R.id.army_donations_list);
        emptyText = view.findViewById(R.id.army_donation_empty_text);
        donationLayout = view.findViewById(R.id.alliance_army_donation_layout);
    }

    @Override
    public boolean canGoBack()
    {
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_alliance_army_donations;
    }

    @Override
    public void refreshContent()
    {
        members = model.getAllianceMembers();

        // Null and empty are treated alike: with no members nothing can be picked, so the message
        // replaces both the form and the list.
        if (members == null || members.length == 0)
        {
            String emptytext = getStringRes(R.string.alliance_army_donation_no_army);
            emptyText.setText(emptytext);
            emptyText.setVisibility(View.VISIBLE);
            donationLayout.setVisibility(View.GONE);
            donationList.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one DonationsItem per row; data must be of that type or the cast throws
     * ClassCastException. Count and net worth are shown through NumberUtils.formatObject, while
     * holding name and date are set as they come.
     */
    public class DonationRowFactory implements ViewCreator
    {

        @Override
        public View createView(LayoutInflater inflater, int position, Object data, View previousView, ViewGroup parentView)
        {
            AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem donation = (AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem) data;
            // A recycled row is reused and only its texts are rebound; a new row is inflated
            // without attaching it to the parent, since the list adds it itself.
            if (previousView == null)
            {
                previousView = inflater.inflate(itemLayoutId, parentView, false);
            }

            TextView locationText = previousView.findViewById(R.id.army_donation_location);
            locationText.setText(donation.getHoldingName());
            TextView dateText = previousView.findViewById(R.id.army_donation_date);
            dateText.setText(donation.getDate());
            TextView countText = previousView.findViewById(R.id.army_donation_count);
            countText.setText(NumberUtils.formatObject(donation.getCount()));
            TextView netWorthText = previousView.findViewById(R.id.army_donation_net_worth);
            netWorthText.setText(NumberUtils.formatObject(donation.getNetWorthPoints()));

            return previousView;

        }
    }
}
