// Stand-in for a library internal: the scope marker passed with the analytics service to its session helper.
package analytics;

public final class AnalyticsScope {
}
