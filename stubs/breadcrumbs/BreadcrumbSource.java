// Stand-in for the Crashlytics breadcrumb source interface (not served).
package breadcrumbs;

import crashreport.BreadcrumbReceiver;

public interface BreadcrumbSource {
    void setBreadcrumbReceiver(BreadcrumbReceiver receiver);
}
