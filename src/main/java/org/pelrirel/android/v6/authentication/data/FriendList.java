/*
 * A serializable holder for a page of friends plus a total count. The count has its own setter and
 * the array has none, so the count need not equal friends.length.
 */
package org.pelrirel.android.v6.authentication.data;

import java.io.Serializable;

public class FriendList implements Serializable {

    private UserData[] friends;
    private int totalFriendsCount;

    public UserData[] getFriends() {
        return friends;
    }

    public int getTotalFriendsCount() {
        return totalFriendsCount;
    }

    public void setTotalFriendsCount(int totalFriendsCount) {
        this.totalFriendsCount = totalFriendsCount;
    }

}
