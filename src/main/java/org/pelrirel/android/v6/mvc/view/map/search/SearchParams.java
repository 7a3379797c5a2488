/*
 * Serializable holder for three public integer search settings: option, sub-option and filter.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import java.io.Serializable;

public class SearchParams implements Serializable {

	private static final long serialVersionUID = -2705665103989318711L;

	public int option;

	public int subOption;

	public int filter;
}
