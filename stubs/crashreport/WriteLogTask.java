// Stand-in for the Crashlytics log-writing task (not served): writes one timestamped line to the core's log.
package crashreport;

public final class WriteLogTask implements Runnable {
    public final CrashCore core;
    public final long timestamp;
    public final String message;
    public final int kind;

    public WriteLogTask(CrashCore core, long timestamp, String message, int kind) {
        this.core = core;
        this.timestamp = timestamp;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        core.log.add(timestamp + " " + message);
    }
}
