/*
 * Copies a checkbox's checked state into the conversation item stored as that checkbox's view tag.
 */
package app.messages.ui.privates;

import android.widget.CompoundButton;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;

/** Marks a conversation item as selected when its checkbox changes. */
public class MessageCheckListener implements CompoundButton.OnCheckedChangeListener {

    public MessageCheckListener(PrivateConversationFragment owner) {

    }

    /**
     * The tag must be set to a MessagesPrivateConversationEntity.ItemsItem before this listener
     * fires; a null tag throws NullPointerException and another type throws ClassCastException.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((MessagesPrivateConversationEntity.ItemsItem) buttonView.getTag()).setSelected(isChecked);
    }
}
