/*
 * Carries one page of note summaries as an array of ItemsItem plus a flag read through isLast.
 * Each ItemsItem holds an id, a time string, a title and a checked flag. All values are stored and
 * returned as given, with no copying or checks.
 */
package org.pelrirel.android.v6.mvc.entity.messages.notebook;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NotebookListEntity extends BaseEntity {

	private static final long serialVersionUID = 4301826019922312133L;

	private boolean isLast;
	/**
	 * The getter hands back this same array reference, so writing into it changes the entity; it
	 * is null until setItems runs.
	 */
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

	public boolean isLast() {
		return isLast;
	}

	public static class ItemsItem implements Serializable {

		private static final long serialVersionUID = -3392163839682592110L;
		private int id;
		private String time;
		private String title;
		private boolean isChecked;

		public String getTime() {
			return time;
		}

		public String getTitle() {
			return title;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getId() {
			return id;
		}

	}

}
