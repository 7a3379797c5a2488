/*
 * Declares an item with a value string, a text string and a selected flag, and requires it to be
 * serializable.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

public interface IExpansionItem extends Serializable {

	public String getValue();

	public String getText();

	public boolean isSelected();

}
