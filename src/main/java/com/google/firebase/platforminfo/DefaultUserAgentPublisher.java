/*
 * Produces the user-agent line in two parts. The first is a fixed prefix, joined at construction
 * from the set passed in. The second is the current contents of the shared registrar, read again
 * on every getUserAgent call, so entries added later appear. A single space separates the two
 * parts only when the registrar has entries.
 */
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    /**
     * Fixed for the object's life; it is empty when the constructor's set was empty.
     */
    public final String javaSDKVersionUserAgent;
    public final GlobalLibraryVersionRegistrar registrar;

    // Joins the entries as "name/version", separated by spaces.
    public static String toUserAgent(Set<LibraryVersion> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            // Each entry must be an AutoValue_LibraryVersion. In iteration order, {x/1, y/2} gives
            // "x/1 y/2", and an empty set gives an empty string.
            AutoValue_LibraryVersion libraryVersion = (AutoValue_LibraryVersion) iterator.next();
            builder.append(libraryVersion.libraryName);
            builder.append('/');
            builder.append(libraryVersion.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        Set set;
        // The registry set is read while holding the set itself as the lock.
        synchronized (registrar.versions) {
            set = Collections.unmodifiableSet(registrar.versions);
        }
        // With no registered entries, the fixed part is returned without a trailing space.
        if (set.isEmpty()) {
            return javaSDKVersionUserAgent;
        }
        // The set is taken again for the join. With prefix "x/1 y/2" and registry {z/3} the result
        // is "x/1 y/2 z/3"; with an empty prefix it is " z/3", which starts with the separator.
        StringBuilder builder = new StringBuilder().append(javaSDKVersionUserAgent).append(' ');
        Set versions;
        synchronized (registrar.versions) {
            versions = Collections.unmodifiableSet(registrar.versions);
        }
        return builder.append(toUserAgent(versions)).toString();
    }

    public DefaultUserAgentPublisher(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar registry) {
        // The given set is joined once here; only the registry is reread on each call to getUserAgent().
        javaSDKVersionUserAgent = toUserAgent(set);
        registrar = registry;
    }
}
