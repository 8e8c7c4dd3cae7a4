package io.realm;

/** Stand-in for RealmModel: marks the classes the store keeps. */
public interface RealmModel {
}
