// Stand-in for a library internal: kotlinx FlowCollector (receives the values of a flow).
package flows;

import kotlin.coroutines.Continuation;

public interface FlowSink {
    Object emit(Object value, Continuation continuation);
}
