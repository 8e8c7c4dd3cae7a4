package d.a.j0;

/** Stand-in for RealmObjectProxy: a managed copy sets up its object context. */
public interface n {
    void e();
}
