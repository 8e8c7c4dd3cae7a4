/*
 * Immutable pair of non-null strings used as a set element, so its equals and hashCode decide
 * which duplicate pairs a HashSet of versions keeps once. DefaultUserAgentPublisher reads the two
 * public fields directly when it joins them.
 */
package com.google.firebase.platforminfo;

/**
 * Holds a library name and version; the constructor rejects null for either, so equals and
 * hashCode never see null fields.
 */
public final class AutoValue_LibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, without comparing fields.
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            AutoValue_LibraryVersion other = (AutoValue_LibraryVersion) o;
            // Equal only when both the library name and the version match.
            return libraryName.equals(other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    /**
     * The name is checked first, so when both arguments are null the exception message names
     * libraryName.
     */
    public AutoValue_LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, so objects that are equal under equals always hash alike.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        // For ("x", "1") this gives LibraryVersion{libraryName=x, version=1}.
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
