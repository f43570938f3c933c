// Stand-in for a library internal: a measurement SDK configuration flag with its default value.
package measurement;

public class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The given override when there is one, else the default. */
    public Object get(Object override) {
        return override != null ? override : defaultValue;
    }
}
