/*
 * Playlist that reorders its files by fixed index orders instead of random ones. The orders table
 * and its cursor index2 are static and shared by every instance. On creation the table is passed
 * to shuffleArray, the listing is saved in original and the next order is applied; each wraparound
 * restores original and applies the following order. After the last order the cursor resets and
 * the table is shuffled again.
 */
package sound.playlist;

import android.content.Context;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;

import app.tutorial.ui.TutorialUtils;

public class ShuffledAssetList extends AssetList
{
    public static int[][] orders = { { 3, 1, 18, 0, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 2, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 31, 32, 33, 34, 35, 36, 37, 38, 30, 39 }, { 24, 7, 17, 29, 23, 13, 33, 39, 20, 28, 2, 34, 36, 15, 19, 11, 3, 1, 37, 4, 5, 6, 0, 8, 10, 30, 9, 12, 14, 38, 21, 22, 18, 35, 25, 27, 16, 26, 31, 32 }, { 38, 7, 17, 23, 13, 5, 28, 20, 36, 15, 2, 34, 29, 3, 19, 32, 11, 1, 37, 39, 24, 18, 22, 16, 9, 6, 0, 33, 8, 4, 10, 12, 14, 31, 21, 30, 35, 25, 27, 26 }, { 7, 13, 16, 23, 1, 18, 5, 28, 2, 3, 29, 20, 39, 36, 6, 15, 0, 34, 19, 38, 10, 32, 11, 8, 37, 35, 17, 12, 31, 9, 14, 24, 30, 33, 4, 21, 26, 22, 25, 27 }, { 16, 27, 23, 3, 1, 6, 15, 0, 13, 5, 12, 28, 18, 2, 34, 29, 7, 20, 39, 36, 35, 9, 21, 30, 33, 8, 38, 19, 31, 17, 10, 24, 32, 11, 25, 37, 4, 26, 14, 22 } };
    public static int index2;

    public String[] original;

    public ShuffledAssetList(Context context, String assetFolder)
    {
        super(context, assetFolder);
    }

    @Override
    public void shuffle()
    {
        // Runs inside the AssetList constructor; original has no initializer, so the value
        // assigned here survives.
        TutorialUtils.shuffleArray(orders);
        // Saved before reordering so clear can start each round from the listing order rather than
        // the previous round's.
        this.original = Arrays.copyOf(this.files, this.files.length);
        applyNextOrder();
    }

    @Override
    public void clear()
    {
        // Restoring original first means each order is applied to the listing order, not composed
        // with the one before.
        this.files = Arrays.copyOf(this.original, this.original.length);
        applyNextOrder();
    }

    // Reorders the files by the next predefined order, reshuffling the orders after the last one.
    public void applyNextOrder()
    {
        int[] order = orders[index2];
        index2 += 1;

        // index2 advances before the order is applied, so after the last order it wraps to 0 and
        // the table is reshuffled for the next round.
        if (index2 >= orders.length)
        {
            index2 = 0;
            TutorialUtils.shuffleArray(orders);
        }

        Object[] array = this.files;
        Objects.requireNonNull(array, "Array is null");
        Objects.requireNonNull(order, "Order is null");
        if (array.length == 0) {
            throw new IllegalArgumentException("Array is empty");
        }
        // Array.newInstance uses the first element's runtime class, String here, so the cast below
        // holds.
        Object r = Array.newInstance(array[0].getClass(), order.length);
        // Each order entry names an index into files, so files needs more entries than the largest
        // index; with the first order, result[0] is files[3], result[1] is files[1] and result[2]
        // is files[18].
        for (int i = 0; i < order.length; i++) {
            Array.set(r, i, array[order[i]]);
        }
        this.files = ((String[])r);
    }
}
