package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

/**
 * Serializable because Badge and Medal hold arrays of it.
 */
public class ProfileBadgesMedalsEntity$Receivement implements Serializable {

    /**
     * Kept as text with no date parsing, so comparing two values compares strings, not dates.
     */
    private String dateReceived;

    private String description;

    private String title;

    /**
     * @return the dateReceived
     */
    public String getDateReceived() {
        return dateReceived;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param dateReceived
     *            the dateReceived to set
     */
    public void setDateReceived(final String dateReceived) {
        this.dateReceived = dateReceived;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(final String title) {
        this.title = title;
    }
}
