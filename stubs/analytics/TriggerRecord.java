// Stand-in for a library internal: a trigger URI the analytics SDK registers.
package analytics;

public class TriggerRecord {
    public String uri;
}
