/*
 * Gives a shared view of a unit row: its type and count, and a selection flag that callers can
 * set.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex;

import java.io.Serializable;

public interface IUnits extends Serializable {
	void setSelected(boolean selected);
	boolean isSelected();
	int getCount();
	String getType();
}
