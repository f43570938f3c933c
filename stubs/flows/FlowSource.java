// Stand-in for a library internal: kotlinx Flow (sends its values to a collector).
package flows;

import kotlin.coroutines.Continuation;

public interface FlowSource {
    Object collect(FlowSink sink, Continuation continuation);
}
