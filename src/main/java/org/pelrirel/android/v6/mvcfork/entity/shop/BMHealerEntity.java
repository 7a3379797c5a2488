/*
 * Plain mutable holder for one screen's data: a UnitPack array for attack and another for defence,
 * an available-diamonds count, and three strings. It extends LastPurchaseEntity, so it also
 * carries the inherited last-purchase list. Each setter stores the reference it is given, and the
 * matching getter returns that same reference, so callers share the arrays and can change them in
 * place.
 */
package org.pelrirel.android.v6.mvcfork.entity.shop;

public class BMHealerEntity extends LastPurchaseEntity {

    /**
     * Pinning this value keeps previously serialized instances readable; changing it makes Java
     * deserialization of older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8262881940962639214L;

    public UnitPack[] getAttackUnits() {
        return attackUnits;
    }

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public UnitPack[] getDefenceUnits() {
        return defenceUnits;
    }

    public String getHealInfoAttack() {
        return healInfoAttack;
    }

    public String getHealInfoDefence() {
        return healInfoDefence;
    }

    public String getNoArmyToHealMessage() {
        return noArmyToHealMessage;
    }

    /**
     * Fields that were never set stay null, or 0 for the int, so callers must handle null arrays
     * and strings.
     */
    private UnitPack[] attackUnits;
    private int availableDiamonds;
    private UnitPack[] defenceUnits;
    private String healInfoAttack;
    private String healInfoDefence;
    private String noArmyToHealMessage;

    public void setAttackUnits(UnitPack[] attackUnits) {
        this.attackUnits = attackUnits;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setDefenceUnits(UnitPack[] defenceUnits) {
        this.defenceUnits = defenceUnits;
    }

    public void setHealInfoAttack(String healInfoAttack) {
        this.healInfoAttack = healInfoAttack;
    }

    public void setHealInfoDefence(String healInfoDefence) {
        this.healInfoDefence = healInfoDefence;
    }

    public void setNoArmyToHealMessage(String noArmyToHealMessage) {
        this.noArmyToHealMessage = noArmyToHealMessage;
    }

}
