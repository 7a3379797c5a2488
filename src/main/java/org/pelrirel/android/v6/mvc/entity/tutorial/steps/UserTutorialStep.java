/*
 * Tutorial step that extends TutorialData directly rather than VillageBuildingTutorialStep, and
 * adds a UserData set only through setUser.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.UserData;

public class UserTutorialStep extends TutorialData {

	private static final long serialVersionUID = 3839846008414521420L;
	private UserData user;

	public void setUser(UserData user) {
		this.user = user;
	}

}
