/*
 * Turns a set of LibraryVersion entries into one space-separated string of name/version pairs at
 * construction, and keeps that string with a TaggedHolder source.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

/**
 * Represents a set of library names and their versions.
 */


public final class LibraryVersionInfo {
    /**
     * Library names and versions as space-separated "name/version" pairs.
     */
    public final String libraryVersions;
    public final TaggedHolder source;

    public LibraryVersionInfo(Set set, TaggedHolder objectsGroup) {
        this.libraryVersions = formatLibraryVersions(set);
        this.source = objectsGroup;
    }

    /**
     * A space is added only when another element follows, so {a/1, b/2} gives "a/1 b/2" and an
     * empty set gives an empty string; order follows the set's iterator.
     */
    public static String formatLibraryVersions(Set set) {
        StringBuilder str = new StringBuilder();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) iterator.next();
            str.append(libraryVersion.libraryName);
            str.append('/');
            str.append(libraryVersion.version);
            if (iterator.hasNext()) {
                str.append(' ');
            }
        }
        return str.toString();
    }
}
