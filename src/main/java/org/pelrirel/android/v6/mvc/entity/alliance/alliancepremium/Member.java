/*
 * Alliance member entry with a user id, name and avatar plus two mutable flags, pending and
 * isActive; the donate tab holds arrays of these. The constructor takes a bit mask that can force
 * either flag to false before storing it, and it rejects a null id, name or avatar, which lets
 * hashCode call hashCode on those strings directly. The flags can change later through setters,
 * and because equals and hashCode include them, changing a flag changes the member's equality and
 * hash.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium;

import app.util.BundleFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Member implements Serializable {

    private final String avatar;
    private boolean isActive;
    private final String name;
    private boolean pending;
    private final String userId;

    public Member(String userId, String name, String avatar, boolean pending, boolean isActive, int defaultMask) {
        // Bit 8 of defaultMask replaces the passed pending with false, and bit 16 does the same
        // for isActive; other bits are ignored. Mask 24 with both flags true stores both as false,
        // while mask 0 keeps the passed values.
        pending = (defaultMask & 8) != 0 ? false : pending;
        isActive = (defaultMask & 16) != 0 ? false : isActive;
        // Null checks run after the mask adjustments and before any field is assigned, so a null
        // argument throws and no instance is created.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.pending = pending;
        this.isActive = isActive;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final boolean getPending() {
        return pending;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * Changing a flag on a member already used as a key in a hash-based set or map changes its
     * hashCode, so the member can no longer be found there under its old hash.
     */
    public final void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Member)) {
            return false;
        }

        Member that = (Member) other;

        if (!Intrinsics.areEqual(this.userId, that.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, that.avatar)) {
            return false;
        }
        if (this.pending != that.pending) {
            return false;
        }
        if (this.isActive != that.isActive) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Flags come last in the fold, so two members differing only in pending differ in hash by
        // 31, and only in isActive by 1.
        result = 31 * result + userId.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + avatar.hashCode();
        result = 31 * result + (this.pending ? 1 : 0);
        result = 31 * result + (this.isActive ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder buf = BundleFactory.newBuilder("Member(userId=");
        buf.append(this.userId);
        buf.append(", ");
        buf.append("name=").append(this.name);
        buf.append(", ");
        buf.append("avatar=").append(this.avatar);
        buf.append(", ");
        buf.append("pending=").append(this.pending);
        buf.append(", ");
        buf.append("isActive=").append(this.isActive);
        buf.append(')');
        return buf.toString();
    }
}
