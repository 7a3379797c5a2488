/*
 * Holds per-flag map data keyed through CacheKey and picks the asset path for the flag image.
 * onKeyboardHidden derives a path under animations/action from the move's type and extra fields.
 * With no move, it falls back to the inherited label.
 */
package app.client.android.common.custom.view.globalmap.blocks;

import map.tiles.cache.CacheKey;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

/**
 * One flag which marks a location on the map
 */
public class BlockFlag extends CacheKey<String> {
    public int state;

    public String imageName;

    public int row2;
    public int offsetX2;
    public int column2;
    public int offsetY2;

    public int level;

    public int slot;
    public int constructionTime;
    public int index;

    public Integer[] cardIds;
    public Integer[] neighbours;
    public GlobalMapEntity.BlocksItem.DataItem.Card card;
    public GlobalMapEntity.BlocksItem.DataItem.Move move;

    public boolean highlighted;
    public boolean hidden;
    public boolean hasFlag;

    public float scale;

    public String label2;

    public String onKeyboardHidden() {
        if (this.move != null) {
            switch (this.move.getMoveType()) {
                case 1:
                    // Type 1 appends a non-empty expand type as a suffix, giving
                    // flag-attack-<expandType>.png; null or empty uses the plain attack image.
                    if (this.move.getExpandType() != null && !this.move.getExpandType().equals("")) {
                        return String.format("%1$s-%2$s.png",
                                "animations/action/flag-attack", this.move.getExpandType());
                    }
                    return "animations/action/flag-attack.png";
                case 2:
                    if (this.move.getUserType() != null && this.move.getUserType().equals("nomad-camp")) {
                        return "animations/action/flag-attack-nomad.png";
                    }
                    return "animations/action/flag-attack-defence.png";
                case 3:
                    return "animations/action/flag-gold.png";
                case 4:
                    // Type 4 tests only for null, so any non-null expand type, empty included, is
                    // appended. Null breaks out to the default.
                    if (this.move.getExpandType() != null) {
                        return String.format("%1$s-%2$s.png",
                                "animations/action/flag-expand", this.move.getExpandType());
                    }
                    break;
            }
            // Reached by type 4 with no expand type and by any other move type.
            return "animations/action/flag-attack.png";
        }
        return this.label;
    }
}
