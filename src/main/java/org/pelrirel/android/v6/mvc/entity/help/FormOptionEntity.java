/*
 * Serializable pair of an int id and its translation text, with plain getters and setters; id
 * reads as 0 until set.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import java.io.Serializable;

public class FormOptionEntity implements Serializable {
	private int id;
	private String translation;

	public String getTranslation() {
		return translation;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public int getId() {
		return id;
	}
}
