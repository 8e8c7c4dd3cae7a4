package d.a;

/** Stand-in for Realm's Case: whether a string condition tells letter case apart. */
public enum d_2 {
    SENSITIVE(true), INSENSITIVE(false);

    public final boolean d;

    d_2(boolean sensitive) {
        d = sensitive;
    }
}
