/*
 * Holds other settings: whether the account may unregister, and an array of notification toggles
 * that each pair an int type with a boolean value.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class OtherSettingsEntity extends BaseEntity {

	private static final long serialVersionUID = 2147295687341695517L;
	
	private boolean canUnregister;
	/**
	 * Null until setNotifications is called. getNotifications returns that same array, so editing
	 * its items changes this entity.
	 */
	private NotificationsItem[] notifications;
	
	public NotificationsItem[] getNotifications() {
		return notifications;
	}

	public void setCanUnregister(boolean canUnregister) {
		this.canUnregister = canUnregister;
	}

	public void setNotifications(NotificationsItem[] notifications) {
		this.notifications = notifications;
	}
	
	/**
	 * value reads false and type reads 0 until set; getValue is the boolean accessor.
	 */
	public static class NotificationsItem implements Serializable {

		private static final long serialVersionUID = 3198449900358687942L;
		
		private int type;
		private boolean value;
		
		public boolean getValue() {
			return value;
		}
		public void setType(int type) {
			this.type = type;
		}
		public void setValue(boolean value) {
			this.value = value;
		}
		public int getType() {
			return type;
		}
	}
}
