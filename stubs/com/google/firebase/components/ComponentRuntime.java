package com.google.firebase.components;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Firebase's ComponentRuntime: a container of registered components. */
public class ComponentRuntime implements ComponentContainer {

    private final Object[] components;

    public ComponentRuntime(Object... components) {
        this.components = components;
    }

    /** The components registered for a type. */
    public Set setOf(Class type) {
        Set found = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) found.add(component);
        }
        return found;
    }
}
