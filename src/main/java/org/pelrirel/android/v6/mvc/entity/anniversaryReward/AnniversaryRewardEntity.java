/*
 * Carries three reward strings (title, reward text and header image), each stored exactly as its
 * setter receives it, null included.
 */
package org.pelrirel.android.v6.mvc.entity.anniversaryReward;

import androidx.annotation.Nullable;

import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;

public class AnniversaryRewardEntity extends CydeNexV6Entity {
    private String rewardInfo;
    private String title;
    private String headerImage;

    @Nullable
	public String getHeaderImage() {
        return headerImage;
    }

    @Nullable
	public String getRewardInfo() {
        return rewardInfo;
    }

    @Nullable
	public String getTitle() {
        return title;
    }

    public void setHeaderImage(String data) {
        headerImage = data;
    }

    public void setRewardInfo(String data) {
        rewardInfo = data;
    }

    public void setTitle(String data) {
        title = data;
    }
}
