package b.c.a.d.a.g;

/** Stand-in for Play Core's OnFailureListener. */
public interface b_2 {
    void a(Exception e);
}
