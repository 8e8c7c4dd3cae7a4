package b.c.b.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import b.c.b.g.x;

import org.junit.Test;

/** The line of library versions, "name/version" each, that b_2 builds for a component container. */
public class UserAgentTest {

    @Test
    public void lineJoinsTheContainersVersionsThenTheRegistrys() {
        d_2.b = null;
        f_2 line = (f_2) b_2.a.a(new x(new a_2("x", "1"), "not a version", new a_2("y", "2")));
        assertEquals("x/1 y/2", line.a());
        d_2.b.a.add(new a_2("z", "3"));
        assertEquals("x/1 y/2 z/3", line.a());
    }

    @Test
    public void versionsAreEqualOnlyWhenNameAndVersionMatch() {
        a_2 version = new a_2("x", "1");
        assertEquals(version, new a_2("x", "1"));
        assertEquals(version.hashCode(), new a_2("x", "1").hashCode());
        assertNotEquals(version, new a_2("x", "2"));
        assertNotEquals(version, new a_2("y", "1"));
    }
}
