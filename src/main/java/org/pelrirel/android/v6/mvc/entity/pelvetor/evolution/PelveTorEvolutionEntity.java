/*
 * Groups twelve charts into one object, one field per chart, all of the same
 * PelveTorEvolutionChartEntity type that holds a chart's name, arrays and value maps. Each field
 * has a plain getter and setter that store and return the reference unchanged. A chart whose
 * setter was never called reads back as null, so callers check each one before use. No accessor
 * depends on another, so they can be called in any order.
 */
package org.pelrirel.android.v6.mvc.entity.pelvetor.evolution;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PelveTorEvolutionEntity extends BaseEntity{

	/**
	 * Every field below shares one chart type and nothing ties one field to another, so setting
	 * one chart leaves the rest as they were.
	 */
	private PelveTorEvolutionChartEntity activity;
	private PelveTorEvolutionChartEntity army;
	private PelveTorEvolutionChartEntity battles;
	private PelveTorEvolutionChartEntity casualties;
	private PelveTorEvolutionChartEntity chests;
	private PelveTorEvolutionChartEntity development;
	private PelveTorEvolutionChartEntity donate;
	private PelveTorEvolutionChartEntity meldeNor;
	private PelveTorEvolutionChartEntity holdings;
	private PelveTorEvolutionChartEntity income;
	private PelveTorEvolutionChartEntity sale;
	private PelveTorEvolutionChartEntity userEvolution;
	
	/**
	 * Setters keep the given reference, so later changes to that chart object also show through
	 * this entity's getter.
	 */
	public void setBattles(PelveTorEvolutionChartEntity battles) {
		this.battles = battles;
	}
	public void setCasualties(PelveTorEvolutionChartEntity casualties) {
		this.casualties = casualties;
	}
	public void setChests(PelveTorEvolutionChartEntity chests) {
		this.chests = chests;
	}
	public void setDevelopment(PelveTorEvolutionChartEntity development) {
		this.development = development;
	}
	public void setDonate(PelveTorEvolutionChartEntity donate) {
		this.donate = donate;
	}
	public void setMeldeNor(PelveTorEvolutionChartEntity meldeNor) {
		this.meldeNor = meldeNor;
	}
	public void setHoldings(PelveTorEvolutionChartEntity holdings) {
		this.holdings = holdings;
	}
	public void setIncome(PelveTorEvolutionChartEntity income) {
		this.income = income;
	}
	public void setSale(PelveTorEvolutionChartEntity sale) {
		this.sale = sale;
	}
	public void setUserEvolution(PelveTorEvolutionChartEntity userEvolution) {
		this.userEvolution = userEvolution;
	}
	/**
	 * Each getter returns null for any chart whose setter was not called.
	 */
	public PelveTorEvolutionChartEntity getActivity() {
		return activity;
	}
	
	public PelveTorEvolutionChartEntity getArmy() {
		return army;
	}
	
	public PelveTorEvolutionChartEntity getBattles() {
		return battles;
	}
	
	public PelveTorEvolutionChartEntity getCasualties() {
		return casualties;
	}
	
	public PelveTorEvolutionChartEntity getChests() {
		return chests;
	}
	
	public PelveTorEvolutionChartEntity getDevelopment() {
		return development;
	}
	
	public PelveTorEvolutionChartEntity getDonate() {
		return donate;
	}
	
	public PelveTorEvolutionChartEntity getMeldeNor() {
		return meldeNor;
	}
	
	public PelveTorEvolutionChartEntity getHoldings() {
		return holdings;
	}
	
	public PelveTorEvolutionChartEntity getIncome() {
		return income;
	}
	
	public PelveTorEvolutionChartEntity getSale() {
		return sale;
	}
	
	public PelveTorEvolutionChartEntity getUserEvolution() {
		return userEvolution;
	}
	public void setActivity(PelveTorEvolutionChartEntity activity) {
		this.activity = activity;
	}
	public void setArmy(PelveTorEvolutionChartEntity army) {
		this.army = army;
	}

	
}
