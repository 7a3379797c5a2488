/*
 * Upgrade variant of the shared evderix state, adding a list of tokens to the inherited fields.
 */
package org.pelrirel.android.v6.mvc.entity.evderix;

import androidx.annotation.NonNull;

import java.util.List;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class EvderixUpgradeEntity extends EvderixEntity {
	private static final long serialVersionUID = -6854009604079405051L;
	/**
	 * Stored and returned as the same list instance, so a caller's edits show up here.
	 */
	private List<ImperialItem> tokens;

	@NonNull
	public List<ImperialItem> getTokens() {
		return tokens;
	}

	public void setTokens(List<ImperialItem> tokens) {
		this.tokens = tokens;
	}
}
