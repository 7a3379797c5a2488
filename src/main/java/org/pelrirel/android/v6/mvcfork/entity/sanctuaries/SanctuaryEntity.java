/*
 * Holds a sanctuary's state: flags for donating, starting a ritual and having rights, current and
 * maximum favor, the active bonus id and its remaining time, Bonus entries, a title and info text,
 * and relics with RelicInfo kept in a SparseArray. Values are set one by one and read back
 * unchanged; nothing is computed here. Bonus implements IBonusEspionage, so a Bonus can be passed
 * wherever that interface is expected.
 */
package org.pelrirel.android.v6.mvcfork.entity.sanctuaries;

import android.util.SparseArray;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public class SanctuaryEntity extends BaseEntity {

    private static final long serialVersionUID = 9194561899229016917L;

    /**
     * All three flags read false until their setters are called.
     */
    private boolean canDonate;
    private boolean canStartRitual;
    private boolean hasRights;
    /**
     * Favor values are stored as given with no relation enforced; a fill ratio needs conversion
     * before dividing, since long division 250 / 1000 gives 0, and a guard for maxFavor of 0.
     */
    private long currentFavor;
    private long maxFavor;
    /**
     * Both active bonus values are 0 until set; this class does not fix the time's unit.
     */
    private long activeBonusTimeLeft;
    private int activeBonusId;
    private Bonus[] bonuses;
    private String title;
    private String sanctuaryInfo;
    private Relic[] relics;
    /**
     * SparseArray maps int keys to RelicInfo without boxing them; this class does not tie those
     * keys to entries of the relics array.
     */
    private SparseArray<RelicInfo> relicsInfo;

    public void setBonuses(Bonus[] bonuses) {
        this.bonuses = bonuses;
    }

    public void setCanDonate(boolean canDonate) {
        this.canDonate = canDonate;
    }

    public void setCanStartRitual(boolean canStartRitual) {
        this.canStartRitual = canStartRitual;
    }

    public void setCurrentFavor(long currentFavor) {
        this.currentFavor = currentFavor;
    }

    public void setHasRights(boolean hasRights) {
        this.hasRights = hasRights;
    }

    public void setMaxFavor(long maxFavor) {
        this.maxFavor = maxFavor;
    }

    public void setRelics(Relic[] relics) {
        this.relics = relics;
    }

    public void setRelicsInfo(SparseArray<RelicInfo> relicsInfo) {
        this.relicsInfo = relicsInfo;
    }

    public void setSanctuaryInfo(String sanctuaryInfo) {
        this.sanctuaryInfo = sanctuaryInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean canDonate() {
        return canDonate;
    }

    public boolean canStartRitual() {
        return canStartRitual;
    }

    public int getActiveBonusId() {
        return activeBonusId;
    }

    public long getActiveBonusTimeLeft() {
        return activeBonusTimeLeft;
    }

    public Bonus[] getBonuses() {
        return bonuses;
    }

    public long getCurrentFavor() {
        return currentFavor;
    }

    public long getMaxFavor() {
        return maxFavor;
    }

    public Relic[] getRelics() {
        return relics;
    }

    /**
     * Returns the same SparseArray instance, so changes made through it are seen by this entity.
     */
    public SparseArray<RelicInfo> getRelicsInfo() {
        return relicsInfo;
    }

    public String getSanctuaryInfo() {
        return sanctuaryInfo;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasRights() {
        return hasRights;
    }

    public void setActiveBonusId(int activeBonusId) {
        this.activeBonusId = activeBonusId;
    }

    public void setActiveBonusTimeLeft(long activeBonusTimeLeft) {
        this.activeBonusTimeLeft = activeBonusTimeLeft;
    }

    public static class Bonus implements Serializable, IBonusEspionage {
        private static final long serialVersionUID = 8627766470814579556L;

        private int id;
        /**
         * bonus, description and image are plain strings stored unchanged; no formatting or
         * validation happens here.
         */
        private String bonus;
        private String description;
        private String image;

        public String getBonus() {
            return bonus;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setDescription(String description) {
            this.description = description;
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
