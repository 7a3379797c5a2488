/*
 * Adds wave timing and war income to the shared nomads state. Each Wave entry in the waves array
 * has a number plus separate date and time strings, and a current wave number is kept alongside
 * the array. WarIncome holds iron and wood amounts with its own countdown, while warIncomeInfo and
 * warIncomeRules carry text next to those figures. All values are stored as given, and dates and
 * times remain unparsed strings.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;

public class NomadsScheduleEntity extends NomadsAbstractEntity {

	private static final long serialVersionUID = -9143879576977375992L;
	private String warIncomeRules;
	private int currentWave;
	private WarIncome warIncome;
	private String warIncomeInfo;
	private Wave[] waves;
	
	public WarIncome getWarIncome()
	{
		return warIncome;
	}
	
	public String getWarIncomeInfo()
	{
		return warIncomeInfo;
	}
	
	public String getWarIncomeRules()
	{
		return warIncomeRules;
	}
	
	public Wave[] getWaves()
	{
		return waves;
	}
	
	public void setCurrentWave(int currentWave)
	{
		this.currentWave = currentWave;
	}

	public void setWarIncome(WarIncome warIncome)
	{
		this.warIncome = warIncome;
	}

	public void setWarIncomeInfo(String warIncomeInfo)
	{
		this.warIncomeInfo = warIncomeInfo;
	}
	
	public void setWarIncomeRules(String warIncomeRules)
	{
		this.warIncomeRules = warIncomeRules;
	}
	
	public void setWaves(Wave[] waves)
	{
		this.waves = waves;
	}
	
	/**
	 * Keeps date and time as two unparsed strings, so code that needs a single instant must parse
	 * and combine them itself.
	 */
	public static class Wave implements Serializable
	{
		private static final long serialVersionUID = -8064316327937537998L;
		private String date;
		private int number;
		private String time;
		
		public String getTime()
		{
			return time;
		}
		public void setDate(String date)
		{
			this.date = date;
		}
		public void setNumber(int number)
		{
			this.number = number;
		}
		public void setTime(String time)
		{
			this.time = time;
		}
		public int getNumber()
		{
			return number;
		}
		public String getDate()
		{
			return date;
		}
	}
	
	/**
	 * Iron and wood are longs, so large stockpiles fit. Its timeLeft is independent of the
	 * inherited timeLeft and NextWave.timeLeft.
	 */
	public static class WarIncome implements Serializable
	{
		private static final long serialVersionUID = 7623222537388478197L;
		private long iron;
		private long wood;
		private int timeLeft;
	
		public long getWood() {
			return wood;
		}
		
		public long getIron() {
			return iron;
		}
		public void setIron(long iron)
		{
			this.iron = iron;
		}
		public void setWood(long wood)
		{
			this.wood = wood;
		}
		public int getTimeLeft()
		{
			return timeLeft;
		}
		public void setTimeLeft(int timeLeft)
		{
			this.timeLeft = timeLeft;
		}
	}
}
