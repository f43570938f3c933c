// Stand-in for a library internal: kotlinx's handling of an exception no coroutine caught (the thread's uncaught-exception handler).
package coroutines;

public final class ExceptionHandling {
    public static void handle(Object context, Throwable error) {
        // The context is ignored, while kotlinx first tries a CoroutineExceptionHandler found in
        // it.
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}
