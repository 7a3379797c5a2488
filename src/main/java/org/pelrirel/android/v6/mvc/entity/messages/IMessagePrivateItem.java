/*
 * Contract for a private-message row: a flag for the player's own messages, a mutable selection
 * flag, and player and message ids.
 */
package org.pelrirel.android.v6.mvc.entity.messages;

import java.io.Serializable;

public interface IMessagePrivateItem extends Serializable {
	boolean isMine();

	void setSelected(boolean selected);

	boolean isSelected();

	int getPlayerId();

	int getMessageId();
}
