/*
 * Adds an array of Rule entries, each a title and description pair, to the shared nomads state
 * inherited from NomadsAbstractEntity. The array is stored and returned by reference and is null
 * until setRules runs.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;

public class NomadsRulesEntity extends NomadsAbstractEntity{

	private static final long serialVersionUID = 2132887661541485114L;
	private Rule[] rules;
	
	public Rule[] getRules() {
		return rules;
	}
	
	public void setRules(Rule[] rules) {
		this.rules = rules;
	}
	
	/**
	 * Serializable, so each rule can be serialized with the array that holds it. Both strings stay
	 * null until set.
	 */
	public static class Rule implements Serializable
	{
		private static final long serialVersionUID = -3609072750615205980L;
		private String description;
		private String title;
		
		public String getDescription() {
			return description;
		}
		
		public String getTitle() {
			return title;
		}
		
		public void setDescription(String description) {
			this.description = description;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
	}	
}
