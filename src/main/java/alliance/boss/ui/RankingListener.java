/*
 * Callback receiving the position of a chosen ranking entry.
 */
package alliance.boss.ui;

public interface RankingListener {
    void onRankingSelected(int pos);
}
