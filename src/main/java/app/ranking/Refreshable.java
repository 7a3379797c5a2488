/*
 * Single-method interface; implementers react to onRequestRefresh, which has no arguments.
 */
package app.ranking;

public interface Refreshable {
    void onRequestRefresh();
}
