// Stand-in for the ads flag registry (obfuscated parcelable.s_2 / FlagRegistry; not served): flag values by flag.
package parcelable;

import java.util.HashMap;
import java.util.Map;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Map<Object, Object> flags = new HashMap<>();
}
