/*
 * Holds the text data for a relic: a name, short and long descriptions, a drop text, a url string
 * and a levels map from string keys to string values. Every field is null until set. Getters
 * return the stored references, so the map returned by getLevels is the same object held here, and
 * changes to it show through this instance.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import java.io.Serializable;
import java.util.Map;

public class RelicInfo implements Serializable {

    private static final long serialVersionUID = -2685407159915321708L;
    private String description;
    private String drop;
    private Map<String, String> levels;
    private String longDescription;
    private String name;
    private String url;

    public String getDescription() {
        return description;
    }

    public String getDrop() {
        return drop;
    }

    public Map<String, String> getLevels() {
        return levels;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrop(String drop) {
        this.drop = drop;
    }

    public String getName() {
        return name;
    }

    public void setLevels(Map<String, String> levels) {
        this.levels = levels;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
