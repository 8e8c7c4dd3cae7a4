/*
 * Creates the user-agent publisher for a component container. It gathers the container's
 * LibraryVersion entries, makes sure the process-wide registrar exists, and hands both to a new
 * DefaultUserAgentPublisher. Every call builds a new publisher, but all of them share the one
 * registrar.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRuntime;

import java.util.Set;

public final class DefaultUserAgentPublisherFactory implements ComponentFactory {
    public static final DefaultUserAgentPublisherFactory INSTANCE = new DefaultUserAgentPublisherFactory();

    @Override
    public Object create(ComponentContainer container) {
        // The container must be a ComponentRuntime or the cast throws; in the test, a String held
        // by the runtime does not appear in the resulting line.
        Set libraryVersions = ((ComponentRuntime) container).setOf(LibraryVersion.class);
        // Lazily creates the shared instance.
        GlobalLibraryVersionRegistrar registry = GlobalLibraryVersionRegistrar.instance;
        if (registry == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                // Rereads the field under the class lock so threads racing past the first check
                // create only one registrar.
                registry = GlobalLibraryVersionRegistrar.instance;
                if (registry == null) {
                    registry = new GlobalLibraryVersionRegistrar();
                    GlobalLibraryVersionRegistrar.instance = registry;
                }
            }
        }
        // The library set is joined now, while the registry is kept and read on each call.
        return new DefaultUserAgentPublisher(libraryVersions, registry);
    }
}
