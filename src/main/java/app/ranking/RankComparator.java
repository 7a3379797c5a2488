package app.ranking;

import java.util.Comparator;

public class RankComparator<I extends RankComparator.Ranked> implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        Ranked aa = (Ranked) a;
        Ranked bb = (Ranked) b;
        // Ascending rank. The subtraction is correct only while the difference fits in an int.
        return (aa.getRank() - bb.getRank());
    }

    /**
     * Interface to ensure we have ranks to compare on.
     */
    public interface Ranked {
        int getRank();
    }
}
