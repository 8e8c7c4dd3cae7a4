package io.realm;

/** Stand-in for RealmObject, the base of the model classes. */
public abstract class RealmObject implements RealmModel {
}
