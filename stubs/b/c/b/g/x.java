package b.c.b.g;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Firebase's ComponentRuntime: a container of registered components. */
public class x implements e_2 {

    private final Object[] components;

    public x(Object... components) {
        this.components = components;
    }

    /** setOf: the components registered for a type. */
    public Set c(Class type) {
        Set found = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) found.add(component);
        }
        return found;
    }
}
