/*
 * Holds the archived polls as an array of items, each a poll id and its text, stored and returned
 * by reference with no copying or validation.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.polls;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AlliancePollsArchiveTabEntity extends BaseEntity {

    /**
     * Null until setArchivePolls runs, so readers must check before iterating.
     */
    private ArchivePollsItem[] archivePolls;

    public ArchivePollsItem[] getArchivePolls() {
        return archivePolls;
    }

    public void setArchivePolls(ArchivePollsItem[] archivePolls) {
        this.archivePolls = archivePolls;
    }

    /**
     * Declares no serialVersionUID, so Java serialization derives one from the class shape, and
     * that value changes when fields or methods change.
     */
    public static class ArchivePollsItem implements Serializable {

        private int id;

        private String text;

        public void setId(int id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
