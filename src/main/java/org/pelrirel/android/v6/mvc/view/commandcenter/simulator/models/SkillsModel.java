/*
 * Serializable snapshot of a general skill built from SimulatorEntity.GeneralSkill. It holds the
 * skill's id, name, description and percentage flag, two sorted maps of levels and talent info,
 * and the chosen level and talent-info keys. The full constructor copies the entity's maps into
 * new TreeMaps, so replacing those maps on the entity does not change this model. The getters
 * return the model's own maps, not copies. Equality and hash read only id.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models;

import java.io.Serializable;
import java.util.TreeMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public class SkillsModel implements Serializable {
    private static final long serialVersionUID = 4222474522074860907L;
    private String id;
    private String name;
    private String description;
    private boolean isPercentage;
    /**
     * TreeMap orders keys as Strings, so a key of "10" sorts before "2".
     */
    private TreeMap<String, Integer> levels;
    private TreeMap<String, Integer> talentInfo;
    private String selectedLevel;
    private String selectedTalentInfo;

    public SkillsModel() {
    }

    public String getId() {
        return id;
    }

    public TreeMap<String, Integer> getLevels() {
        return levels;
    }

    public String getSelectedLevel() {
        return selectedLevel;
    }

    public String getSelectedTalentInfo() {
        return selectedTalentInfo;
    }

    public TreeMap<String, Integer> getTalentInfo() {
        return talentInfo;
    }

    @Override
    public boolean equals(Object o) {
        return this.id.equals(((SkillsModel) o).id);
    }

    public boolean isPercentage() {
        return isPercentage;
    }

    public void setSelectedLevel(String selectedLevel) {
        this.selectedLevel = selectedLevel;
    }

    public void setSelectedTalentInfo(String selectedTalentInfo) {
        this.selectedTalentInfo = selectedTalentInfo;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Sets only the id and leaves every other field null. Because equals and hashCode read only
     * id, this instance still matches a fully built one with the same id.
     */
    public SkillsModel(String id) {
        this.id = id;
    }

    public SkillsModel(SimulatorEntity.GeneralSkill generalSkill, String level, String talentInfoSkill) {
        this.id = generalSkill.getId();
        this.name = generalSkill.getName();
        this.description = generalSkill.getDescription();
        this.isPercentage = generalSkill.isInPercentage();
        this.levels = new TreeMap<>();
        // A null map on the entity leaves an empty map here rather than null. The same holds for
        // talentInfo below.
        if (generalSkill.getLevels() != null) {
            this.levels.putAll(generalSkill.getLevels());
        }
        this.talentInfo = new TreeMap<>();
        if (generalSkill.getTalentInfo() != null) {
            this.talentInfo.putAll(generalSkill.getTalentInfo());
        }
        this.selectedLevel = level;
        this.selectedTalentInfo = talentInfoSkill;
    }
}
