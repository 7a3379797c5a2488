/*
 * Holds a list of system message summaries: the outer entity keeps an items array and an isLast
 * flag, and each ItemsItem carries an id, a time string, a read flag and a type as plain text,
 * with accessors that only store and return fields.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	private boolean isLast;
	private ItemsItem[] items;

	public ItemsItem[] getItems() {
		return items;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public void setItems(ItemsItem[] items) {
		this.items = items;
	}

	public static class ItemsItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private int id;
		private String time;
		private boolean isRead;
		/**
		 * A plain string, unlike the enum used by the category entity's items, so any text is
		 * accepted as the type.
		 */
		private String type;

		public boolean isRead() {
			return isRead;
		}

		public String getTime() {
			return time;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setRead(boolean isRead) {
			this.isRead = isRead;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getId() {
			return id;
		}

		public String getType() {
			return type;
		}

	}

}
