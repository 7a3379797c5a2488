/*
 * Holds the logged-in user's state in one lazily created shared instance. LoginType.fromCode maps
 * integer login codes to enum values: 1 or 9 give FACEBOOK, 2 or 3 give ODNK, and an unknown code
 * such as 5 or 7 falls back to NORMAL.
 */
package org.pelrirel.android.v6.authentication;

public class UserSingleton {
    public static UserSingleton instance;

    public static UserSingleton getInstance() {
        if (instance == null) {
        	instance = new UserSingleton();
        }
        return instance;
    }

    public UserSingleton() {
    }

    public LoginType loginType;
    public int userId;

    public int sessionId;

    public boolean loginFlag;
    
	public enum LoginType {
		NORMAL, FACEBOOK, VKONTAKTE, ODNK, YAHOO, CAFE_BAZAAR;
		
		public static LoginType fromCode(int type) {
			switch (type) {
				case 1:
				case 9:
					return FACEBOOK;
				case 2:
				case 3:
					return ODNK;
				case 4:
					return VKONTAKTE;
				case 6:
					return YAHOO;
				case 8:
					return CAFE_BAZAAR;
				default:
					return NORMAL;
			}
		}
	}
}
