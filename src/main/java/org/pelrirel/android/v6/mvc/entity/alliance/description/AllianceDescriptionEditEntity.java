/*
 * Holds the text of an alliance description being edited; getDescription returns null until
 * setDescription has stored a value.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.description;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDescriptionEditEntity extends BaseEntity {
	private static final long serialVersionUID = 5152313301568392868L;
	private String description;

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
