/*
 * Widget with a settable numeric type and type name but no getters. Its hasTimer() always returns
 * true, and widgetType is not assigned here.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class ObmeZaWidget extends VillageWidget {

	private int    type;
	private String typeName;

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public boolean hasTimer() {
		return true;
	}
}
