package d.a;

/** Stand-in for RealmObject, the base of the model classes. */
public abstract class z implements y {
}
