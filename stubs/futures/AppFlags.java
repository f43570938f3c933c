// Stand-in for a library internal: Guava's Futures.getDone (the value of a future that must already be done).
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class AppFlags {
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
