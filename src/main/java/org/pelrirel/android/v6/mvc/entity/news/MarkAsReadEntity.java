/*
 * Holds a single boolean success flag on a BaseEntity subclass; it is false until setSuccess
 * stores a value.
 */
package org.pelrirel.android.v6.mvc.entity.news;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MarkAsReadEntity extends BaseEntity
{
	private static final long serialVersionUID = 4610455256430117716L;
	private boolean success;

	public boolean getSuccess()
	{
		return success;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}
}
