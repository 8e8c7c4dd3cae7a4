package b.c.b.r;

import java.util.HashSet;
import java.util.Set;

/**
 * The shared registry of library versions that c_2 appends to the line; b_2 creates the one
 * instance lazily.
 */
public class d_2 {
    public static d_2 b;

    public final Set<e_2> a = new HashSet<>();
}
