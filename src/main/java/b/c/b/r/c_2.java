package b.c.b.r;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class c_2 implements f_2 {
    public final String a;
    public final d_2 b;

    // Joins the entries as "name/version", separated by spaces.
    public static String b(Set<e_2> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<e_2> iterator = set.iterator();
        while (iterator.hasNext()) {
            // Each entry must be an a_2. In iteration order, {x/1, y/2} gives "x/1 y/2", and an
            // empty set gives an empty string.
            a_2 libraryVersion = (a_2) iterator.next();
            builder.append(libraryVersion.a);
            builder.append('/');
            builder.append(libraryVersion.b_4);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String a() {
        d_2 registry = b;
        Set set;
        // The registry set is read while holding the set itself as the lock.
        synchronized (registry.a) {
            set = Collections.unmodifiableSet(registry.a);
        }
        // With no registered entries, the fixed part is returned without a trailing space.
        if (set.isEmpty()) {
            return a;
        }
        StringBuilder builder = new StringBuilder().append(a).append(' ');
        d_2 registry2 = b;
        Set set1;
        synchronized (registry2.a) {
            set1 = Collections.unmodifiableSet(registry2.a);
        }
        return builder.append(b(set1)).toString();
    }

    public c_2(Set<e_2> set, d_2 registry) {
        // The given set is joined once here; only the registry is reread on each call to a().
        a = b(set);
        b = registry;
    }
}
