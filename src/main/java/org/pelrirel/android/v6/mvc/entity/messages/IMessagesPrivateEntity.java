package org.pelrirel.android.v6.mvc.entity.messages;

import java.io.Serializable;

/**
 * Common interface for entities holding private message items.
 */
public interface IMessagesPrivateEntity extends Serializable {

	/**
	 * Implementations return their own ItemsItem array, so storing another item type in it throws
	 * ArrayStoreException.
	 */
	IMessagePrivateItem[] getItems();

	boolean isLast();
}
