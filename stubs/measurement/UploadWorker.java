// Stand-in for a library internal: the measurement upload controller's uploader component, of a given kind.
package measurement;

public class UploadWorker extends UploadComponent {
    public final int kind;

    public UploadWorker(ViewUtils controller, int kind) {
        super(controller);
        this.kind = kind;
    }
}
