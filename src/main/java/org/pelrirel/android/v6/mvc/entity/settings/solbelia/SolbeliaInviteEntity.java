/*
 * Mutable holder for a flag saying whether more solbelia can be invited and a rules string, both
 * written only through the two setters.
 */
package org.pelrirel.android.v6.mvc.entity.settings.solbelia;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SolbeliaInviteEntity extends BaseEntity {

	private static final long serialVersionUID = -72373929377769011L;
	private boolean canInviteMoreSolbelia;
	private String Rules;

	public void setCanInviteMoreSolbelia(boolean canInviteMoreSolbelia) {
		this.canInviteMoreSolbelia = canInviteMoreSolbelia;
	}

	public void setRules(String rules) {
		Rules = rules;
	}
}
