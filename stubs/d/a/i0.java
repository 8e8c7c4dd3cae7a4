package d.a;

/** Stand-in for the accessors Realm generates for Message: id, text and time. */
public interface i0 {
    long b();

    String c();

    long d();
}
