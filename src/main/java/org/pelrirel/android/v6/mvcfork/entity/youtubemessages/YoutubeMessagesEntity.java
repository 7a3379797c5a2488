/*
 * Holds an array of YoutubeMessage records, each made of strings (avatar, date, influencer,
 * message, url, video id), an int group type and a seen flag. The outer entity extends BaseEntity,
 * and the nested records are Serializable so the array can travel with it. Everything is set and
 * read through plain accessors that do no checking, and unset fields read as null, 0 or false.
 */
package org.pelrirel.android.v6.mvcfork.entity.youtubemessages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class YoutubeMessagesEntity extends BaseEntity {

    private YoutubeMessage[] videos;

    public YoutubeMessage[] getVideos() {
        return videos;
    }

    public void setVideos(YoutubeMessage[] videos) {
        this.videos = videos;
    }

    /**
     * A static nested class, so records exist without an outer instance. Every field has a setter,
     * but only influencer has no getter in this class.
     */
    public static class YoutubeMessage implements Serializable {

        public String getAvatar() {
            return avatar;
        }

        public int getGroupType() {
            return groupType;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isSeen() {
            return isSeen;
        }

        private String avatar;
        private String date;
        private int groupType;
        private String influencer;
        private String message;
        /**
         * The field is named isSeen, but its accessors are isSeen() and setSeen, so
         * JavaBeans-style tools see a boolean property called seen.
         */
        private boolean isSeen;
        private String url;
        private String videoId;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public void setInfluencer(String influencer) {
            this.influencer = influencer;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSeen(boolean seen) {
            // No "this." is needed here because the parameter is named seen, not isSeen.
            isSeen = seen;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDate() {
            return date;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
