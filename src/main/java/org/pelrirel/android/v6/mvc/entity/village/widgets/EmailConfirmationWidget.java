/*
 * Widget that tags itself EMAIL_CONFIRMATION and adds no fields or behaviour of its own.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class EmailConfirmationWidget extends VillageWidget {

	public EmailConfirmationWidget() {
		widgetType = Type.EMAIL_CONFIRMATION;
	}
}
