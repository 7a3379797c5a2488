package l.a.a.a.store;

public class YandexStore extends GooglePlayStore {
    public YandexStore() {
        // With no fallback, a failing yastore launch is not caught by openStore.
        super(new StoreLink("yastore://", "details?id=%s"), null);
    }
}
