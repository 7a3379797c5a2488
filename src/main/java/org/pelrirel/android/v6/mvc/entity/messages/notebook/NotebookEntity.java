/*
 * Holds one note as a plain data object: a title, its text and the integer ids of the neighbouring
 * notes, each set and read back through its own accessor with nothing validated.
 */
package org.pelrirel.android.v6.mvc.entity.messages.notebook;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NotebookEntity extends BaseEntity {

	private static final long serialVersionUID = -7468116883807013488L;
	/**
	 * Both neighbour ids stay at the int default 0 until their setters run.
	 */
	private int nextNoteId;
	private int previousNoteId;
	private String title;
	private String text;

	public int getNextNoteId() {
		return nextNoteId;
	}

	public int getPreviousNoteId() {
		return previousNoteId;
	}

	public String getTitle() {
		return title;
	}

	public void setNextNoteId(int nextNoteId) {
		this.nextNoteId = nextNoteId;
	}

	public void setPreviousNoteId(int previousNoteId) {
		this.previousNoteId = previousNoteId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
