/*
 * Google Play subclass whose only link is a fixed Opera web page, with storeId 4 for billing.
 */
package l.a.a.a.store;

public class OperaStore extends GooglePlayStore {
    public OperaStore() {
        super(null, new StoreLink("http://android.apps.opera.com/","example_game.html"));
    }
}
