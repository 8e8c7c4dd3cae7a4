package com.google.firebase.platforminfo;

import com.google.auto.value.AutoValue;

/**
 * Declares no members; AutoValue_LibraryVersion is the concrete type that DefaultUserAgentPublisher casts each entry to.
 */
@AutoValue
public abstract class LibraryVersion {}
