/*
 * Holds one page of ranking rows on a BaseEntity subclass, with the paging values set next to
 * them: current page, myPage, userId, a hasNext flag and a description. Every value arrives
 * through its own setter, and none is computed from another, so whoever fills the entity must keep
 * currentPage, myPage and the rows consistent. The rows are nested Ranking objects, each holding a
 * position, user id and name, level, lives and point totals. Point totals are longs, so they go
 * past the int range.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NomadsMainRankingEntity extends BaseEntity{

	private static final long serialVersionUID = -7907818118304141666L;
	private int userId;
	private int myPage;
	private int currentPage;
	private String description;
	private boolean hasNext;
	private boolean isWorldFinished;
	/**
	 * Declared as ArrayList rather than List. getList hands back this same instance, so adding or
	 * removing rows through it changes the entity. The list is null until setList runs.
	 */
	private ArrayList<Ranking> list;
	
	public ArrayList<Ranking> getList()
	{
		return list;
	}
	public int getMyPage()
	{
		return myPage;
	}
	
	public int getUserId()
	{
		return userId;
	}
	
	/**
	 * Reports only what setHasNext stored; it is not derived from the list size or the page
	 * numbers.
	 */
	public boolean getHasNext()
	{
		return hasNext;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
	public int getCurrentPage() {
		return currentPage;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}
	
	public void setList(ArrayList<Ranking> list) {
		this.list = list;
	}
	
	public void setMyPage(int myPage) {
		this.myPage = myPage;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public void setWorldFinished(boolean isWorldFinished) {
		this.isWorldFinished = isWorldFinished;
	}
	
	/**
	 * One ranking row. Every value is copied in from a setter as given, so nothing checks that
	 * position matches the row's index in the list.
	 */
	public static class Ranking implements Serializable
	{
		private static final long serialVersionUID = -8366327405954982383L;
		private int ioLevel;
		private int lives;
		/**
		 * The three point totals are longs, so values above the int maximum of 2147483647 still
		 * fit.
		 */
		private long points;
		private int position;
		private int userId;
		private String userName;
		private long netPoints;
		private long millitaryPoints;
		private int rank;
		
		public int getIoLevel() {
			return ioLevel;
		}
		
		public int getLives() {
			return lives;
		}
		
		public long getPoints() {
			return points;
		}
		
		public int getPosition() {
			return position;
		}
		
		public int getUserId() {
			return userId;
		}
		
		public String getUserName() {
			return userName;
		}

		public void setIoLevel(int ioLevel)
		{
			this.ioLevel = ioLevel;
		}

		public void setLives(int lives)
		{
			this.lives = lives;
		}

		public void setMillitaryPoints(long millitaryPoints)
		{
			this.millitaryPoints = millitaryPoints;
		}

		public void setNetPoints(long netPoints)
		{
			this.netPoints = netPoints;
		}

		public void setPoints(long points)
		{
			this.points = points;
		}

		public void setPosition(int position)
		{
			this.position = position;
		}

		public void setRank(int rank)
		{
			this.rank = rank;
		}

		public void setUserId(int userId)
		{
			this.userId = userId;
		}

		public void setUserName(String userName)
		{
			this.userName = userName;
		}
	}	
}
