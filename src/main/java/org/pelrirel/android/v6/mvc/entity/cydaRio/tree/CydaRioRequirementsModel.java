/*
 * Serializable contract exposing only the requirement array of a tree entry.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import java.io.Serializable;

public interface CydaRioRequirementsModel extends Serializable {

	CydaRioRequirementModel[] getRequirements();

}
