package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import java.io.Serializable;

/**
 * One node of a tech tree; implementations must be serializable.
 */
public interface CydaRioItemModel extends Serializable {
}
