/*
 * Holds the list of languages, each a LanguagesItem with a code, a language string and a selected
 * flag; the outer entity only stores and returns the array.
 */
package org.pelrirel.android.v6.mvc.entity.login.language;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginLanguageEntity extends BaseEntity {

	private static final long serialVersionUID = 7525758249002679625L;

	private LanguagesItem[] languages;

	public LanguagesItem[] getLanguages() {
		return languages;
	}

	public void setLanguages(LanguagesItem[] languages) {
		this.languages = languages;
	}

	/**
	 * Implements Serializable so items can be written out within the languages array; nothing here
	 * keeps the selected flag to a single item.
	 */
	public static class LanguagesItem implements Serializable {

		private static final long serialVersionUID = 8410373467100660124L;

		private String code;

		private boolean isSelected;

		private String language;

		public String getCode() {
			return code;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public String getLanguage() {
			return language;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public void setLanguage(String language) {
			this.language = language;
		}
	}

}
