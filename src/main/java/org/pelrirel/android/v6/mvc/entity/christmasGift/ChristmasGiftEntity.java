package org.pelrirel.android.v6.mvc.entity.christmasGift;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * A gift shown to the player. All three strings stay null until their setters run, so readers must
 * expect null for any field the response did not fill.
 */
public class ChristmasGiftEntity extends BaseEntity {

	private static final long serialVersionUID = -5999884949145442856L;
	private String imageUrl;
	private String title;
	private String description;

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
}
