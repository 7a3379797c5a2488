/*
 * One bonus entry with a title, an int type and a description, compared and hashed by value;
 * arrays of it appear in LevelBonus and the general tab entity. There are getters only, and no
 * constructor or setter in this class assigns the fields.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium;

import app.util.BundleFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Bonus implements Serializable {

    private String desc;
    private String title;
    private int type;

    public final String getDesc() {
        return desc;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Bonus)) {
            return false;
        }

        // Fields are compared in the order title, type, desc, and hashCode and toString use the
        // same order.
        Bonus that = (Bonus) other;

        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.desc, that.desc)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Folds with 31: for type 2 and a null desc, the last two steps give 31*(title hash)+2,
        // then that times 31 plus 0.
        result = 31 * result + title.hashCode();
        result = 31 * result + this.type;
        result = 31 * result + (this.desc == null ? 0 : desc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints title, type and desc; a null field prints as null.
        StringBuilder buf = BundleFactory.newBuilder("Bonus(title=");
        buf.append(this.title);
        buf.append(", ");
        buf.append("type=").append(this.type);
        buf.append(", ");
        buf.append("desc=").append(this.desc);
        buf.append(')');
        return buf.toString();
    }
}
