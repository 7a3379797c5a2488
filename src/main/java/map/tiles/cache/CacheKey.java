/*
 * Key for the tile cache, matched by key, row and zoom, that also carries the drawing fields of
 * the cached entry.
 */
package map.tiles.cache;

/**
 * Cache key for the LRU caching system; equality and hash use the key, row and zoom.
 */
public class CacheKey<T> {
    public T key;
    public int row, column;
    public int zoom;

    public int spriteId;
    public int frame;
    public float[] textureCoords;
    public float[] vertices;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public float scaleX;
    public float scaleY;
    public String label;

    @Override
    public int hashCode() {
        // Column and key are left out of the hash, so row 2 at zoom 5 hashes to 2*3 + 5*7 = 41.
        // Keys that are equal under equals share row and zoom and therefore always share a hash.
        int hashCode = row * 3 + zoom * 7;
        return hashCode;
    }

    @Override
    public boolean equals(Object object) {
        boolean isEqual = false;
        if (object != null && object instanceof CacheKey) {
            CacheKey other = (CacheKey) object;
            if (key.equals(other.key) && row == other.row && zoom == other.zoom) {
                isEqual = true;
            }
        }

        return isEqual;
    }
}
