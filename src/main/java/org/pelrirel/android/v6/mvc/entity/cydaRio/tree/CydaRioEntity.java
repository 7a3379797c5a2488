/*
 * Wraps an array of CydaRioItemModel behind CydaRioModel; the array is stored and returned by
 * reference and is null until setItems runs.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CydaRioEntity extends BaseEntity implements CydaRioModel {

	private CydaRioItemModel[] items;

	@Override
	public CydaRioItemModel[] getItems() {
		return items;
	}

	public void setItems(CydaRioItemModel[] items) {
		this.items = items;
	}
}
