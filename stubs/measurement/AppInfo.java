// Stand-in for a library internal: the app description the measurement SDK sends to its service.
package measurement;

public class AppInfo {
    public final String packageName;
    public final boolean withDetails;

    public AppInfo(String packageName, boolean withDetails) {
        this.packageName = packageName;
        this.withDetails = withDetails;
    }
}
