/*
 * Holds a login result: a success flag, the registered user name, flags for a new realm and a
 * just-registered account, a hint string, a view configuration, and download items with their
 * total size. Values are only stored and returned through accessors, with no validation or derived
 * state.
 */
package org.pelrirel.android.v6.mvc.entity.login;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class LoginEntity extends BaseEntity {

	/**
	 * Pins the serialization stream version; changing it stops earlier serialized LoginEntity
	 * objects from being read back.
	 */
	private static final long serialVersionUID = -4008607700919144963L;

	private boolean success;

	private String registeredUserName;

	private boolean isNewRealm;

	/**
	 * Kept apart from downloads and not computed from them, so it reflects only what was passed to
	 * setTotalSize; a long allows totals past the int range.
	 */
	private long totalSize;

	private VillageEntity.DownloadItem[] downloads;

	private ZendaZoEntity.ViewConfig viewConfig;

	private String hint;

	private boolean justRegistered;

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setViewConfig(ZendaZoEntity.ViewConfig viewConfig) {
		this.viewConfig = viewConfig;
	}

	public VillageEntity.DownloadItem[] getDownloads() {
		return downloads;
	}

	public String getHint() {
		return hint;
	}

	public String getRegisteredUserName() {
		return registeredUserName;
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

	public boolean isJustRegistered() {
		return justRegistered;
	}

	public boolean isNewRealm() {
		return isNewRealm;
	}

	public void setDownloads(VillageEntity.DownloadItem[] downloads) {
		this.downloads = downloads;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setJustRegistered(boolean justRegistered) {
		this.justRegistered = justRegistered;
	}

	public void setNewRealm(boolean isNewRealm) {
		this.isNewRealm = isNewRealm;
	}

	public void setRegisteredUserName(String registeredUserName) {
		this.registeredUserName = registeredUserName;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
