/*
 * Opens a picker of alliance member names when the member chooser is clicked, sending the
 * confirmed pick to MemberPickedListener and the dialog's dismissal to DialogDismissListener.
 */
package alliance.armydonations;

import android.view.View;

import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.ui.dialog.NumberPickerDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class MemberChooserListener implements View.OnClickListener
{

	public final ArmyDonationsFragment fragment;

	public MemberChooserListener(ArmyDonationsFragment fragmentIn)
	{
		this.fragment = fragmentIn;
	}

	@Override
	public void onClick(View v)
	{
		fragment.playSoundFx();
		ArrayList<PickerDialogValue> items = new ArrayList<PickerDialogValue>();
		// With no members loaded, a click only plays the sound and no dialog appears.
		if (fragment.members != null && fragment.members.length != 0)
		{
			for (int i = 0; i < fragment.members.length; i++)
			{
				String userName = fragment.members[i].getUserName();
				// The value is the member's position in fragment.members, which
				// MemberPickedListener uses to find the donations; for example, the third name
				// carries value 2.
				items.add(new PickerDialogValue(userName, i));
			}
			PickerDialogValue[] values = items.toArray(new PickerDialogValue[items.size()]);
			NumberPickerDialog dialog = AppUtils.showPickerDialogById(R.string.alliance_army_donations_member, R.string.alliance_army_donation_choose_btn,
					values, 0, new MemberPickedListener(fragment));
			dialog.dismissListeners.add(new DialogDismissListener(fragment));
			dialog.show(fragment.getFragmentManager(), "members_dialog");
		}
	}
}
