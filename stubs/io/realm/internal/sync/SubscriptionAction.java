package io.realm.internal.sync;

/** Stand-in for Realm's subscription action: no sync here, so its subscription stays null. */
public class SubscriptionAction {

    public static final SubscriptionAction NO_SUBSCRIPTION = new SubscriptionAction();

    public String subscriptionName;
}
