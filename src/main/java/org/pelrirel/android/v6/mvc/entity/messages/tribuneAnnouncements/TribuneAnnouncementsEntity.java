/*
 * Holds one page of announcement entries as plain data, filled through setters and read back
 * through getters with no logic in between. The outer object carries the item array and two flags,
 * canPost and isLast. Each ItemsItem carries a poster name, the text, a time string, a numeric
 * user id and two per-entry flags, isMine and isRead.
 */
package org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TribuneAnnouncementsEntity extends BaseEntity {

    private static final long serialVersionUID = 313005644688694815L;

    private boolean canPost;
    private boolean isLast;
    /**
     * The array passed to setItems is stored as the same reference and getItems returns it
     * unchanged, so edits a caller makes to the returned array show up in this entity. It stays
     * null until setItems is called.
     */
    private TribuneAnnouncementsEntity.ItemsItem[] items;

    public boolean canPost() {
        return canPost;
    }

    public TribuneAnnouncementsEntity.ItemsItem[] getItems() {
        return items;
    }

    public void setCanPost(boolean canPost) {
        this.canPost = canPost;
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public void setItems(TribuneAnnouncementsEntity.ItemsItem[] items) {
        this.items = items;
    }

    public boolean isLast() {
        return isLast;
    }

    public static class ItemsItem implements Serializable {

        private static final long serialVersionUID = 5433573554026741617L;

        private boolean isMine;
        private boolean isRead;
        private String player;
        private String text;
        /**
         * Kept as the raw string given to setTime; nothing here parses or validates it.
         */
        private String time;
        /**
         * Reads 0 when setUserId was never called.
         */
        private int userId;

        public boolean isMine() {
            return isMine;
        }

        public boolean isRead() {
            return isRead;
        }

        public String getPlayer() {
            return player;
        }

        public String getTime() {
            return time;
        }

        public int getUserId() {
            return userId;
        }

        public void setMine(boolean isMine) {
            this.isMine = isMine;
        }

        public void setRead(boolean isRead) {
            this.isRead = isRead;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
