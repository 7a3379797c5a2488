/*
 * Writes a row checkbox's checked state into the ItemsItem stored as that checkbox's tag, so the
 * fragment's selection survives row rebinding.
 */
package app.messages.ui.privates;

import android.widget.CompoundButton;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;

public class PrivateCheckListener implements CompoundButton.OnCheckedChangeListener {

	public PrivateCheckListener(
			MessagesPrivateFragment messagesPrivateFragment) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MessagesPrivateEntity.ItemsItem item = (MessagesPrivateEntity.ItemsItem) buttonView.getTag();
		item.setSelected(isChecked);
	}
}
