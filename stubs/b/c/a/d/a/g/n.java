package b.c.a.d.a.g;

/** Stand-in for Play Core's TaskCompletionSource: completes its task with a result or an error. */
public class n<T> {

    public final r<T> a = new r<>();

    public void b(T result) {
        a.complete(result, null);
    }

    public void c(Exception error) {
        a.complete(null, error);
    }
}
