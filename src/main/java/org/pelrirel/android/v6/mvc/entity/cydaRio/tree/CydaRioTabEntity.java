/*
 * Stores the boxed Integer array returned by getAvailableTabs as given; it is null until
 * setAvailableTabs runs, and its elements may be null.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CydaRioTabEntity extends BaseEntity implements CydaRioTabModel {

	private Integer[] availableTabs;

	@Override
	public Integer[] getAvailableTabs() {
		return availableTabs;
	}

	public void setAvailableTabs(Integer[] availableTabs) {
		this.availableTabs = availableTabs;
	}
}
