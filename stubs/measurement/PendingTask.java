// Stand-in for a library internal: a cancellable pending measurement task.
package measurement;

import java.util.concurrent.Future;

public class PendingTask {
    public Future future;
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(true);
        }
    }
}
