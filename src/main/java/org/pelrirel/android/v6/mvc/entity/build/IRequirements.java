package org.pelrirel.android.v6.mvc.entity.build;

import java.io.Serializable;

/**
 * One requirement of something to build or recruit: the id and name of the required building or
 * research and the level it must have.
 */
public interface IRequirements extends Serializable {

	int getId();

	int getLevel();

	String getName();
}
