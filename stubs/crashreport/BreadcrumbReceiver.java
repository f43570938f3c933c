// Stand-in for the Crashlytics breadcrumb receiver (not served): the core it writes to.
package crashreport;

public class BreadcrumbReceiver {
    public CrashCore core;
}
