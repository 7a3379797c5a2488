package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import java.io.Serializable;

/**
 * Read-only access to one requirement: the id and name of what is required and its level.
 */
public interface CydaRioRequirementModel extends Serializable {
	int getId();

	String getName();

	int getLevel();
}
