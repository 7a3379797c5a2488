/*
 * Holds the counters and flags for the messages home screen: announcement, private, system and
 * tribune counts. It also holds flags for alliance membership, news, poll, poll notification and
 * nomads invasion. Every value is a plain field set and read as given; counts default to 0 and
 * flags to false until set.
 */
package org.pelrirel.android.v6.mvc.entity.messages;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesHomeViewEntity extends BaseEntity {
	/**
	 * The counts are ints, and nothing here keeps them non-negative or ties them to each other.
	 */
	private int announcementCount;
	private boolean isInAlliance;
	private int privateCount;
	private int systemCount;
	private int tribuneCount;
	private boolean hasNews;
	private boolean hasPoll;
	private boolean hasPollNotification;
	private boolean isNomadsInvasion;

	public void setNomadsInvasion(boolean isNomadsInvasion) {
		this.isNomadsInvasion = isNomadsInvasion;
	}

	public void setPrivateCount(int privateCount) {
		this.privateCount = privateCount;
	}

	public void setSystemCount(int systemCount) {
		this.systemCount = systemCount;
	}

	public void setTribuneCount(int tribuneCount) {
		this.tribuneCount = tribuneCount;
	}

	public int getAnnouncementCount() {
		return announcementCount;
	}

	/**
	 * Boolean fields named with an is prefix are read through get accessors without it, for
	 * example getInAlliance for isInAlliance.
	 */
	public boolean getInAlliance() {
		return isInAlliance;
	}

	public int getPrivateCount() {
		return privateCount;
	}

	public int getSystemCount() {
		return systemCount;
	}

	public int getTribuneCount() {
		return tribuneCount;
	}

	public boolean getHasNews() {
		return hasNews;
	}

	public boolean getHasPoll() {
		return hasPoll;
	}

	public boolean getHasPollNotification() {
		return hasPollNotification;
	}

	public boolean getNomadsInvasion() {
		return isNomadsInvasion;
	}

	public void setAnnouncementCount(int announcementCount) {
		this.announcementCount = announcementCount;
	}

	public void setHasNews(boolean hasNews) {
		this.hasNews = hasNews;
	}

	public void setHasPoll(boolean hasPoll) {
		this.hasPoll = hasPoll;
	}

	public void setHasPollNotification(boolean hasPollNotification) {
		this.hasPollNotification = hasPollNotification;
	}

	public void setInAlliance(boolean isInAlliance) {
		this.isInAlliance = isInAlliance;
	}

}
