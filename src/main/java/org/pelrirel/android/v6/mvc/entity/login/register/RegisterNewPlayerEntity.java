/*
 * Holds the result of registering a new player: a success flag, the realm language, a rules id, a
 * view configuration, and download items with their total size, each set and read through its own
 * accessor without checks.
 */
package org.pelrirel.android.v6.mvc.entity.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class RegisterNewPlayerEntity extends BaseEntity {

	/**
	 * Fixes the serialization stream version; altering it makes existing serialized instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 8793768540081491201L;

	private String realmLanguage;

	private int rulesId;

	private ZendaZoEntity.ViewConfig viewConfig;

	private boolean success;

	/**
	 * Stored and returned by reference; totalSize is set separately and is not kept in step with
	 * this array.
	 */
	private VillageEntity.DownloadItem[] downloads;

	private long totalSize;

	public VillageEntity.DownloadItem[] getDownloads() {
		return downloads;
	}

	public String getRealmLanguage() {
		return realmLanguage;
	}

	public int getRulesId() {
		return rulesId;
	}

	public boolean isSuccess() {
		return success;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public ZendaZoEntity.ViewConfig getViewConfig() {
		return viewConfig;
	}

	public void setDownloads(VillageEntity.DownloadItem[] downloads) {
		this.downloads = downloads;
	}

	public void setRealmLanguage(String realmLanguage) {
		this.realmLanguage = realmLanguage;
	}

	public void setRulesId(int rulesId) {
		this.rulesId = rulesId;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setViewConfig(ZendaZoEntity.ViewConfig viewConfig) {
		this.viewConfig = viewConfig;
	}
}
