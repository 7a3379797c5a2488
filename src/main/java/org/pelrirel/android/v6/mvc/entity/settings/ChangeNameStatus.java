package org.pelrirel.android.v6.mvc.entity.settings;

/**
 * Where a request to change the player's name stands. The server sends it as a number: 0 waiting
 * for approval, 1 accepted, 2 denied.
 */
public enum ChangeNameStatus {
	WAITING_APPROVAL,
	ACCEPTED,
	DENIED
}
