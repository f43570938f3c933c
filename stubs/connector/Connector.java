// Stand-in for a library internal: the analytics connector interface (Crashlytics to measurement).
package connector;

public interface Connector {
}
