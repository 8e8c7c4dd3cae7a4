package b.c.b.g;

/** Stand-in for Firebase's ComponentFactory: makes a component from a container. */
public interface h_2 {
    Object a(e_2 container);
}
