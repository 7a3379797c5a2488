package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import java.io.Serializable;

/**
 * Read-only access to the items of a tech tree; the array may be null.
 */
public interface CydaRioModel extends Serializable {
	CydaRioItemModel[] getItems();
}
