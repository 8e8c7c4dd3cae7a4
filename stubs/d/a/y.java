package d.a;

/** Stand-in for RealmModel: marks the classes the store keeps. */
public interface y {
}
