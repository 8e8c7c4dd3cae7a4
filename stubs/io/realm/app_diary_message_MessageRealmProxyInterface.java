package io.realm;

/** Stand-in for the accessors Realm generates for Message: id, text and time. */
public interface app_diary_message_MessageRealmProxyInterface {
    /**
     * Realm's generated interface also declares realmSet$ setters; this has none.
     */
    long realmGet$id();

    String realmGet$text();

    long realmGet$time();
}
