package b.c.b.r;

import com.google.auto.value.AutoValue;

/**
 * Declares no members; a_2 is the concrete type that c_2 casts each entry to.
 */
@AutoValue
public abstract class e_2 {}
