package app.config;

/**
 * Realm-wide switches read by the menus. Nothing in the client sets them, so they keep their
 * defaults: the realm info entry is shown.
 */
public class RealmFlags {
    public static boolean realmInfoHidden;
}
