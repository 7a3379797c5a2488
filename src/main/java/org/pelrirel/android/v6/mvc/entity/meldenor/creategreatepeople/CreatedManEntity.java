/*
 * Result of creating a person: a success flag and the new person's id. Both read false and 0 until
 * set, so an unset personId reads 0.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CreatedManEntity extends BaseEntity {

	private static final long serialVersionUID = -6823576508445185543L;
	private int personId;
	private boolean success;

	public int getPersonId() {
		return personId;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setPersonId(int personId) {
		this.personId = personId;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
