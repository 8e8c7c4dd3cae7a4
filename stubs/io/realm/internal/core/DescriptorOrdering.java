package io.realm.internal.core;

/** Stand-in for Realm's sort and distinct descriptors; the app asks for none. */
public class DescriptorOrdering {
}
