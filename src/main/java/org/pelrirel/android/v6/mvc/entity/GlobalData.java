/*
 * Serializable bundle of app-wide data that can ride along with any response: level data,
 * locked-feature descriptions keyed by string, a music group name and tutorial data. Every field
 * is a plain reference that stays null until its setter is called. LockedFeatureInfo supplies the
 * title and description shown for one locked feature.
 */
package org.pelrirel.android.v6.mvc.entity;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.levels.LevelData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

public class GlobalData implements Serializable {
    private static final long serialVersionUID = 3567015642005863142L;

    private LevelData levelData;
    /**
     * Keyed by a feature identifier string; may be null rather than empty when nothing was set.
     */
    private Map<String, LockedFeatureInfo> lockedFeatures;

    private String musicGroup;
    private TutorialData tutorialData;


    public Map<String, LockedFeatureInfo> getLockedFeatures() {
        return lockedFeatures;
    }

    public String getMusicGroup() {
        return musicGroup;
    }

    public TutorialData getTutorialData() {
        return tutorialData;
    }

    public void setLevelData(LevelData levelData) {
        this.levelData = levelData;
    }

    public void setLockedFeatures(Map<String, LockedFeatureInfo> lockedFeatures) {
        this.lockedFeatures = lockedFeatures;
    }

    public void setMusicGroup(String musicGroup) {
        this.musicGroup = musicGroup;
    }

    public void setTutorialData(TutorialData tutorialData) {
        this.tutorialData = tutorialData;
    }

    /**
     * Title and description text for one locked feature, looked up through the lockedFeatures map.
     */
    public static class LockedFeatureInfo implements Serializable {
        private String description;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
