// Stand-in for a library internal: the record of the app going to the background (times and owning service).
package measurement;

public class BackgroundTransition {
    public AnalyticsServiceImpl owner;
    public long elapsedMillis;
    public long timestampMillis;
}
