/*
 * Widget holding a numeric type and a type name, of which only the type can be read back. Its
 * hasTimer() always returns true, and widgetType is not assigned here.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class HolidayEvent extends VillageWidget {

	private int    type;
	private String typeName;

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getType() {
		return type;
	}

	@Override
	public boolean hasTimer() {
		return true;
	}
}
