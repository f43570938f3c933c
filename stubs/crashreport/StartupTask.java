// Stand-in for the Crashlytics startup task (not served): the controller it runs for.
package crashreport;

public class StartupTask {
    public Object controller;
}
