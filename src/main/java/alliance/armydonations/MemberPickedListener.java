/*
 * Handles the member picker's confirm button by showing the chosen name in the chooser field and
 * filling the donation list with that member's donations, rendered through a FactoryListAdapter
 * backed by DonationRowFactory.
 */
package alliance.armydonations;

import android.os.Bundle;
import android.os.Parcelable;

import app.ui.adapter.FactoryListAdapter;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;

public class MemberPickedListener implements ButtonDialog.ButtonListener
{
	public final ArmyDonationsFragment fragment;

	public MemberPickedListener(ArmyDonationsFragment fragmentIn)
	{
		this.fragment = fragmentIn;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle config, int index)
	{
		// The chosen PickerDialogValue is read from the "result" entry; if it were absent, value
		// would be null and value.name would throw.
		Parcelable parcelable = config.getParcelable("result");
		PickerDialogValue value = (PickerDialogValue) parcelable;
		String name = value.name;
		fragment.memberChooser.setText(name);
		// The index set by MemberChooserListener, so fragment.members must still be the array the
		// picker was built from.
		int id = value.value;
		// DonationRowFactory is an inner class, so it is created through the fragment instance,
		// which gives it the fragment's itemLayoutId.
		ArmyDonationsFragment.DonationRowFactory factory = fragment.new DonationRowFactory();
		AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem[] donations = fragment.members[id].getDonations();
		FactoryListAdapter<AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem> adapter = new FactoryListAdapter<AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem>(
				fragment.getActivity(), factory, donations);
		fragment.donationList.setAdapter(adapter);
		dialog.dismiss();
	}
}
