package org.pelrirel.android.v6.authentication.data;

import java.io.Serializable;

/**
 * The account data a login or registration sends: the credentials typed in, or the profile and
 * token that a social or partner sign-in returned. linkType 1 links the partner account to the
 * guest account named by guestUsername.
 */
public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String username;
	private String password;
	private String nickname;
	private String name;
	private String firstName;
	private String lastName;
	private String email;
	private String gender;
	private String locale;
	private String language;
	private String link;
	private String token;
	private String guestUsername;
	private int linkType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getName() {
		return name;
	}

	/**
	 * A friend's picture address arrives in the link field.
	 */
	public String getImageUrl() {
		return link;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setGuestUsername(String guestUsername) {
		this.guestUsername = guestUsername;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}
}
