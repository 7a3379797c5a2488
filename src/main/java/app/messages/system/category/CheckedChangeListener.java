/*
 * Keeps the owning fragment's checkedCount in step with one message check box and flips the
 * select-all label. Checking a box raises the count. Once the count equals the number of loaded
 * items, the label switches to deselect-all. Unchecking lowers the count and always switches the
 * label back to select-all.
 */
package app.messages.system.category;

import android.widget.CompoundButton;

import net.drasato.pocketkingdom.R;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final MessagesSystemFragment owner;

    public CheckedChangeListener(MessagesSystemFragment ownerToInit) {
        owner = ownerToInit;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ++owner.checkedCount;
            if (owner.loadItems() != null && owner.loadItems().length != 0
                    && owner.checkedCount == owner.loadItems().length) {
                owner.selectAllButton.setText(owner.getStringRes(R.string.msg_deselect_all));
            }
        } else {
            --owner.checkedCount;
            owner.selectAllButton.setText(owner.getStringRes(R.string.msg_select_all));
        }
    }

}
