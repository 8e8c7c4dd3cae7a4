package b.c.b.r;

import b.c.b.g.h_2;
import b.c.b.g.x;

import java.util.Set;

public final class b_2 implements h_2 {
    public static final b_2 a = new b_2();

    @Override
    public Object a(b.c.b.g.e_2 container) {
        Set libraryVersions = ((x) container).c(e_2.class);
        // Lazily creates the shared instance.
        d_2 registry = d_2.b;
        if (registry == null) {
            synchronized (d_2.class) {
                // Rereads the field under the class lock so threads racing past the first check
                // create only one d_2.
                registry = d_2.b;
                if (registry == null) {
                    registry = new d_2();
                    d_2.b = registry;
                }
            }
        }
        // The library set is joined now, while the registry is kept and read on each call.
        return new c_2(libraryVersions, registry);
    }
}
