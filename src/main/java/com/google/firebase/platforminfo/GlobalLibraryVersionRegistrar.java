/*
 * A static slot plus a mutable HashSet: equal name/version pairs are stored once, and readers lock
 * on the set itself.
 */
package com.google.firebase.platforminfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The shared registry of library versions that DefaultUserAgentPublisher appends to the line;
 * DefaultUserAgentPublisherFactory creates the one
 * instance lazily.
 */
public class GlobalLibraryVersionRegistrar {
    public static GlobalLibraryVersionRegistrar instance;

    public final Set<LibraryVersion> versions = new HashSet<>();
}
