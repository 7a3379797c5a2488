/*
 * Serializable contract that yields the available tabs as a boxed Integer array.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import java.io.Serializable;

public interface CydaRioTabModel extends Serializable {

	Integer[] getAvailableTabs();
}
