// Stand-in for a library internal: the measurement upload controller's queue component.
package measurement;

public class UploadQueue extends UploadComponent {
    public UploadQueue(ViewUtils controller) {
        super(controller);
    }
}
