/*
 * Immutable name and version pair with value equality; construction fails with
 * NullPointerException when version is null.
 */
package library.version;

import handlers.AnimationComposer;

/**
 * A class that represents a library version.
 */


public final class LibraryVersion {
    /**
     * The library name.
     */
    public final String libraryName;
    /**
     * The library version.
     */
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) o;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with 1000003, so pairs that equals accepts (both fields equal)
        // hash alike; name hash h and version hash v give ((h ^ 1000003) * 1000003) ^ v.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(libraryName);
        sb.append(", version=");
        // The builder already holds everything up to "version="; the version and closing brace are
        // passed to AnimationComposer.concat to finish the text.
        return AnimationComposer.concat(sb, version, "}");
    }

}
