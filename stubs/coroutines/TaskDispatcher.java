// Stand-in for a library internal: kotlinx CoroutineDispatcher (whether to dispatch, and dispatching a block).
package coroutines;

public interface TaskDispatcher {
    boolean needsDispatch(Object context);

    void dispatch(Object context, Runnable block);
}
