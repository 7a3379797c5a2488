/*
 * Wraps an array of Avatar entries, each pairing an int id with an image string; Avatar is
 * Serializable so its instances can be serialized within the array.
 */
package org.pelrirel.android.v6.mvcfork.entity.profile;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AvatarsEntity extends BaseEntity {
    private static final long serialVersionUID = -2491231303839011961L;

    private Avatar[] avatars;

    /**
     * Returns the stored array itself, or null before setAvatars is called.
     */
    public Avatar[] getAvatars() {
        return avatars;
    }

    public void setAvatars(Avatar[] avatars) {
        this.avatars = avatars;
    }

    public static class Avatar implements Serializable {
        private static final long serialVersionUID = -4483033641889403820L;

        private int id;
        private String image;

        public String getImage() {
            return image;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getId() {
            return this.id;
        }
    }
}
