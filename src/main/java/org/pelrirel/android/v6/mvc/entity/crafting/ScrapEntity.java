/*
 * Carries the data returned after scrapping: a success flag, the resulting scrap total, a diamond
 * count, and the relic array with its int-keyed info lookup. Every reference is null until set,
 * and SparseArray lookups return null for keys that are absent.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import android.util.SparseArray;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ScrapEntity extends BaseEntity {

    private static final long serialVersionUID = 4581228513156174104L;

    private int availableDiamonds;
    private Relic[] relics;
    private SparseArray<RelicInfo> relicsInfo;
    /**
     * Scrap is a long here, while CraftingEntity stores scrap as an int, so moving a value from
     * here to there needs a narrowing cast.
     */
    private long scrap;
    private boolean success;

    public Relic[] getRelics() {
        return relics;
    }

    public SparseArray<RelicInfo> getRelicsInfo() {
        return relicsInfo;
    }

    public long getScrap() {
        return scrap;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setRelics(Relic[] relics) {
        this.relics = relics;
    }

    public void setRelicsInfo(SparseArray<RelicInfo> relicsInfo) {
        this.relicsInfo = relicsInfo;
    }

    public void setScrap(long scrap) {
        this.scrap = scrap;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
