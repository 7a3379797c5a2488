/*
 * Holds one page of rows for a second ranking on a BaseEntity subclass, with the same paging
 * fields as NomadsMainRankingEntity: current page, myPage, userId, hasNext and description. Each
 * of these is set independently, with no value derived from another. Its rows have position, name,
 * id, level, lives, points and net points, but no military points or rank. Because its nested
 * Ranking is a distinct type from NomadsMainRankingEntity.Ranking, rows from one ranking cannot go
 * into the other's list.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NomadsSpecialRankingEntity extends BaseEntity{

	private static final long serialVersionUID = 4680313214215898674L;
	private int userId;
	private int myPage;
	private int currentPage;
	private String description;
	private boolean hasNext;
	/**
	 * getList returns this instance itself, so changes made through it alter the entity. It stays
	 * null until setList runs.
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
	 * Returns only the flag stored by setHasNext; it does not look at the list size.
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

	/**
	 * A row in this ranking. Its values come from setters unchecked, so positions need not be
	 * unique or match the row order.
	 */
	public static class Ranking implements Serializable
	{
		private int position;
		private String userName;
		private int userId;
		private int ioLevel;
		private int lives;
		/**
		 * Longs, so totals above the int maximum of 2147483647 do not overflow.
		 */
		private long points;
		private long netPoints;
		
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
