/*
 * Checks, through the factory, that the line joins the container's versions and then picks up
 * registry entries added afterwards. It also checks that equality between versions depends on both
 * fields.
 */
package com.google.firebase.platforminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;

/** The line of library versions, "name/version" each, that the factory builds for a component container. */
public class UserAgentTest {

    @Test
    public void lineJoinsTheContainersVersionsThenTheRegistrys() {
        // Clears the static registrar so this factory call creates a fresh, empty one and entries
        // left by other tests cannot reach the line.
        GlobalLibraryVersionRegistrar.instance = null;
        UserAgentPublisher line = (UserAgentPublisher) DefaultUserAgentPublisherFactory.INSTANCE.create(
                new ComponentRuntime(new AutoValue_LibraryVersion("x", "1"), "not a version", new AutoValue_LibraryVersion("y", "2")));
        assertEquals("x/1 y/2", line.getUserAgent());
        // The entry is added after create yet shows in the next call, because the registry is read
        // each time.
        GlobalLibraryVersionRegistrar.instance.versions.add(new AutoValue_LibraryVersion("z", "3"));
        assertEquals("x/1 y/2 z/3", line.getUserAgent());
    }

    @Test
    public void versionsAreEqualOnlyWhenNameAndVersionMatch() {
        AutoValue_LibraryVersion version = new AutoValue_LibraryVersion("x", "1");
        assertEquals(version, new AutoValue_LibraryVersion("x", "1"));
        assertEquals(version.hashCode(), new AutoValue_LibraryVersion("x", "1").hashCode());
        assertNotEquals(version, new AutoValue_LibraryVersion("x", "2"));
        assertNotEquals(version, new AutoValue_LibraryVersion("y", "1"));
    }
}
