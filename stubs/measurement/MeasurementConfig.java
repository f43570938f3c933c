// Stand-in for a library internal: the measurement SDK's configuration, read through its flag source.
package measurement;

public class MeasurementConfig {
    public String debugSettings;
    public FlagSource flagSource;
    public boolean engagementDisabled;

    public boolean isEngagementDisabled() {
        return engagementDisabled;
    }

    public boolean isEnabled(String packageName, Flag flag) {
        return (Boolean) value(flag);
    }

    public long getLong(String packageName, Flag flag) {
        return (Long) value(flag);
    }

    private Object value(Flag flag) {
        return flag.get(flagSource == null ? null : flagSource.lookup(flag.name));
    }
}
