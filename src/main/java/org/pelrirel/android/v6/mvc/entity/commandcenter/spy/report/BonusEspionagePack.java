/*
 * Serializable holder for one espionage bonus, exposing its id, description and value text through
 * getters for the IBonusEspionage interface.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public class BonusEspionagePack implements Serializable, IBonusEspionage {
	private int bonusId;
	private String description;
	private String valueVisual;

	public int getBonusId() {
		return bonusId;
	}

	public String getDescription() {
		return description;
	}

	public String getValueVisual() {
		return valueVisual;
	}
}
