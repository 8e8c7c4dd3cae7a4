package b.c.b.r;

public interface f_2 {
    /**
     * Returns space-separated "name/version" pairs, as c_2 builds them.
     */
    String a();
}
