// Stand-in for a library internal: the measurement upload controller's persisted state (first run time).
package measurement;

public class UploadState extends UploadComponent {
    public final LongPreference firstRunTime;

    public UploadState(ViewUtils controller) {
        super(controller);
        firstRunTime = new LongPreference(controller.service.context.getSharedPreferences("measurement.upload", 0), "first_run_time");
    }
}
