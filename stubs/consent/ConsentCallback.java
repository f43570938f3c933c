// Stand-in for a library internal (R8-merged): a flow holding one current value, which collect sends to the collector.
package consent;

import flows.FlowSink;
import flows.FlowSource;
import kotlin.coroutines.Continuation;

public class ConsentCallback implements FlowSource {
    public Object value;

    @Override
    public Object collect(FlowSink sink, Continuation continuation) {
        return sink.emit(value, continuation);
    }
}
