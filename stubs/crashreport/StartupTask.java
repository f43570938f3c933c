// Stand-in for the Crashlytics startup task (not served): the controller it runs for.
package crashreport;

public class StartupTask {
    public final Object controller;

    public StartupTask(Object controller) {
        this.controller = controller;
    }
}
