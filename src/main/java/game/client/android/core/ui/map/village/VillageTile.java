package game.client.android.core.ui.map.village;

import map.tiles.cache.CacheKey;

/**
 * One building drawn on the flat village map: where its image and badge go, which image it is,
 * its size and click outline, its level text, and whether it is playing the click effect.
 * Tiles order from the back of the map to the front (lower posY first, then lower posX), the
 * order in which they are painted.
 */
public class VillageTile extends CacheKey<Integer> implements Comparable<VillageTile> {
    public int posX;
    public int posY;
    public int badgeX;
    public int badgeY;
    public String imagePath;
    public int buildingTypeId;
    public int imageWidth;
    public int imageHeight;
    public int footprintWidth;
    public int footprintHeight;
    public float[] outlineXCoords;
    public float[] outlineYCoords;
    public boolean notClickable;
    public String levelText;
    public boolean animating;

    @Override
    public int compareTo(VillageTile other) {
        if (posY != other.posY) {
            return posY < other.posY ? -1 : 1;
        }
        return posX < other.posX ? -1 : (posX == other.posX ? 0 : 1);
    }
}
