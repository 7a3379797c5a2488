package app.model.rank;

/**
 * Read-only rank data: id, code, name, points, score, and a minimum and maximum rank.
 */
public interface RankEntry {

    String getName();

    int getMaxRank();

    int getMinRank();

    String getCode();

    int getPoints();

    int getId();

    int getScore();
}
