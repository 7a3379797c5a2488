/*
 * Holds a guest registration result: a success flag, the registered user name, the realm language,
 * a rules id, a view configuration, a new-realm flag, and download items with a total size. It
 * only stores and returns these values through paired accessors, with no checking or computing.
 */
package org.pelrirel.android.v6.mvc.entity.login;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class GuestRegisterEntity extends BaseEntity {

	private String realmLanguage;

	/**
	 * Null until set; the array is stored and returned by reference, not copied.
	 */
	private VillageEntity.DownloadItem[] downloads;

	private boolean isNewRealm;

	/**
	 * A long, so it can hold totals above the int limit of about 2.1 billion; it is stored as
	 * given, not summed from downloads.
	 */
	private long totalSize;

	private boolean success;

	private String registeredUserName;

	private int rulesId;

	private ZendaZoEntity.ViewConfig viewConfig;

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setViewConfig(ZendaZoEntity.ViewConfig viewConfig) {
		this.viewConfig = viewConfig;
	}

	public VillageEntity.DownloadItem[] getDownloads() {
		return downloads;
	}

	public String getRealmLanguage() {
		return realmLanguage;
	}

	public String getRegisteredUserName() {
		return registeredUserName;
	}

	public int getRulesId() {
		return rulesId;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public ZendaZoEntity.ViewConfig getViewConfig() {
		return viewConfig;
	}

	public boolean isNewRealm() {
		return isNewRealm;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setDownloads(VillageEntity.DownloadItem[] downloads) {
		this.downloads = downloads;
	}

	public void setNewRealm(boolean isNewRealm) {
		this.isNewRealm = isNewRealm;
	}

	public void setRealmLanguage(String realmLanguage) {
		this.realmLanguage = realmLanguage;
	}

	public void setRegisteredUserName(String registeredUserName) {
		this.registeredUserName = registeredUserName;
	}

	public void setRulesId(int rulesId) {
		this.rulesId = rulesId;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
