// Stand-in for the Crashlytics controller (not served): report manager, app metadata and the send signal.
package crashreport;

import tasks.Task;

public class CrashController {
    public boolean prepared;
    public final ReportManager reportManager = new ReportManager();
    public final Metadata metadata = new Metadata();
    public final Signal sendSignal = new Signal();

    public static void prepare(CrashController controller) {
        controller.prepared = true;
    }

    public static final class ReportManager {
        public int sendCount;

        /** Sends the stored reports; the stand-in stores none, so it only counts the request. */
        public void sendReports(Object settings, Object executor) {
            sendCount++;
        }
    }

    public static final class Metadata {
        public Object value;
    }

    public static final class Signal extends Task {
        public void complete(Object value) {
            setResult(value);
        }
    }
}
