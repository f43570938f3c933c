// Stand-in for a library internal: the measurement upload controller's planner component.
package measurement;

public class UploadPlanner extends UploadComponent {
    public UploadPlanner(ViewUtils controller) {
        super(controller);
    }
}
