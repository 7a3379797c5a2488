/*
 * Shows the NamedInfo array passed in the "message" argument as a list the user cannot click or
 * focus, inside the view built by ButtonDialog's onCreateView, which must contain R.id.listView1.
 */
package app.profile.badges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import model.info.NamedInfo;

public class MessageListDialog extends ButtonDialog {
	public static final int UNSET = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);
		// The arguments must hold a NamedInfo[] under "message"; any other serialized type fails
		// this cast.
		NamedInfo[] theItem = (NamedInfo[]) getArguments().getSerializable("message");
		BattlesOfTheDayAdapter adapter = new BattlesOfTheDayAdapter(getActivity(), theItem);
		ListView listView = (ListView) result.findViewById(R.id.listView1);
		listView.setClickable(false);
		listView.setFocusable(false);
		listView.setAdapter(adapter);
		return result;
	}

}
