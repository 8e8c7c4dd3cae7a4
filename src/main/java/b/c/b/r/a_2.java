package b.c.b.r;

/**
 * Holds a library name and version; the constructor rejects null for either, so equals and
 * hashCode never see null fields.
 */
public final class a_2 extends e_2 {
    public final String a;
    public final String b_4;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof e_2) {
            a_2 other = (a_2) o;
            // Equal only when both the library name and the version match.
            return a.equals(other.a) && b_4.equals(other.b_4);
        }
        return false;
    }

    public a_2(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        a = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        b_4 = version;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, so objects that are equal under equals always hash alike.
        return (a.hashCode() ^ 0xf4243) * 1000003 ^ b_4.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + a + ", version=" + b_4 + "}";
    }
}
