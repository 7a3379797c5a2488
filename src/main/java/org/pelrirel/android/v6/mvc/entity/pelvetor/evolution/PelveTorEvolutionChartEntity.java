/*
 * Holds the data for one named chart: three string arrays and a list of maps from string to
 * integer. Each field is stored and returned exactly as given through plain accessors with no
 * checks, so any field stays null until its setter runs.
 */
package org.pelrirel.android.v6.mvc.entity.pelvetor.evolution;

import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PelveTorEvolutionChartEntity extends BaseEntity {

	private String chartName;
	private String[] dates;
	private String[] keys;
	private String[] strings;
	/**
	 * Each list element maps strings to integers. getValues returns this same list object, so
	 * changes a caller makes to it are seen here too.
	 */
	private List<HashMap<String, Integer>> values;
	
	public String getChartName() {
		return chartName;
	}
	public String[] getDates() {
		return dates;
	}
	public String[] getKeys() {
		return keys;
	}
	public String[] getStrings() {
		return strings;
	}
	public List<HashMap<String, Integer>> getValues() {
		return values;
	}
	public void setChartName(String chartName) {
		this.chartName = chartName;
	}
	public void setDates(String[] dates) {
		this.dates = dates;
	}
	public void setKeys(String[] keys) {
		this.keys = keys;
	}
	public void setStrings(String[] strings) {
		this.strings = strings;
	}
	public void setValues(List<HashMap<String, Integer>> values) {
		this.values = values;
	}
	
}
