package b.c.a.d.a.g;

/** Stand-in for Play Core's OnCompleteListener. */
public interface a_2 {
    void a(r task);
}
