/*
 * A plain holder with one public, mutable String field named label.
 */
package app.adapter.spy.data;

public class SpyData {

    public String label;
}
