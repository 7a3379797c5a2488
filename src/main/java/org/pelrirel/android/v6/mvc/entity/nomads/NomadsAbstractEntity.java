/*
 * Abstract base holding the nomads state that NomadsRewardsEntity, NomadsRulesEntity and
 * NomadsScheduleEntity share by extending it. That state is invasion flags, a realm number and its
 * RealmData, a registration flag, lives, a contestant count, a countdown and the next wave. Each
 * subclass therefore exposes these accessors next to its own fields. The two nested holders are
 * Serializable: NextWave pairs a wave number with its own countdown, and RealmData embeds
 * ZendaZoEntity language and view settings. No setter validates its input, so ints read 0,
 * booleans false and references null until they are set.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public abstract class NomadsAbstractEntity extends BaseEntity{

	private boolean isNomadsInvasionRealm;
	private boolean isNomadsInvasionStarted;
	private boolean canRegister;
	private int realm;
	private RealmData realmData;
	private String start;
	/**
	 * Unlike the other fields, these two strings are public, so callers read and write them
	 * directly without accessors.
	 */
	public String realmStartDate;
	public String realmStartTime;
	private int lives;
	private NextWave nextWave;
	private int contestants;
    /**
     * Separate from NextWave.timeLeft; this class does not fix a unit for either value or link the
     * two.
     */
    private int timeLeft;
    private String era;
    private String firstWave;
   
	public void setNomadsInvasionStarted(boolean isNomadsInvasionStarted)
	{
		this.isNomadsInvasionStarted = isNomadsInvasionStarted;
	}

	public void setRealm(int realm)
	{
		this.realm = realm;
	}

	public void setRealmData(RealmData realmData)
	{
		this.realmData = realmData;
	}
	public void setStart(String start)
	{
		this.start = start;
	}
	

	public boolean getCanRegister()
	{
		return canRegister;
	}
   
	public int getContestants()
	{
		return contestants;
	}

	public int getLives()
	{
		return lives;
	}

	/**
	 * Returns null until setNextWave supplies a value, so callers must check before reading the
	 * wave number or countdown.
	 */
	public NextWave getNextWave()
	{
		return nextWave;
	}

	public int getRealm()
	{
		return realm;
	}

	public RealmData getRealmData()
	{
		return realmData;
	}

	/**
	 * Getter and setter names drop the "is" prefix that the field name carries.
	 */
	public boolean getNomadsInvasionStarted()
	{
		return isNomadsInvasionStarted;
	}

	public void setCanRegister(boolean canRegister)
	{
		this.canRegister = canRegister;
	}

	public void setContestants(int contestants)
	{
		this.contestants = contestants;
	}
	
	public int getTimeLeft()
	{
		return timeLeft;
	}
	
	public void setTimeLeft(int timeLeft)
	{
		this.timeLeft = timeLeft;
	}
	
    public void setEra(String era)
    {
    	this.era = era;
    }
	
	public void setFirstWave(String firstWave)
	{
		this.firstWave = firstWave;
	}
	
	public void setLives(int lives)
	{
		this.lives = lives;
	}
	
	public void setNextWave(NextWave nextWave)
	{
		this.nextWave = nextWave;
	}
	
	public void setNomadsInvasionRealm(boolean isNomadsInvasionRealm)
	{
		this.isNomadsInvasionRealm = isNomadsInvasionRealm;
	}
	
	/**
	 * Groups the upcoming wave's number with its own countdown. Both are ints that read 0 until
	 * set.
	 */
	public static class NextWave implements Serializable
	{
		private static final long serialVersionUID = 73018957733237629L;
		private int number;
		private int timeLeft;
	
		public void setNumber(int number)
		{
			this.number = number;
		}
		public int getNumber()
		{
			return number;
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
	
	/**
	 * Bundles a realm id, a url, a rules id and ZendaZoEntity language and view settings. The
	 * outer realm int is set through a separate setter, so no code here keeps it equal to this id.
	 */
	public static class RealmData implements Serializable{
		private static final long serialVersionUID = 664474333362848544L;
		/**
		 * Holds ZendaZoEntity types, which must themselves be Serializable for this class to
		 * serialize.
		 */
		private ZendaZoEntity.LanguageInfo languageInfo;
		private String realmUrl;
		private int rulesId;
		private ZendaZoEntity.ViewConfig viewConfig;
		private int id;
		
		public ZendaZoEntity.LanguageInfo getLanguageInfo()
		{
			return languageInfo;
		}
		
		public String getRealmUrl()
		{
			return realmUrl;
		}
		
		public int getRulesId()
		{
			return rulesId;
		}
		
		public ZendaZoEntity.ViewConfig getViewConfig()
		{
			return viewConfig;
		}
		
		public void setId(int id)
		{
			this.id = id;
		}
		
		public void setLanguageInfo(ZendaZoEntity.LanguageInfo languageInfo)
		{
			this.languageInfo = languageInfo;
		}
		
		public void setRealmUrl(String realmUrl)
		{
			this.realmUrl = realmUrl;
		}
				
		public int getId() {
			return id;
		}

		public void setRulesId(int rulesId)
		{
			this.rulesId = rulesId;
		}
		
		public void setViewConfig(ZendaZoEntity.ViewConfig viewConfig)
		{
			this.viewConfig= viewConfig;
		}
	}	
}
